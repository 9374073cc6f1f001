/*
 * Detects a Flyme build by reading the ro.build.display.id system property through reflection and
 * checking whether it contains "flyme", either as written or after lower-casing.
 */
package vip.jpark.app.live.utils.device;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FlymeChecker {

    // Reads a system property through the hidden SystemProperties class; null if it can't be read
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            // get is a static method, so the receiver passed to invoke is not used as an instance;
            // the property's value or defaultValue comes back as a String.
            return (String) get.invoke(clz, key, defaultValue);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            return null;
        }
    }

    public static boolean isFlymeOs() {
        String displayId = getSystemProperty("ro.build.display.id", "");
        // Both a null from a failed reflective read and an empty property count as not Flyme;
        // lower-casing lets a value such as "Flyme" match too.
        return !TextUtils.isEmpty(displayId) && (displayId.contains("flyme") || displayId.toLowerCase().contains("flyme"));
    }

}
