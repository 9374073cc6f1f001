/*
 * Click handler for the moments share dialog's positive button. It passes the model's text to
 * JSInterface.copyText. It then shares in mode 2 a three-item array of description, link and
 * title, or the dialog's images when no model came back.
 */
package vip.jpark.app.baseui.ui.webview;

import android.view.View;

import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.uitls.StringUtils;

class MomentsOpenListener implements View.OnClickListener {
    final MomentsShareCallback momentsCallback;
    final ShareModel shareModel;

    MomentsOpenListener(MomentsShareCallback momentsCallback, ShareModel shareModel){
        this.momentsCallback = momentsCallback;
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View v) {
        // classifyType 4 copies shareCopy; any other non-null model copies intro instead.
        if (shareModel != null && shareModel.classifyType == 4) {
            momentsCallback.shareDialog.jsInterface.copyText(shareModel.shareCopy,false);
        } else if (shareModel != null) {
            momentsCallback.shareDialog.jsInterface.copyText(shareModel.intro,false);
        }
        String[] shareContent;
        if (shareModel != null) {
            shareContent = new String[3];
            String shareDesc;
            // A non-empty shareCopy wins over the dialog's own description, e.g. an empty
            // shareCopy gives shareDesc.
            if (StringUtils.isNotEmpty(shareModel.shareCopy)) {
                shareDesc = shareModel.shareCopy;
            } else {
                shareDesc = momentsCallback.shareDialog.shareDesc;
            }
            shareContent[0] = shareDesc;
            // The returned shareCodeUrl is added to the link as a codeUrl parameter joined with &.
            shareContent[1] = momentsCallback.shareDialog.shareLink+"&codeUrl="+shareModel.shareCodeUrl;
            shareContent[2] = momentsCallback.shareDialog.shareTitle;
            momentsCallback.helper.webViewShareToAll(2, shareContent, momentsCallback.shareDialog.miniAppId);
        } else {
            // Without a model, the dialog's image array is shared in its place, still with mode 2.
            momentsCallback.helper.webViewShareToAll(2, momentsCallback.shareDialog.shareImages,momentsCallback.shareDialog.miniAppId);
        }
    }
}
