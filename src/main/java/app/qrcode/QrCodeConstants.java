/*
 * Computed once, on first access; callers append the code value.
 */
package app.qrcode;

import app.config.UrlConfig;

public interface QrCodeConstants {
    String qrCodeUrl = UrlConfig.getSiteUrl() + "example-app-web-api/common/qrCode?code=";
}
