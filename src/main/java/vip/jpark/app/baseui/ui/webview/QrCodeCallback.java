/*
 * Finishes SharePosterListener's friend share after the QR code request. A non-null result is
 * appended as codeUrl to the listener's shareUrl and shared in mode 2 with {description, url,
 * title}. For example "p?shopUID=42" with result r becomes "p?shopUID=42&codeUrl=r". A null result
 * falls back to the listener's prepared texts.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;

import app.api.ContextApiCallback;

import vip.jpark.app.common.share.ShareHelper;

class QrCodeCallback extends ContextApiCallback<Object> {

    private final SharePosterListener listener;
    private final ShareHelper helper;

    QrCodeCallback(SharePosterListener listener, Context context, ShareHelper helper) {
        super(context);
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            String newUrl = listener.shareUrl + "&codeUrl=" + result;
            helper.webViewShareToAll(2, new String[]{listener.description, newUrl, listener.title}, listener.thumb);
        } else {
            helper.webViewShareToAll(2, listener.shareTexts, listener.thumb);
        }
    }
}
