package shop.app.module.common.config;

import app.config.UrlConfig;

/**
 * Hosts of the H5 pages the app opens or shares, taken from UrlConfig.
 */
public final class HostConfig {

    public static String getWebBaseUrl() {
        return UrlConfig.getWebUrl();
    }

    public static String getShareBaseUrl() {
        return UrlConfig.getSiteUrl();
    }
}
