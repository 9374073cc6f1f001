/*
 * Handles the choice dialog in shareSpellRedPackForGoods when type is not 1. The WeChat button
 * posts a ShareImageRunnable, which renders the goods poster and, through ShareBitmapCallback,
 * shares it as a mini-program card. The friend button shares the web path in mode 2 with the goods
 * image as thumbnail. The local button does nothing, because the caller hides it.
 */
package vip.jpark.app.baseui.ui.webview;

import app.share.dialog.ShareTypeDialog;

import vip.jpark.app.common.share.ShareHelper;

class ShareActionListener implements ShareTypeDialog.ShareTypeListener {

    final JSInterface jsInterface;
    final String goodsImage;
    final String price;
    final String orgPrice;
    final ShareHelper helper;
    final String miniPath;
    final String title;
    final String[] shareTexts;

    ShareActionListener(JSInterface jsInterface, String goodsImage, String price, String orgPrice, ShareHelper helper, String miniPath, String title, String[] shareTexts) {
        this.jsInterface = jsInterface;
        this.goodsImage = goodsImage;
        this.price = price;
        this.orgPrice = orgPrice;
        this.helper = helper;
        this.miniPath = miniPath;
        this.title = title;
        this.shareTexts = shareTexts;
    }

    @Override
    public void onWeChatShare() {
        // Posted to the UI thread because the poster dialog is created there.
        jsInterface.activity.runOnUiThread(new ShareImageRunnable(this));
    }

    @Override
    public void onFriendShare() {
        helper.webViewShareToAll(2, shareTexts, goodsImage);
    }

    @Override
    public void onLocalShare() {

    }
}
