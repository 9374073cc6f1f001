/*
 * Finds the app's launcher activity and sends the count either to the Huawei launcher provider or
 * as a broadcast, choosing the path on each call and storing nothing.
 */
package vip.jpark.app.shop.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Shows the unread count on the launcher icon. Huawei launchers take it through their badge
 * provider; other launchers through the common BADGE_COUNT_UPDATE broadcast. A launcher that
 * supports neither ignores it.
 */
public final class BadgeUtils {

    private BadgeUtils() {
    }

    public static void showBadge(int count, Context context) {
        if (context == null) {
            return;
        }
        // Both paths need the launcher class, so with no launch intent or no component set on it
        // nothing is sent.
        String launcherClass = getLauncherClassName(context);
        if (launcherClass == null) {
            return;
        }
        // The manufacturer match ignores case, so "HUAWEI" and "Honor" both take this path.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", launcherClass);
                extra.putInt("badgenumber", count);
                // The count goes as given, with no range check; a provider call that throws is
                // caught and printed, and the broadcast below is not tried as a fallback.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClass);
        context.sendBroadcast(intent);
    }

    private static String getLauncherClassName(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return null;
        }
        ComponentName component = launchIntent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
