/*
 * Positive-button handler of the confirmation dialog WechatShareListener shows for friend sharing.
 * It copies the description to the clipboard without a toast, then shares the prepared texts and
 * image in mode 2, so the text is already on the clipboard when the share starts.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;
import android.view.View;

import vip.jpark.app.common.share.ShareHelper;

class ShareClickListener implements View.OnClickListener {

    private final WechatShareListener wechatListener;

    ShareClickListener(WechatShareListener wechatListener) {
        this.wechatListener = wechatListener;
    }

    @Override
    public void onClick(View v) {
        WechatShareListener wechatShareListener = this.wechatListener;
        wechatShareListener.jsInterface.copyText(wechatShareListener.desc, false);
        ShareHelper helper = new ShareHelper((Activity) wechatListener.jsInterface.context);
        helper.webViewShareToAll(2, this.wechatListener.shareTexts, this.wechatListener.image);
    }
}
