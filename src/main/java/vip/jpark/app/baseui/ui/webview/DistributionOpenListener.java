/*
 * Click handler for the distribution share dialog's positive button. When a model exists, it
 * passes the returned model's intro to JSInterface.copyText. It then shares in mode 2 with the
 * dialog's description followed by its share link twice, plus the mini app id.
 */
package vip.jpark.app.baseui.ui.webview;

import android.view.View;

import vip.jpark.app.common.bean.share.ShareModel;

class DistributionOpenListener implements View.OnClickListener {
    final DistributionShareCallback distributionCallback;
    final ShareModel shareModel;

    DistributionOpenListener(DistributionShareCallback distributionCallback, ShareModel shareModel) {
        this.distributionCallback = distributionCallback;
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View v) {
        if (shareModel != null) {
            distributionCallback.shareDialog.jsInterface.copyText(shareModel.intro, false);
        }
        String[] shareContent;
        shareContent = new String[3];
        shareContent[0] = distributionCallback.shareDialog.shareDesc;
        shareContent[1] = distributionCallback.shareDialog.shareLink;
        shareContent[2] = distributionCallback.shareDialog.shareLink;
        distributionCallback.helper.webViewShareToAll(2, shareContent, distributionCallback.shareDialog.miniAppId);
    }
}
