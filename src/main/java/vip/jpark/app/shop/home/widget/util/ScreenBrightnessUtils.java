package vip.jpark.app.shop.home.widget.util;

import android.app.Activity;
import android.provider.Settings;

/**
 * Reads the system screen brightness (0-255) so the lesson player starts from it.
 */
public final class ScreenBrightnessUtils {

    private ScreenBrightnessUtils() {
    }

    /**
     * Returns the system brightness setting, or 255 when it cannot be read.
     */
    public static int getScreenBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 255;
        }
    }
}
