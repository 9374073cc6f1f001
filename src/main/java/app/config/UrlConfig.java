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
     * Only type 1 selects the site host; every other value returns the API host, or the server
     * chosen on the server setting screen when one is stored.
     */
    public static String getBaseUrl(int type) {
        if (type == 1) {
            TextUtils.isEmpty("https://www.shop.example/");
            return "https://www.shop.example/";
        }
        String chosen = AppCacheStore.getInstance().getString("SERVER_URL_KEY", "");
        if (!TextUtils.isEmpty(chosen)) {
            ServerUrlBean bean = new Gson().fromJson(chosen, ServerUrlBean.class);
            if (!TextUtils.isEmpty(bean.javaServerUrl)) {
                return bean.javaServerUrl;
            }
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
