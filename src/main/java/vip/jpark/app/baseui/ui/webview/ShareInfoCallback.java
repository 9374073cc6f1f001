/*
 * Finishes the AD branch of ShareOptionListener.onWeChatShare. With a server result, it shares a
 * mini-program card using shareUrl as the image and {shareTitle, shareUrl, fixed label} as texts.
 * With a null result, it uses the listener's image and the texts the listener prepared. Both cases
 * share the listener's pagePath.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;

import app.api.ContextApiCallback;

import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.share.ShareHelper;

class ShareInfoCallback extends ContextApiCallback<ShareModel> {

    final ShareOptionListener listener;
    final ShareHelper helper;
    final String[] shareTexts;

    ShareInfoCallback(ShareOptionListener listener, Context context, ShareHelper helper, String[] shareTexts) {
        super(context);
        this.listener = listener;
        this.helper = helper;
        this.shareTexts = shareTexts;
    }

    @Override
    public void onSuccess(ShareModel shareModel) {
        if (shareModel != null) {
            String[] shareText1 = new String[]{
                    shareModel.shareTitle,
                    shareModel.shareUrl,
                    "DEMO创客版"
            };
            helper.shareMiNi(shareModel.shareUrl, listener.pagePath, shareText1);
        } else {
            helper.shareMiNi(listener.image, listener.pagePath, shareTexts);
        }
    }
}
