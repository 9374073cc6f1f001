/*
 * Singleton client for the site URL like DefaultApiClient, but with AuthInterceptor;
 * ApiRequest.useJsonServer selects it. Double-checked locking keeps concurrent first calls to one
 * instance.
 */
package app.api;

import app.config.UrlConfig;

import vip.jpark.app.common.uitls.AuthInterceptor;

public class JsonApiClient extends RetrofitClient {

    private static volatile JsonApiClient instance;

    private JsonApiClient() {
        super();
        initClient(new AuthInterceptor());
    }

    public static JsonApiClient getInstance() {
        if (instance == null) {
            synchronized (JsonApiClient.class) {
                if (instance == null) {
                    instance = new JsonApiClient();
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
