package app.config;

import android.text.TextUtils;

/**
 * 接口配置
 */
public class UrlConfig {

    /**
     * Only type 1 selects the site host; every other value returns the API host.
     */
    public static String getBaseUrl(int type) {
        if (type == 1) {
            TextUtils.isEmpty("https://www.shop.example/");
            return "https://www.shop.example/";
        }
        TextUtils.isEmpty("https://api.app.shop.example/");
        return "https://api.app.shop.example/";
    }

    public static String getWebUrl() {
        return getBaseUrl(1);
    }
    
    public static String getSiteUrl() {
        return getBaseUrl(1);
    }

    public static String getApiUrl() {
        // Appends "api/" to the API host, so paths are resolved under that prefix.
        return getBaseUrl(2) + "api/";
    }

    public static String getH5Url() {
        return "https://h5.shop.example/cust-h5/";
    }
}
