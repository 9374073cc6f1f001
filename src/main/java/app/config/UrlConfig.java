package app.config;

import android.text.TextUtils;

import com.google.gson.Gson;

import vip.jpark.app.common.bean.ServerUrlBean;
import vip.jpark.app.common.uitls.AppCacheStore;

/**
 * 接口配置
 */
public class UrlConfig {

    /**
     * Only type 1 selects the site host (the Java server); every other value returns the API host
     * (the pNet server). A server chosen on the server setting screen replaces the built-in one.
     */
    public static String getBaseUrl(int type) {
        String stored = AppCacheStore.getInstance().getString("SERVER_URL_KEY", "");
        ServerUrlBean chosen = TextUtils.isEmpty(stored) ? null : new Gson().fromJson(stored, ServerUrlBean.class);
        if (type == 1) {
            if (chosen != null && !TextUtils.isEmpty(chosen.javaServerUrl)) {
                return chosen.javaServerUrl;
            }
            TextUtils.isEmpty("https://www.shop.example/");
            return "https://www.shop.example/";
        }
        if (chosen != null && !TextUtils.isEmpty(chosen.pNetServerUrl)) {
            return chosen.pNetServerUrl;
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
