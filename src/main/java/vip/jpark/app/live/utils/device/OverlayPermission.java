/*
 * Tells whether the app may draw overlay windows: on API 23 and later it asks
 * Settings.canDrawOverlays, and on older releases it calls AppOpsManager.checkOp through
 * reflection.
 */
package vip.jpark.app.live.utils.device;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class OverlayPermission {

    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return Settings.canDrawOverlays(context);
        else
            return checkAppOpAllowed(context);
    }

    // Before API 23 the overlay permission is queried through AppOpsManager.checkOp by reflection
    static boolean checkAppOpAllowed(Context context) {
        boolean allowed = false;
        try {
            AppOpsManager aom = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp is looked up by reflection and called with op code 24, the calling uid and
            // the app's package name.
            Method m = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int result = (Integer) m.invoke(aom,
                    24,
                    Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            // Only MODE_ALLOWED counts as granted; any other mode, and any exception from the
            // lookup, the call or the unboxing, leaves allowed false.
            allowed = result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ignore) {
        }
        return allowed;
    }
}
