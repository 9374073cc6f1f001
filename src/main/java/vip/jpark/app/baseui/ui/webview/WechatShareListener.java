/*
 * Handles the dialog goWXShare opens with the local button hidden. The WeChat button shares the
 * {description, url, title} texts with the image in mode 1. The friend button does not share
 * straight away: it shows a cancelable confirmation dialog with a custom layout, whose positive
 * button, a ShareClickListener, copies desc to the clipboard and then shares in mode 2.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;
import android.view.View;

import app.resource.LayoutIds;
import app.share.dialog.ShareTypeDialog;

import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.widget.CommonDialog;

class WechatShareListener implements ShareTypeDialog.ShareTypeListener {

    final JSInterface jsInterface;
    final String[] shareTexts;
    final String image;
    final String desc;

    WechatShareListener(JSInterface jsInterface, String[] shareTexts, String image, String desc) {
        this.jsInterface = jsInterface;
        this.shareTexts = shareTexts;
        this.image = image;
        this.desc = desc;
    }

    @Override
    public void onWeChatShare() {
        new ShareHelper((Activity) jsInterface.context).webViewShareToAll(1, shareTexts, image);
    }

    @Override
    public void onFriendShare() {
        // The layout is inflated with a null parent and becomes the dialog's custom content.
        View viewDialog = View.inflate(jsInterface.activity, LayoutIds.dialog_share_info, null);
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(jsInterface.activity);
        dialogBuilder.setCustomView(viewDialog);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle("去朋友圈分享");
        // The cancel button has no listener, so tapping it only closes the dialog.
        dialogBuilder.setNegativeButton("取消", "#333333", null);
        dialogBuilder.setPositiveButton("打开朋友圈", "#FF6B00", new ShareClickListener(this));
        dialogBuilder.show();
    }

    @Override
    public void onLocalShare() {

    }
}
