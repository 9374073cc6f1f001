package vip.jpark.app.common.uitls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device facts sent as request headers. Every value is plain ASCII text and never null, since
 * header values may not be either.
 */
public class DeviceInfoUtils {

    public static String getDeviceOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return ascii(Build.MODEL);
    }

    public static String getBuildBrand() {
        return ascii(Build.BRAND);
    }

    /**
     * Total size of the data partition in bytes.
     */
    public static String getStorageSpace() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(statFs.getTotalBytes());
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /**
     * Language and country, e.g. "zh-CN".
     */
    public static String getSystemLanguage() {
        Locale locale = Locale.getDefault();
        return ascii(locale.getLanguage() + "-" + locale.getCountry());
    }

    /**
     * The mobile operator's name, "" without a SIM.
     */
    public static String getProvidersName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : ascii(manager.getNetworkOperatorName());
    }

    /**
     * The SSID of the joined Wi-Fi without its quotes, "" when there is none.
     */
    @SuppressLint("MissingPermission")
    public static String getWifiSsid(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }

    /**
     * The first ABI the device supports, e.g. "arm64-v8a".
     */
    public static String getCpuArchitecture() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * The device serial where the system reveals it; otherwise the app's device id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber(Context context) {
        String serial;
        try {
            serial = Build.getSerial();
        } catch (SecurityException e) {
            serial = null;
        }
        if (serial == null || serial.length() == 0 || Build.UNKNOWN.equals(serial)) {
            serial = DeviceIdUtils.getDeviceId(context);
        }
        return ascii(serial);
    }

    /**
     * Drops characters a header value cannot carry.
     */
    private static String ascii(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= 0x20 && c < 0x7f) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
