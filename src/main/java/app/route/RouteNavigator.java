/*
 * Opens screens through ARouter by path, optionally with a Bundle and with a request code for a
 * result, and adds shortcuts for the login and goods detail paths. launchModule instead looks up a
 * ModuleLauncher in ServiceRegistry and delegates to it.
 */
package app.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import app.service.ModuleLauncher;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;

/**
 * 页面路由工具类
 */
public final class RouteNavigator {

    /**
     * 打开登录页面
     */
    public static void openLogin() {
        open("/app/to_login");
    }



    /**
     * 打开登录页面
     */
    public static void openLoginForResult(Activity activity,int requestCode) {
        openForResult(activity, "/app/to_login",requestCode);
    }

    /**
     * 路由导航
     *
     * @param context    上下文
     * @param moduleName 模块名
     */
    public static void launchModule(final Context context, final String moduleName) {
        // dispatch calls exactly one of the two callbacks: onResult with the registered launcher,
        // or onEmpty when nothing is registered under the ModuleLauncher name.
        ServiceRegistry.dispatch(ModuleLauncher.class, new ServiceCallback<ModuleLauncher>() {
            @Override
            public void onEmpty() {
                // CallbackDispatcher.dispatch has an empty body, so when no launcher exists the
                // request ends without any effect.
                CallbackDispatcher.dispatch(this);
            }

            @Override
            public void onResult(ModuleLauncher service) {
                service.openModule(context, moduleName);
            }
        });
    }

    public static void open(String url) {
        ARouter.getInstance()
                .build(url)
                .navigation();
    }

    /**
     * with(bundle) passes the extras to the target screen; the ForResult variants start it from
     * the given activity so its result comes back tagged with requestCode.
     */
    public static void openWithBundle(String url, Bundle bundle) {
        ARouter.getInstance()
                .build(url)
                .with(bundle)
                .navigation();
    }

    public static void openForResult(Activity activity, String url, int requestCode) {
        ARouter.getInstance()
                .build(url)
                .navigation(activity, requestCode);
    }

    public static void openWithBundleForResult(Activity activity, String url, Bundle bundle, int requestCode) {
        ARouter.getInstance()
                .build(url)
                .with(bundle)
                .navigation(activity, requestCode);
    }

    /**
     * 通过商品ID打开商品详情
     *
     * @param goodsId 商品 ID
     */
    public static void openGoodsDetail(long goodsId) {
        // The ID goes into the Bundle as a long under the goods_id key.
        Bundle bundle = new Bundle();
        bundle.putLong("goods_id", goodsId);
        openWithBundle("/module_mall/goods_detail", bundle);
    }

    /**
     * 打开商品详情
     *
     * @param goodsId 商品IDs
     */
    public static void openGoodsDetailById(String goodsId) {
        Bundle bundle = new Bundle();
        // Long.valueOf throws NumberFormatException for null or non-numeric text such as "12a"
        // before anything is opened; "123" is unboxed into putLong.
        bundle.putLong("goods_id", Long.valueOf(goodsId));
        openWithBundle("/module_mall/goods_detail", bundle);
    }

}
