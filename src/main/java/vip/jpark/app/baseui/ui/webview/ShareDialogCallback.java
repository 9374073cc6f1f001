/*
 * Carries out the share type dialog's three choices for a page opened through JSInterface. With
 * type "1", WeChat and moments first request a recommendation code for the share id and the
 * query-free page path. WeChat then shares a mini program page, and moments shows a confirmation
 * through MomentsShareCallback. Other types share the images straight to WeChat or fetch
 * distribution-store data for moments, and the local choice opens ShareImgActivity.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;

import app.api.ApiRequest;
import app.api.ContextApiCallback;
import app.share.dialog.ShareTypeDialog;

import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.share.view.ShareImgActivity;
import vip.jpark.app.common.uitls.UserCache;

class ShareDialogCallback implements ShareTypeDialog.ShareTypeListener {
    final JSInterface jsInterface;
    final String type;
    final String pagePath;
    final String shareId;
    final String shareTitle;
    final String shareDesc;
    final String shareLink;
    final String miniAppId;
    final String[] shareImages;
    final ShareTypeDialog dialog;

    ShareDialogCallback(JSInterface jsInterface, String type, String pagePath, String shareId, String shareTitle, String shareDesc, String shareLink, String miniAppId, String[] shareImages, ShareTypeDialog dialog) {
        this.jsInterface = jsInterface;
        this.type = type;
        this.pagePath = pagePath;
        this.shareId = shareId;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareLink = shareLink;
        this.miniAppId = miniAppId;
        this.shareImages = shareImages;
        this.dialog = dialog;
    }

    @Override
    public void onWeChatShare() {
        // jsInterface.context is cast to Activity, so it must be one.
        ShareHelper shareHelper = new ShareHelper((Activity) jsInterface.context);
        // type must be non-null; any value other than "1" takes the image or distribution path.
        if (type.equals("1")) {
            String path = pagePath;
            // Drops the query, e.g. pages/a?x=1 is sent as pages/a.
            if(path.contains("?")) {
                String[] split = pagePath.split("\\?");
                path = split[0];
            }
            ApiRequest request =  ApiRequest.get("jf-jpark-app-web-api/contentRecommendation/generateRecommendationCode");
            request.setContext(jsInterface.activity);
            request.addParam("id", shareId);
            request.addParam("pagePath", path);
            request.withLoading();
            // The response body is not read; a successful reply is what triggers the mini program
            // share.
            request.execute(new ContextApiCallback<ShareModel>(jsInterface.activity) {
                @Override
                public void onSuccess(ShareModel result) {
                    String[] shareMsg = {shareTitle,shareDesc,shareLink};

                    String path;
                    // Joins with & when pagePath already has a query and with ? otherwise, e.g.
                    // pages/a?x=1 becomes pages/a?x=1&id=7&shopUID=<shop id>.
                    if(pagePath.contains("?")) {
                        path = pagePath + "&id=" + shareId+"&shopUID="+ UserCache.getInstance().getShopId();
                    } else {
                        path = pagePath + "?id=" + shareId+"&shopUID="+ UserCache.getInstance().getShopId();
                    }
                    shareHelper.shareMiNi(miniAppId, path, shareMsg);
                }
            });
        } else {
            shareHelper.webViewShareToAll(1, shareImages,miniAppId);
        }
        // Dismissed once the share or the code request has been started.
        dialog.dismiss();
    }

    /**
     * The type dialog is left open here; MomentsShareCallback and DistributionShareCallback
     * dismiss it on success.
     */
    @Override
    public void onFriendShare() {
        ShareHelper shareHelper = new ShareHelper((Activity) jsInterface.context);
        if (type.equals("1")) {
            String shateId = shareId;
            String path = pagePath;
            if(path.contains("?")) {
                String[] split = pagePath.split("\\?");
                path = split[0];
            }
            ApiRequest request =  ApiRequest.get("jf-jpark-app-web-api/contentRecommendation/generateRecommendationCode");
            request.setContext(jsInterface.activity);
            request.addParam("id", shateId);
            request.addParam("pagePath", path);
            request.withLoading();
            request.execute(new MomentsShareCallback(this, jsInterface.activity, shareHelper));
        } else {
            // The whole pagePath, query included, is sent as pathUrl, and no loading indicator is
            // requested.
            ApiRequest apiRequest = ApiRequest.get("jf-jpark-appstore-web-api/distributionStore/getDistributionStoreShare");
            apiRequest.setContext(jsInterface.activity);
            apiRequest.addParam("pathUrl", pagePath);
            apiRequest.execute(new DistributionShareCallback(this, jsInterface.activity, shareHelper));
        }
    }

    @Override
    public void onLocalShare() {
        jsInterface.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type.equals("1")) {
                    ShareImgActivity.start(jsInterface.context,shareId,pagePath);
                } else {
                    // Non-type-1 shares pass "-1" as the id and the description in place of a page
                    // path.
                    ShareImgActivity.start(jsInterface.context,"-1",shareDesc);
                }
                dialog.dismiss();
            }
        });
    }
}
