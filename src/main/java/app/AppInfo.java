/*
 * Static holder for the application Context and the app key, which other classes read through the
 * getters; both return null until the matching setter has run.
 */
package app;

import android.content.Context;

import chat.base.ui.kit.util.BuglyUtils;

public class AppInfo {
    private static Context context;

    private static String appKey;

    public static String getAppKey() {
        return appKey;
    }

    public static void setContext(Context context) {
        AppInfo.context = context.getApplicationContext();
    }

    public static void setAppKey(String appKey) {
        AppInfo.appKey = appKey;
        BuglyUtils.setAppKey(appKey);
    }

    public static Context getContext() {
        return context;
    }

}
