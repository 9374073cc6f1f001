/*
 * Handles the three buttons of the dialog projectShare opens. shareTexts has one element, the page
 * url with shopUID appended, and pagePath also already carries shopUID. The type value picks the
 * variant: COURSE adds the user's phone as sharePhone, AD asks the server for share info and lets
 * a callback finish, GOODS opens a goods share image, and anything else uses the generic path.
 * onWeChatShare and onFriendShare dismiss the dialog at once. onLocalShare leaves it open in its
 * AD branch until ShareImageCallback runs.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;

import com.google.gson.JsonObject;

import app.api.ApiRequest;
import app.share.dialog.ShareTypeDialog;

import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.share.view.ShareImgActivity;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;

class ShareOptionListener implements ShareTypeDialog.ShareTypeListener {

    final JSInterface jsInterface;
    final String desc;
    final String image;
    final String title;
    final String type;
    final String[] shareTexts;
    final JsonObject json;
    final String pagePath;
    final ShareTypeDialog dialog;
    final String id;

    ShareOptionListener(JSInterface jsInterface, String desc, String image, String title, String type, String[] shareTexts, JsonObject json, String pagePath, ShareTypeDialog dialog, String id) {
        this.jsInterface = jsInterface;
        this.desc = desc;
        this.image = image;
        this.title = title;
        this.type = type;
        this.shareTexts = shareTexts;
        this.json = json;
        this.pagePath = pagePath;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public void onWeChatShare() {
        ShareHelper helper = new ShareHelper((Activity) jsInterface.context);
        // Fallback texts are {desc, image, title}; the second slot holds the image URL, not the
        // page URL.
        String[] shareText = new String[]{desc, image, title};
        // COURSE shares a link in mode 1 whose url gets sharePhone appended, e.g.
        // "p?shopUID=42&sharePhone=<phone>".
        if (StringUtils.isNotEmpty(type) && type.equals("COURSE")) {
            String[] shareText1 = new String[]{
                    title,
                    shareTexts[0] + ("&sharePhone=" + UserCache.getInstance().getPhone()),
                    desc
            };
            helper.webViewShareToAll(1, shareText1, image);
        } else if (StringUtils.isNotEmpty(shareTexts[0]) && StringUtils.isNotEmpty(type) && type.equals("AD")) {
            ApiRequest request = ApiRequest.get("shop-app-web-api/share/getShareInfoByUrl");
            request.setContext(jsInterface.activity);
            request.addParam("url", json.get("url").getAsString());
            request.execute(new ShareInfoCallback(this, jsInterface.activity, helper, shareText));
        } else {
            // All other types share a mini-program card for pagePath with the image as thumbnail.
            helper.shareMiNi(image, pagePath, shareText);
        }
        dialog.dismiss();
    }

    @Override
    public void onFriendShare() {
        ShareHelper helper = new ShareHelper((Activity) jsInterface.context);
        // An empty url falls back to a fixed home address; otherwise sharePhone is appended with
        // "&".
        String finalUrl = shareTexts[0];
        if (StringUtils.isEmpty(finalUrl)) {
            finalUrl = "https://www.shop.example/";
        } else {
            finalUrl += ("&sharePhone=" + UserCache.getInstance().getPhone());
        }
        // The default texts repeat desc as both title and description; COURSE puts the title first
        // instead.
        String[] texts = new String[]{desc, finalUrl, desc};
        if (StringUtils.isNotEmpty(type) && type.equals("COURSE")) {
            texts = new String[]{
                    title,
                    finalUrl,
                    desc
            };
        }
        // Friend sharing always uses mode 2 with the image as thumbnail.
        helper.webViewShareToAll(2, texts, image);
        dialog.dismiss();
    }

    @Override
    public void onLocalShare() {
        // The branches are tested in the order COURSE, AD, GOODS, others. GOODS with an empty id
        // falls through to the generic "-2" image.
        ShareModel shareModel = new ShareModel();
        if (StringUtils.isNotEmpty(type) && type.equals("COURSE")) {
            // COURSE builds the link from the url plus sharePhone and opens mode "-4" keyed by id.
            shareModel.shareUrl = shareTexts[0] + ("&sharePhone=" + UserCache.getInstance().getPhone());
            shareModel.intro = desc;
            shareModel.shareCodeUrl = image;
            ShareImgActivity.startWithShareModel(jsInterface.context, "-4", id, shareModel);
            dialog.dismiss();
        } else if (StringUtils.isNotEmpty(shareTexts[0]) && StringUtils.isNotEmpty(type) && type.equals("AD")) {
            ApiRequest request = ApiRequest.get("shop-app-web-api/share/getShareInfoByUrl");
            request.setContext(jsInterface.activity);
            request.addParam("url", json.get("url").getAsString());
            // This branch does not dismiss the dialog; ShareImageCallback does so after the
            // response.
            request.execute(new ShareImageCallback(this, jsInterface.activity, shareModel));
        } else if(StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(type) && type.equals("GOODS")){//商品分享
            // Goods sharing uses only the id, in mode "-3".
            ShareImgActivity.start(jsInterface.context,"-3",id);
            dialog.dismiss();
        } else {
            shareModel.intro = desc;
            shareModel.shareCodeUrl = image;
            ShareImgActivity.startWithShareModel(jsInterface.context, "-2", pagePath, shareModel);
            dialog.dismiss();
        }
    }
}
