package vip.jpark.app.common.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id for this device: the system ANDROID_ID, or when that is missing a random id made once
 * and kept in the app's preferences.
 */
public class DeviceIdUtils {

    /**
     * A null context falls back to the application context.
     */
    public static String getDeviceId(Context context) {
        Context ctx = context != null ? context.getApplicationContext() : AppGlobals.getContext();
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = ctx.getSharedPreferences("jpark_device", Context.MODE_PRIVATE);
        String saved = prefs.getString("device_id", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", saved).apply();
        }
        return saved;
    }
}
