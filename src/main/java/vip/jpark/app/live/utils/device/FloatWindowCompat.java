package vip.jpark.app.live.utils.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Floating-window support before Android 6.0, where the platform has no overlay permission but
 * some vendor ROMs (MIUI, Flyme, EMUI, 360) gate floating windows behind their own switch.
 */
public class FloatWindowCompat {

    /**
     * True on the vendor ROMs that need the overlay permission checked before a floating window
     * is shown.
     */
    public static boolean needsOverlayCheck() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return FlymeChecker.isFlymeOs()
                || manufacturer.contains("xiaomi")
                || manufacturer.contains("meizu")
                || manufacturer.contains("huawei")
                || manufacturer.contains("qiku")
                || manufacturer.contains("360");
    }

    /**
     * Opens this app's settings page, where the floating-window switch of these ROMs sits.
     */
    public static void openOverlaySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is needed because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
