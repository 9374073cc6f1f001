/*
 * Finishes the AD branch of ShareOptionListener.onLocalShare. It fills the shareModel intro and
 * code URL from the server's shareTitle and shareUrl, or from the listener's desc and image when
 * the result is null. It then opens the share image screen in mode "-2" with the listener's
 * pagePath and dismisses the listener's dialog, which stays open until this response arrives.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;

import app.api.ContextApiCallback;

import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.share.view.ShareImgActivity;

class ShareImageCallback extends ContextApiCallback<ShareModel> {
    final ShareOptionListener listener;
    final ShareModel shareModel;

    ShareImageCallback(ShareOptionListener listener, Context context, ShareModel shareModel) {
        super(context);
        this.listener = listener;
        this.shareModel = shareModel;
    }

    @Override
    public void onSuccess(ShareModel result) {
        if (result != null) {
            shareModel.intro = result.shareTitle;
            shareModel.shareCodeUrl = result.shareUrl;
        } else {
            shareModel.intro = listener.desc;
            shareModel.shareCodeUrl = listener.image;
        }
        ShareImgActivity.startWithShareModel(listener.jsInterface.context, "-2", listener.pagePath, shareModel);
        listener.dialog.dismiss();
    }
}
