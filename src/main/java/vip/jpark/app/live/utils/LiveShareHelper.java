/*
 * Builds the share dialog for a live room and routes the contact action to customer service or to
 * login. createShareDialog first fills the static fields shareTitle, shareText, shareItems and
 * contentNumberId, then shows the dialog. The dialog's listener callbacks read those fields later,
 * when the user picks WeChat, Moments or local image sharing. The fields come either straight from
 * the room's content-number data or from an asynchronous queryContentByShopUser call. Because the
 * fields are static, they are shared by every dialog, and the most recent fill wins.
 */
package vip.jpark.app.live.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.api.ContextApiCallback;
import app.config.UrlConfig;
import app.resource.LayoutIds;
import app.route.RouteNavigator;
import app.share.dialog.ShareTypeDialog;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.share.view.ShareImgActivity;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.live.bean.AnchorInfo;

public class LiveShareHelper {

    /**
     * These defaults stay in effect until createShareDialog overwrites them.
     */
    public static String shareTitle = "null的直播简直太火爆了，快来看！";
    public static String shareText = "null的直播简直太火爆了，快来看！";
    /**
     * Ordered text, web URL, title, and handed as-is to the share calls; it stays null until the
     * first createShareDialog fills it.
     */
    public static String[] shareItems;
    /**
     * Read by the local-share action; set from the content-number id on each fill.
     */
    public static String contentNumberId = "";

    public static ShareTypeDialog createShareDialog(String roomId, Context context, LiveRoomData liveRoomData) {
        StringUtils.checkNotEmpty(UserCache.getInstance().getPhone());
        // The shop id, name and avatar key are concatenated into the query without URL encoding.
        String url = UrlConfig.getWebUrl() + "jpark-uniapp/#/pages/jpark/news/index?shopId=" +
                UserCache.getInstance().getShopId() + "&shopName=" +
                UserCache.getInstance().getShopName() + "&fileKey=" +
                UserCache.getInstance().getUserImg() + "&isShareWeb=true";


        ShareTypeDialog shareTypeDialog = new ShareTypeDialog(context);
        shareTypeDialog.setListener(new ShareTypeDialog.ShareTypeListener() {
                    @Override
                    public void onWeChatShare() {
                        // The cast requires context to be an Activity, or a ClassCastException is
                        // thrown when this option is tapped.
                        ShareHelper shareHelper = new ShareHelper((Activity) context);
                        // liveStatus selects the mini-program page: 0 opens detail, 1 opens
                        // goodList and 2 opens video, each carrying accId, roomid and cId. Any
                        // other status shares nothing.
                        if (liveRoomData.liveStatus == 0) {
                            shareHelper.shareWxMiNi(liveRoomData.bannerUrl,
                                    "pages/detail/detail" + "?accId=" + UserCache.getInstance().getString(
                                            "imAccount") +
                                            "&roomid=" + roomId + "&cId=" + liveRoomData.chatRoomid, shareItems,
                                    "YOUR_MINIPROGRAM_ID");
                        } else if (liveRoomData.liveStatus == 1){
                            shareHelper.shareWxMiNi(liveRoomData.bannerUrl,"pages/goodList/goodList" + "?accId=" +
                                    UserCache.getInstance().getString("imAccount") +
                                    "&roomid=" + roomId + "&cId=" + liveRoomData.chatRoomid, shareItems, "YOUR_MINIPROGRAM_ID");
                        }else if (liveRoomData.liveStatus == 2) {
                            shareHelper.shareWxMiNi(liveRoomData.bannerUrl,"pages/video/index" + "?accId=" +
                                    UserCache.getInstance().getString("imAccount") +
                                    "&roomid=" + roomId + "&cId=" + liveRoomData.chatRoomid, shareItems, "YOUR_MINIPROGRAM_ID");
                        }
                    }

                    @Override
                    public void onFriendShare() {
                        // Moments sharing first asks for confirmation. On the positive button it
                        // copies shareText to the clipboard, so the user can paste it, then calls
                        // webViewShareToAll with mode 2.
                        View shareInfoView = View.inflate(context, LayoutIds.dialog_share_info, null);
                        CommonDialog.DialogBuilder saveShareInfoDialog = new CommonDialog.DialogBuilder(context);
                        saveShareInfoDialog.setView(shareInfoView);
                        saveShareInfoDialog.setCancelable(true);
                        saveShareInfoDialog.setTitle("去朋友圈分享");
                        saveShareInfoDialog.setNegativeButton("取消", "#333333", null);
                        saveShareInfoDialog.setPositiveButton("打开朋友圈", "#FF6B00", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClipboardManager systemService =
                                        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData shopNameData = ClipData.newPlainText(null, shareText);
                                // If the clipboard service is unavailable, the copy is skipped but
                                // sharing still goes ahead.
                                if (systemService != null) {
                                    systemService.setPrimaryClip(shopNameData);
                                }
                                ShareHelper shareHelper = new ShareHelper((Activity) context);
                                shareHelper.webViewShareToAll(2, shareItems, liveRoomData.bannerUrl);
                            }
                        });
                        saveShareInfoDialog.show();
                    }

                    @Override
                    public void onLocalShare() {
                        // 跳转到分享到到页面
                        ShareImgActivity.startWithContent(context, "-5", "pages/index/index", contentNumberId,
                                roomId);
                    }
                }
        );

        // When the room already carries a named content number, the share fields are filled and
        // the dialog is shown at once. Otherwise the content number is fetched first, and the
        // dialog is shown only from onSuccess.
        if (liveRoomData.contentNumberDto != null && !TextUtils.isEmpty(liveRoomData.contentNumberDto.contentNumberName)) {
            shareTitle = liveRoomData.contentNumberDto.contentNumberName + "的直播简直太火爆了，快来看！";
            shareText = liveRoomData.contentNumberDto.contentNumberName + "的直播简直太火爆了，快来看！";
            contentNumberId = liveRoomData.contentNumberDto.id;
            shareItems = new String[]{shareText,
                    url,
                    shareTitle};
            shareTypeDialog.show();
        } else {
            LiveRoomApi.queryContentByShopUser(context, roomId, new ContextApiCallback<AnchorInfo>(context) {
                @Override
                public void onSuccess(AnchorInfo anchorInfo) {
                    shareTitle = anchorInfo.contentNumberName + "的直播简直太火爆了，快来看！";
                    shareText = anchorInfo.contentNumberName + "的直播简直太火爆了，快来看！";
                    contentNumberId = anchorInfo.id;
                    shareItems = new String[]{shareText,
                            url,
                            shareTitle};
                    shareTypeDialog.show();
                }
            });
        }
        // In the asynchronous branch the returned dialog may not be shown yet, and its fields may
        // still hold earlier values.
        return shareTypeDialog;
    }


    public static void openShopOrLogin(Context context, String shopPhone) {
        // 是否是登录场景
        if (UserCache.getInstance().isLoggedIn()) {
            CustomerServiceHelper.openCustomerService(context);
        } else {
            // 去登录
            RouteNavigator.openLogin();
        }
    }


}
