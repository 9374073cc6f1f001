/*
 * Lazily created singleton client for the site URL that adds HeaderInterceptor. Double-checked
 * locking on the volatile field makes concurrent first calls build only one instance.
 */
package app.api;

import app.config.UrlConfig;

import vip.jpark.app.common.uitls.HeaderInterceptor;

public class DefaultApiClient extends RetrofitClient {

    private static volatile DefaultApiClient instance;

    private DefaultApiClient() {
        super();
        initClient(new HeaderInterceptor());
    }

    public static DefaultApiClient getInstance() {
        if (instance == null) {
            synchronized (DefaultApiClient.class) {
                if (instance == null) {
                    instance = new DefaultApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return UrlConfig.getSiteUrl();
    }
}
