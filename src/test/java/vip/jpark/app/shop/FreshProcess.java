/*
 * Puts back what a new app process would hold, before each test in a sandbox that earlier tests
 * have already used. It sets the static singleton fields to null, sets the static flags to false,
 * clears the route table and empties the two stores that hold SharedPreferences. AppTestRunner
 * calls reset through the sandbox's own copy of this class, before Robolectric creates the
 * Application, so Class.forName here finds the sandbox's classes.
 */
package vip.jpark.app.shop;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What a new process starts without: the app's singletons of the previous test in this sandbox.
 * Runs before the Application is created.
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    /**
     * If any named class, field or method is missing, a ReflectiveOperationException stops the
     * test before it starts.
     */
    public static void reset() throws ReflectiveOperationException {
        setStatic("vip.jpark.app.common.uitls.AppPrefs", "instance", null);
        setStatic("app.service.registry.ServiceRegistry", "instance", null);
        setStatic("app.api.DefaultApiClient", "instance", null);
        setStatic("app.api.JsonApiClient", "instance", null);
        setStatic("vip.jpark.app.common.widget.LoadDialog", "instance", null);
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        setStatic("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance", null);
        setStatic("vip.jpark.app.live.utils.FloatWindowManager", "instance", null);
        // Flags are set to false, not null. Field.set unboxes the value for a primitive boolean
        // field.
        setStatic("core.app.common.base.activity.AppStatus", "close", false);
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        // Warehouse.clear is not public, so it needs setAccessible. It is invoked with a null
        // receiver, so it must be static.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // the stores that keep one SharedPreferences for the process: start them empty
        emptyStore("vip.jpark.app.common.uitls.UserCache");
        emptyStore("vip.jpark.app.common.uitls.AppCacheStore");
    }

    /**
     * getDeclaredField finds only fields that the named class declares itself, not inherited ones.
     * The null receiver means the field must be static.
     */
    private static void setStatic(String className, String field, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Clears and commits the store's SharedPreferences. commit writes synchronously, so the file
     * is empty before the Application reads it.
     */
    private static void emptyStore(String className) throws ReflectiveOperationException {
        Class<?> c = Class.forName(className);
        Field context = c.getDeclaredField("appContext");
        context.setAccessible(true);
        // When appContext is still null, calling getInstance is skipped, so no store is created
        // before the app has set one up.
        if (context.get(null) == null) return; // not used yet in this sandbox
        Object store = c.getMethod("getInstance").invoke(null);
        Field prefs = c.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((android.content.SharedPreferences) prefs.get(store)).edit().clear().commit();
    }
}
