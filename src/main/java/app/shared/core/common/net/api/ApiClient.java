package app.shared.core.common.net.api;

import app.api.DefaultApiClient;

/**
 * Entry to the app's default API client (site host, HeaderInterceptor).
 */
public final class ApiClient {

    public static DefaultApiClient getInstance() {
        return DefaultApiClient.getInstance();
    }
}
