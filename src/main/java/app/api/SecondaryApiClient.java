/*
 * Client for the API URL with AuthInterceptor, with a shared instance held in a nested holder
 * class that the JVM initializes on the first getInstance call.
 */
package app.api;

import app.config.UrlConfig;

import vip.jpark.app.common.uitls.AuthInterceptor;

public class SecondaryApiClient extends RetrofitClient {

    public SecondaryApiClient() {
        super();
        initClient(new AuthInterceptor());
    }

    public static SecondaryApiClient getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected String getBaseUrl() {
        return UrlConfig.getApiUrl();
    }

    private static class SingletonHolder {
        private static final SecondaryApiClient instance = new SecondaryApiClient();
    }
}
