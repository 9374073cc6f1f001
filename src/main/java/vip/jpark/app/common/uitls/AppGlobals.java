/*
 * Keeps the Application passed to init in static fields for global access, and groups small
 * helpers: reflective creation of a superclass type argument, count formatting in units of 万, and
 * a page-link check. Both getters throw a RuntimeException until init has run, so init must be
 * called first.
 */
package vip.jpark.app.common.uitls;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;

public class AppGlobals {
    private static Application application;
    private static Context appContext;

    public static Application getApplication() {
        if (application == null) {
            throw new RuntimeException("请在 Application 中初始化...");
        }
        return application;
    }

    /**
     * Instantiates the first type argument of the runtime class's direct generic superclass
     * through its no-arg constructor; for example, Foo extends Base<Bar> gives a new Bar. It
     * returns null when the superclass is not parameterized or construction fails. A first
     * argument that is not a plain Class fails the cast instead.
     */
    public static <T> T createSuperclassArgInstance(Object obj) {
        try {
            Class<? extends Object> vclass = obj.getClass();
            Type type = vclass.getGenericSuperclass();
            if (type == null) {
                return null;
            }
            ParameterizedType pt = type instanceof ParameterizedType ? (ParameterizedType) type : null;
            if (pt == null) {
                return null;
            }
            Type[] arguments = pt.getActualTypeArguments();
            if (arguments.length == 0) {
                return null;
            }
            Type vm = pt.getActualTypeArguments()[0];
            Type dm = arguments.length == 2 ? pt.getActualTypeArguments()[1] : null;
            return (T) ((Class) vm).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化统计到万以上一个小数
     *
     * @param count 次数
     * @return 结果
     */
    public static String formatCount(long count) {
        //如果小于一万，则不用进行展示
        if (count < 10000) {
            return "" + count;
        }
        BigDecimal decimal = new BigDecimal(count);
        BigDecimal decimal1 = new BigDecimal(10000);
        // Uses scale 1 with half-up rounding: 12345 gives 1.2345, which rounds to 1.2 and is
        // returned as 1.2万, while 10000 gives 1.0万.
        BigDecimal result = decimal.divide(decimal1, 1, BigDecimal.ROUND_HALF_UP);
        return result.toString() + "万";
    }

    public static String formatCountFromString(String countText) {
        try {
            // Null or non-numeric text throws here, and the method then returns "0".
            long count = Long.valueOf(countText);
            return formatCount(count);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    /**
     * 获取真正的别名
     */
    public static String getRealAlias(String firstAlias) {
        Logger.logInfo("获取真正的别名:" + firstAlias);
        return firstAlias;
    }

    public static void init(Application application) {
        AppGlobals.application = application;
        appContext = application;
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new RuntimeException("请在 Application 中初始化...");
        }
        return appContext;
    }

    /**
     * Requires both a custom or system prefix and a pageName parameter, as in
     * custom?id=5&pageName=home.
     */
    public static boolean isPageLink(String link) {
        return (link.startsWith("custom?id=") || link.startsWith("system?id="))
                && link.contains("&pageName=");
    }
}
