package core.app.common.base.activity;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import vip.jpark.app.common.uitls.AppCacheStore;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.UserCache;

/**
 * The app's base Application: sets up what every part uses (the global context, preferences, the
 * user and cache stores, screen metrics and the router) and holds the app-wide "session closed"
 * flag.
 */
public class AppStatus extends Application {

    /**
     * Set when the session ended (log-out or an expired login); a screen that needs a login sends
     * the user back to the main screen once and clears it.
     */
    public static boolean close;

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppGlobals.init(this);
        AppPrefs.getInstance(this);
        UserCache.init(this);
        AppCacheStore.init(this);
        DisplayUtils.init(this);
        ARouter.init(this);
    }
}
