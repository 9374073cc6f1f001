/*
 * Handles the ShareDialog opened by shareWithParams. type is the mode passed in, 0 from
 * activityShare and 2 from onSharePoster. The WeChat button shares a mini-program card for
 * pagePath with shopUID added. The friend button shares the prepared link directly when type is 0.
 * For any other type it first requests a QR code for the shop and page, and QrCodeCallback
 * completes the share, reading shareUrl, description, title, thumb and shareTexts from this
 * object.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;

import app.api.ApiRequest;
import app.share.dialog.ShareDialog;

import vip.jpark.app.common.share.ShareHelper;

class SharePosterListener implements ShareDialog.ShareDialogListener {

    final JSInterface jsInterface;
    final String pagePath;
    final String shopUid;
    final String thumb;
    final String[] shareTexts;
    final int type;
    final String description;
    final String shareUrl;
    final String title;

    SharePosterListener(JSInterface jsInterface, String pagePath, String shopUid, String thumb, String[] shareTexts, int type, String description, String shareUrl, String title) {
        this.jsInterface = jsInterface;
        this.pagePath = pagePath;
        this.shopUid = shopUid;
        this.thumb = thumb;
        this.shareTexts = shareTexts;
        this.type = type;
        this.description = description;
        this.shareUrl = shareUrl;
        this.title = title;
    }

    @Override
    public void onWeChatShare() {
        //微信分享
        ShareHelper helper = new ShareHelper((Activity) jsInterface.context);
        // shopUID is appended with the right separator, e.g. "pages/index/index" becomes
        // "pages/index/index?shopUID=42".
        String newUrl = pagePath;
        if (newUrl.contains("?")) {
            newUrl += "&shopUID=" + shopUid;
        } else {
            newUrl += "?shopUID=" + shopUid;
        }
        helper.shareMiNi(thumb, newUrl, shareTexts);
    }

    @Override
    public void onFriendShare() {
        final ShareHelper helper = new ShareHelper((Activity) jsInterface.context);
        // Any non-zero type takes the QR code path, not just 2.
        if (type != 0) {
            // 创建二维码
            ApiRequest request = ApiRequest.get("/shop-app-web-api/wechat/maCode/getCodeUnlimitBytes");
            request.setContext(jsInterface.activity);
            // The shop id is sent as the scene, with the page path as received, without shopUID.
            request.addParam("scene", shopUid);
            request.addParam("pagePath", pagePath);
            request.withLoading();
            request.execute(new QrCodeCallback(this, jsInterface.activity, helper));
        } else {
            // Mode 2 link share with the {description, url, title} texts built by shareWithParams.
            helper.webViewShareToAll(2, shareTexts, thumb);
        }

    }
}
