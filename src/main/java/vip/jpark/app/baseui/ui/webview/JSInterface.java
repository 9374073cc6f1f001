/*
 * Exposes native app actions to H5 pages as JavaScript bridge methods. Each method takes nothing,
 * a plain string, or a JSON string parsed with Gson, and turns it into a route navigation, an
 * EventBus post, a clipboard write, a WeChat SDK request or a share dialog. An instance holds the
 * hosting Activity plus one of a WebView, AgentWeb or BaseWebFragment, chosen by its constructor,
 * and onGoBack picks its back behaviour from whichever is set. The share entry points build
 * dialogs whose listener classes in this package read fields of this instance back. Several of
 * those entry points share the lastClickTime field as a one-second throttle.
 */
package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.just.agentweb.AgentWeb;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.UrlConfig;
import app.api.ApiRequest;
import app.api.ContextApiCallback;
import app.route.RouteNavigator;
import app.service.ActivityLauncher;
import app.service.LiveNavigator;
import app.service.OrderNavigator;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;
import lib.app.core.common.web.BaseWebFragment;
import app.share.dialog.ShareDialog;
import app.share.dialog.ShareTypeDialog;
import app.headline.HeadlineLauncher;

import vip.jpark.app.mall.bean.DetailBannerItem;
import vip.jpark.app.baseui.preview.VideoImagePreviewActivity;
import vip.jpark.app.baseui.ui.PosterSharingActivity;
import vip.jpark.app.common.bean.AliPayInfo;
import vip.jpark.app.common.bean.CourseModel;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.event.ActivityEvent;
import vip.jpark.app.common.event.FollowEvent;
import vip.jpark.app.common.event.ResponseEvent;
import vip.jpark.app.common.event.SwitchEvent;
import vip.jpark.app.common.share.ShareBottomDialog;
import vip.jpark.app.common.share.ShareDialogs;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.share.view.ShareImgActivity;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.AppLauncher;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UrlNavigator;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;

public class JSInterface {

    /**
     * Exactly one of webView, agentWeb and fragment is set, by whichever constructor was used; the
     * other two stay null. onGoBack tests them in the order agentWeb, fragment, webView.
     */
    private WebView webView;
    /**
     * context and activity both hold the same Activity passed to a constructor. They are
     * package-visible because the share listener classes in this package read them back.
     */
    Context context;
    Activity activity;
    private AgentWeb agentWeb;
    private BaseWebFragment fragment;

    /**
     * Only pages on the site host get the "web_app" bridge; the change takes effect with the next
     * page load.
     */
    static void bridgeFor(Activity activity, WebView webView, String url) {
        // Uri.getHost returns null for URLs without an authority, such as about:blank, so those
        // pages lose the bridge as well. The host must equal the site URL's host exactly, so a
        // subdomain of the site host counts as foreign and the interface is removed.
        String host = Uri.parse(url).getHost();
        if (host == null || !host.equals(Uri.parse(UrlConfig.getSiteUrl()).getHost())) {
            webView.removeJavascriptInterface("web_app");
        } else {
            // Each matching page registers a new instance under the same name, replacing the
            // previous object. The instance uses the WebView constructor, so its back handling
            // relies on plain WebView history.
            webView.addJavascriptInterface(new JSInterface(activity, webView), "web_app");
        }
    }

    /**
     * Used by bridgeFor; onGoBack then calls canGoBack/goBack on this WebView.
     */
    public JSInterface(Activity context, WebView webView) {
        this.context = context;
        this.activity = context;
        this.webView = webView;
    }

    /**
     * onGoBack delegates to the AgentWeb event handler for instances built here.
     */
    public JSInterface(Activity context, AgentWeb agentWeb) {
        this.context = context;
        this.activity = context;
        this.agentWeb = agentWeb;
    }

    /**
     * onGoBack delegates to the fragment's event handler for instances built here.
     */
    public JSInterface(Activity context, BaseWebFragment fragment) {
        this.context = context;
        this.activity = context;
        this.fragment = fragment;
    }

    /**
     * Builds the extra the order entrance route reads to pick its starting tab. keshihuaUrl passes
     * 1 to 4, and dotask "06" builds the same extra by hand with 4.
     */
    private Bundle createOrderBundle(int orderIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("ORDER_INDEX", orderIndex);
        return bundle;
    }

    //finish
    private void finishActivity() {
        // The constructors only accept an Activity, so the check passes for every instance built
        // here; it guards the cast.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    //退出当前H5页面。
    @JavascriptInterface
    @Keep
    public void onFinish() {
        finishActivity();
    }

    //返回当前H5页面的上一页面。
    @JavascriptInterface
    @Keep
    public void onGoBack() {
        Runnable runnable;
        // Picks the back strategy by the first non-null host object. When no back step is
        // possible, the hosting Activity is closed instead of leaving the user on the first page.
        if (agentWeb != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // A null event handler, or back() returning false, means there is no earlier
                    // page, so the Activity is finished.
                    if (agentWeb.getIEventHandler()==null || ! agentWeb.getIEventHandler().back()) {
                        finishActivity();
                    }
                }
            };
        } else if (fragment != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (fragment.getEventHandler()==null || ! fragment.getEventHandler().back()) {
                        finishActivity();
                    }
                }
            };
        }else if (webView != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // webView is checked again inside the runnable because the runnable executes
                    // later, on the UI thread.
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finishActivity();
                    }
                }
            };
        }else {
            // With none of the three set there is nothing to navigate, so the call is ignored.
            return;
        }
        // WebView and event handler calls must happen on the UI thread, while bridge methods are
        // invoked on a WebView background thread.
        ThreadUtils.runOnUiThread(runnable);
    }

    /**
     * Shared throttle timestamp for goShare, projectShare, goWXShare, goWXShareForBJS,
     * goWXShareForRecruit, shareSpellRedPack and shareSpellRedPackForGoods. Tapping one share and
     * then another within a second rejects the second. A rejected call does not update the value,
     * so the window is measured from the last accepted call.
     */
    private long lastClickTime = 0;
    //好友分享。
    @JavascriptInterface
    @Keep
    public void goShare(final String paramsJson) {
        // All work, including parsing, runs on the UI thread because the method ends by showing a
        // dialog.
        activity.runOnUiThread(()->{
            long nowTime=System.currentTimeMillis();
            // Example: an accepted call at t=5000 ms and another at t=5800 gives 800, which is not
            // > 1000, so a warning toast is shown and nothing is shared. A call at t=6001 is
            // accepted.
            if(nowTime-lastClickTime>1000){
                lastClickTime=nowTime;
            }else{
                ToastUtils.showWarning("您操作太频繁了，休息一下~");
                return;
            }
            // pagePath, url and type must be present: Gson's get returns null for a missing key
            // and getAsString then throws. id, description, thumb and title are optional and fall
            // back to the defaults below. Malformed JSON throws from parse.
            JsonObject params = new JsonParser().parse(paramsJson).getAsJsonObject();
            String pagePath = params.get("pagePath").getAsString();
            String id = "";
            if(params.has("id")){
                id = params.get("id").getAsString();
            }
            String url = params.get("url").getAsString();
            String description="";
            if(params.has("description")){
                description = params.get("description").getAsString();
            }
            String thumb = "https://cdn.shop.example/shop/maker_share.png";
            if(params.has("thumb")){
                thumb = params.get("thumb").getAsString();
            }
            String type = params.get("type").getAsString();
            String title = "DEMO示例商城店主版";
            if(params.has("title")){
                title = params.get("title").getAsString();
            }
            String newUrl;
            // The url is assumed to already carry a query, since parameters are appended with "&".
            // Type "2" gets source=1 and the cached channel id; any other type gets the cached
            // shop id. Example: url "p?x=1", type "1", shop 42 gives "p?x=1&shopId=42".
            if(type.equals("2")){
                newUrl = url + "&source=1";
                newUrl += ("&channelId=" + UserCache.getInstance().getChannelId());
            }else {
                newUrl = url + "&shopId=" + UserCache.getInstance().getShopId();
            }
            // Order is {title, url, description}; ShareHelper.webViewShareToAll reads these by
            // position.
            String[] texts=new String[]{title,newUrl,description};
            // Effectively final copies so the anonymous listener below can capture them.
            String finalDescription = description;
            String finalThumb = thumb;
            String finalNewUrl = newUrl;
            String finalType = type;
            String finalId = id;
            ShareTypeDialog friendShareDialog = new ShareTypeDialog(context);
            friendShareDialog.show();
            friendShareDialog.setListener(new ShareTypeDialog.ShareTypeListener() {
                @Override
                public void onWeChatShare() {
                    ShareHelper shareHelper = new ShareHelper((Activity) context);
                    // The WeChat button passes mode 1 and the friend button passes mode 2, the
                    // same mode numbers other callers use for these two buttons.
                    shareHelper.webViewShareToAll(1,texts,finalThumb);
                    friendShareDialog.dismiss();
                }

                @Override
                public void onFriendShare() {
                    ShareHelper shareHelper = new ShareHelper((Activity) context);
                    shareHelper.webViewShareToAll(2,texts,finalThumb);
                    friendShareDialog.dismiss();
                }

                @Override
                public void onLocalShare() {
                    ShareModel shareModel=new ShareModel();
                    // The local-image share depends on type. COURSE opens the share image screen
                    // with mode "-4", the id, and the link plus sharePhone. AD first asks the
                    // server for share info. GOODS with an id opens mode "-3". Everything else
                    // opens mode "-2" with the page path.
                    if(StringUtils.isNotEmpty(finalType) && finalType.equals("COURSE")){//课程
                        shareModel.shareUrl = finalNewUrl + "&sharePhone=" + UserCache.getInstance().getPhone();
                        shareModel.intro = finalDescription;
                        shareModel.shareCodeUrl = finalThumb;
                        ShareImgActivity.startWithShareModel(context, "-4", finalId, shareModel);
                        friendShareDialog.dismiss();
                    } else if(StringUtils.isNotEmpty(finalNewUrl) && StringUtils.isNotEmpty(finalType) && finalType.equals("AD")){//广告
                        // The lookup sends the url as received from the page, not newUrl with the
                        // shop or channel parameters. The dialog is dismissed only inside
                        // onSuccess.
                        ApiRequest request = ApiRequest.get("shop-app-web-api/share/getShareInfoByUrl");
                        request.setContext(activity);
                        request.addParam("url", params.get("url").getAsString());
                        request.execute(new ContextApiCallback<ShareModel>(activity){
                            @Override
                            public void onSuccess(ShareModel result) {
                                // A null server result falls back to the page's description and
                                // thumb, so the image screen still opens.
                                if(result != null){
                                    shareModel.intro = result.shareTitle;
                                    shareModel.shareCodeUrl = result.shareUrl;
                                }else {
                                    shareModel.intro = finalDescription;
                                    shareModel.shareCodeUrl = finalThumb;
                                }
                                ShareImgActivity.startWithShareModel(context, "-2", pagePath, shareModel);
                                friendShareDialog.dismiss();
                            }
                        });
                    } else {//其他
                        // The negated condition sends every case except GOODS-with-a-non-empty-id
                        // to the generic "-2" image share.
                        if(!StringUtils.isNotEmpty(finalId) || !StringUtils.isNotEmpty(finalType) || !finalType.equals("GOODS")){
                            shareModel.intro = finalDescription;
                            shareModel.shareCodeUrl = finalThumb;
                            ShareImgActivity.startWithShareModel(context, "-2", pagePath, shareModel);
                            friendShareDialog.dismiss();
                        }else {//商品分享
                            ShareImgActivity.start(context, "-3", finalId);
                            friendShareDialog.dismiss();
                        }
                    }
                }
            });
        });
    }


    //复制文本
    public void copyText(String text,boolean toast) {
        // The clip label is null. The toast shows only when the clipboard service exists and toast
        // is true; ShareClickListener passes false to copy silently before opening a share.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            if (toast){
                ToastUtils.show("复制成功");
            }
        }
    }

    //复制文本
    @JavascriptInterface
    @Keep
    public void clipboard(String text) {
        // Page-triggered copies always confirm with a toast.
        copyText(text,true);
    }

    //关注刷新
    @JavascriptInterface
    @Keep
    public void attentionRefresh(String message) {
        // The update is only broadcast when contentNumberId is present. Without it the page gets
        // no callback and the user sees a missing-parameter toast.
        JsonObject params = new JsonParser().parse(message).getAsJsonObject();
        if (params.has("contentNumberId")) {
            String userId = params.get("contentNumberId").getAsString();
            // attentionStatus is then required as an int; a missing key throws.
            int status = params.get("attentionStatus").getAsInt();
            // FollowEvent carries the id and status for native follow lists.
            EventBusUtils.post(new FollowEvent(userId, status));
            JsonObject jsonObject1 = new JsonObject();
            jsonObject1.addProperty("followId", userId);
            jsonObject1.addProperty("followVal", status);
            // ResponseEvent carries the whole parsed object so subscribers can read any extra keys
            // the page sent.
            EventBusUtils.post(new ResponseEvent(params));
        }else {
            ToastUtils.show("缺少参数，请检查~");
        }
    }

    //登录
    @JavascriptInterface
    @Keep
    public void login(String param) {
        // The raw parameter string and the Activity are posted as an ActivityEvent; the subscriber
        // decides how to log in.
        ActivityEvent loginEvent = new ActivityEvent(param, activity);
        EventBusUtils.post(loginEvent);
    }

    //Banner 跳转
    @JavascriptInterface
    @Keep
    public void bannerjump(String url) {
        // Empty or null URLs are ignored. The cases are tested in order, so a reservation URL that
        // also contains type= and id= still takes the first branch.
        if (TextUtils.isEmpty(url)) return;
        if (url.contains("shop-activity/#/index")) {
            String userId = UserCache.getInstance().getUserId();
            if (StringUtils.isNotEmpty(userId)) {
                // Appends with "?" and adds come=1. A logged-out user gets a toast and the login
                // screen instead of the page.
                String preUrl = url + "?userId=" + userId + "&come=1";
                FactoryWebActivity.start(this.context, preUrl);
            } else {
                ToastUtils.show("请登录后进行预约");
                RouteNavigator.openLogin();
            }
        } else if (url.contains("type=") && url.contains("id=")) {              //跳转商品或者店铺
            if (url.contains("type=1")) {                                       //商品
                // The id is the text after the first "id=" up to the next "&". Example:
                // "x?type=1&id=88&y=2" yields "88".
                String id = url.split("id=")[1].split("&")[0];
                // A non-numeric id makes parseLong throw NumberFormatException.
                RouteNavigator.openGoodsDetail(Long.parseLong(id));
            } else if (url.contains("type=2")) {
                url.split("&id=");
            }
        } else {
            // Any URL that matches neither pattern opens in the generic web screen.
            WebActivity.start(this.context, url);
        }
    }

    //任务跳转
    @JavascriptInterface
    @Keep
    public void dotask(String functionNum) {
        // Task codes map to fixed destinations. Codes outside the listed cases, such as "02", do
        // nothing. The switch runs on the UI thread because some cases show dialogs.
        activity.runOnUiThread(() -> {
        switch (functionNum) {
            case "01":  //已经完成
                ToastUtils.show("该任务已经完成，请尝试其他任务！");
                break;
            case "03":
                RouteNavigator.open("/module_user/user_profile");
                break;
            case "04":  //先复制再关注
                // The dialog cannot be dismissed by back or outside taps; its only button copies
                // the fixed text with a toast.
                CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(context);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage("先复制再关注\n“示例商城DEMO”");
                dialogBuilder.setConfirmButton("复制", view -> {
                    copyText("示例商城DEMO", true);
                });
                dialogBuilder.show();
                break;
            case "05":
                RouteNavigator.open("/module_mall/mall_entrance");
                break;
            case "06":
                // Equivalent to createOrderBundle(4).
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ORDER_INDEX", 4);
                RouteNavigator.openWithBundle("/module_user/order_entrance", bundle2);
                break;
            case "07":
                // Does nothing when no phone number is cached.
                shareInvitation();
                break;
            case "08":
                Bundle bundle1 = new Bundle();
                bundle1.putInt(AppConstants.helpType, 2);
                RouteNavigator.openWithBundle("/module_user/help_center", bundle1);
                break;
            case "09":
                RouteNavigator.open("/module_mall/o2o_entrance");
                break;
        }
        });
    }

    private void shareInvitation() {
        String phone = UserCache.getInstance().getPhone();
        // Without a cached phone there is no invitation link to build, so nothing is shown.
        if (StringUtils.isEmpty(phone)) return;
        String sharePreUrl = UrlConfig.getWebUrl() + "shop-goods/#/join?sharePhone=";
        String url = sharePreUrl + phone;
        String[] shareArray = new String[]{"DEMO示例商城", url, "全球首家珠宝DIY平台，DEMO示例商城依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。"};
        String[] twoAarray = new String[]{"DEMO示例商城", url, "全球首家珠宝DIY平台，DEMO示例商城依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。"};
        ShareBottomDialog.Builder builder = new ShareBottomDialog.Builder();
        // The two flags are combined with bitwise OR so the dialog offers both text and image
        // sharing.
        builder.setShareType(ShareBottomDialog.SHARE_TEXT | ShareBottomDialog.SHARE_IMAGE);
        builder.setListener(new ShareBottomDialog.ShareCallback() {
            @Override
            public void onImageShare(int type) {

            }

            @Override
            public void onTextShare(int type) {

            }

            @Override
            public void onPlatformSelected(int type) {
                if (context instanceof Activity) {
                    ShareHelper shareHelper = new ShareHelper((Activity) context);
                    // The platform code chosen in the dialog is passed straight through as the
                    // webViewShareToAll mode, with an empty thumbnail.
                    if (type == 3 || type == ShareBottomDialog.PLATFORM_WECHAT) {
                        shareHelper.webViewShareToAll(type, twoAarray, "");
                    } else {
                        shareHelper.webViewShareToAll(type, shareArray, "");
                    }
                }
            }
        });
        builder.setContext(context);
        builder.build().show();
    }


    //播放状态
    @JavascriptInterface
    @Keep
    public void palyStatus(boolean play) {
        // Broadcasts the page's play/pause state as a SwitchEvent.
        SwitchEvent event = new SwitchEvent(play);
        EventBusUtils.post(event);
    }

    //商品分享
    @JavascriptInterface
    @Keep
    public void projectShare(final String paramsJson) {
        // Same one-second throttle as goShare, checked on the UI thread. Unlike goShare, every key
        // here is optional, so a missing key does not throw.
        activity.runOnUiThread(() -> {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
        } else {
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        JsonObject params = new JsonParser().parse(paramsJson).getAsJsonObject();
        String pagePath = "";
        if (params.has("path")) pagePath = params.get("path").getAsString();
        String description = "";
        if (params.has("desc")) description = params.get("desc").getAsString();
        String thumb = "https://cdn.shop.example/shop/maker_share.png";
        if (params.has("image")) thumb = params.get("image").getAsString();
        String type = "";
        if (params.has("type")) type = params.get("type").getAsString();
        String id = "";
        if (params.has("id")) {
            id = params.get("id").getAsString();
        }
        String url = "";
        if (params.has("url")) url = params.get("url").getAsString();
        String title = "DEMO示例商城店主版";
        if (params.has("title")) title = params.get("title").getAsString();

        ShareTypeDialog shareTypeDialog = new ShareTypeDialog(context);
        // For COURSE the id is stored under "lesson_id" in AppPrefs before the dialog opens.
        if (StringUtils.isNotEmpty(type) && type.equals("COURSE")) {
            AppPrefs.getExistingInstance().getEditor().putString("lesson_id", id).apply();
        } else if (StringUtils.isNotEmpty(type) && !type.equals("CHANNEL")) {
            // Any other non-empty type except CHANNEL hides the friend button; an empty type or
            // CHANNEL keeps all buttons.
            shareTypeDialog.hideFriendButton();
        }
        shareTypeDialog.show();
        String pagePath1 = pagePath;
        // shopUID is appended with the right separator. Example with shop 42: "pages/a" becomes
        // "pages/a?shopUID=42", and "pages/a?x=1" becomes "pages/a?x=1&shopUID=42".
        if (pagePath1.contains("?")) {
            pagePath1 += "&";
        } else {
            pagePath1 += "?";
        }
        pagePath1 += "shopUID=" + UserCache.getInstance().getShopId();
        String url1 = url;
        if (url1.contains("?")) {
            url1 += "&";
        } else {
            url1 += "?";
        }
        // A single-element array holding the url with shopUID. ShareOptionListener reads the url
        // as shareTexts[0]. Even an empty url becomes "?shopUID=...".
        String[] array = new String[]{url1 + "shopUID=" + UserCache.getInstance().getShopId()};
        // The raw params are handed over too, because the AD branches send the original "url"
        // value to the server.
        shareTypeDialog.setListener(new ShareOptionListener(this, description, thumb, title, type, array, params, pagePath1, shareTypeDialog, id));
        });

    }

    //商城首页
    @JavascriptInterface
    @Keep
    public void goHome() {
        // The login flag is written with commit, so it is stored before the main screen starts and
        // this Activity finishes.
        UserCache.getInstance().putString("is_login_success", "success").commit();
        RouteNavigator.open("/app/main_act");
        activity.finish();
    }

    //直播首页
    @JavascriptInterface
    @Keep
    public void goLiveIndex() {
        finishActivity();
    }

    //课程首页
    @JavascriptInterface
    @Keep
    public void goClassHome() {
        // Opens the main screen on tab index 4 and closes this page.
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex",4);
        RouteNavigator.openWithBundle("/app/main_act", bundle);
        activity.finish();
    }

    //更改资讯文章状态
    @JavascriptInterface
    @Keep
    public void editNewsInfo(String paramsJson) {
        JsonObject params = new JsonParser().parse(paramsJson).getAsJsonObject();
        // The parsed object is forwarded as-is in a ResponseEvent; a non-object payload throws.
        EventBusUtils.post(new ResponseEvent(params));
    }

    //登录
    @JavascriptInterface
    @Keep
    public void goLogin() {
        // Unlike noLogin, this also closes the current page.
        RouteNavigator.openLogin();
        finishActivity();
    }

    //未登录跳转
    @JavascriptInterface
    @Keep
    public void noLogin() {
        // The current page stays open beneath the login screen.
        RouteNavigator.openLogin();
    }

    //跳转买家小程序
    @JavascriptInterface
    @Keep
    public void goBuyer() {
        AppLauncher.openBuyerApp();
    }

    @JavascriptInterface
    @Keep
    public void goDesigner() {
        AppLauncher.openOfficialAccount();
    }

    //跳转微信小程序商品
    @JavascriptInterface
    @Keep
    public void goMiniWXGoods(String path) {
        // A new IWXAPI is created on each call.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // "&" is used unconditionally, so the page must pass a path that already has a query.
        req.path = path + "&shopUID=" + UserCache.getInstance().getShopId();
        req.miniprogramType = 0;
        iwxapi.sendReq(req);
    }

    //图片预览
    @JavascriptInterface
    @Keep
    public void preview(String jsonStr) {
        JsonObject params = new JsonParser().parse(jsonStr).getAsJsonObject();
        // idx and dataList are required. idx is passed through unchecked as the start position.
        int idx = params.get("idx").getAsInt();
        JsonArray dataList = params.get("dataList").getAsJsonArray();
        List<DetailBannerItem> items = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            JsonElement item = dataList.get(i);
            DetailBannerItem bannerItem = new DetailBannerItem();
            // Each item needs type and url. Type 1 marks a video and fills videoUrl; any other
            // type fills the image url. Example: [{type:1,url:a},{type:0,url:b}] gives a video a
            // followed by an image b.
            boolean video = item.getAsJsonObject().get("type").getAsInt() == 1;
            bannerItem.isVideo = video;
            String url = item.getAsJsonObject().get("url").getAsString();
            if (video) {
                bannerItem.videoUrl = url;
            } else {
                bannerItem.url = url;
            }
            items.add(bannerItem);
        }
        VideoImagePreviewActivity.start(activity, items, idx);
    }

    //活动分享
    @JavascriptInterface
    @Keep
    public void activityShare(String params) {
        // Mode 0 makes SharePosterListener share a plain link for the friend button.
        shareWithParams(params, 0);
    }

    //分享图片到微信
    @JavascriptInterface
    @Keep
    public void onSharePoster(String params) {
        // Any non-zero mode, here 2, makes SharePosterListener request a QR code before sharing to
        // friends.
        shareWithParams(params, 2);
    }

    //跳转直播间
    @JavascriptInterface
    @Keep
    public void jumpLive(String roomId) {
        // The lookup runs on the UI thread because the live service eventually opens a screen.
        Logger.logInfo("跳转直播:" + roomId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ServiceRegistry.dispatch(LiveNavigator.class, new ServiceCallback<LiveNavigator>() {
                    @Override
                    public void onEmpty() {
                        // When no LiveNavigator is registered, the callback is handed to
                        // CallbackDispatcher instead of being dropped.
                        CallbackDispatcher.dispatch(this);
                    }

                    @Override
                    public void onResult(LiveNavigator liveBridge) {
                        Log.d("sdadasdasda14", "roomId");
                        // The room is looked up by the id the page sent, and the live room opens
                        // only after this request succeeds.
                        ApiRequest request = ApiRequest.get("/shop-appstore-web-api/liveroom/getRoomByid");
                        request.setContext(activity);
                        request.addParam("roomId", roomId);
                        request.execute(new ContextApiCallback<LiveRoomData>(activity) {
                            @Override
                            public void onSuccess(LiveRoomData result) {
                                Logger.logInfo(result.chatRoomid);
                                liveBridge.openLiveRoom(context, result);
                            }
                        });
                    }
                });
            }
        });
    }

    //直接跳转H5页面
    @JavascriptInterface
    @Keep
    public void jumpWeb(String params) {
        try {
            // url and title are both required. A missing key or malformed JSON throws inside the
            // try and is swallowed, so the page simply does not open.
            JsonObject value = new JsonParser().parse(params).getAsJsonObject();
            String url = value.get("url").getAsString();
            String title = value.get("title").getAsString();
            Bundle bundle = new Bundle();
            bundle.putString("flag_title", title);
            bundle.putString("flag_url", url);
            RouteNavigator.openWithBundle("/baseui/url_activity", bundle);
        } catch (Exception ignored) {
        }
    }

    //跳转商品详情
    @JavascriptInterface
    @Keep
    public void goDetail(String data) {
        // The raw string is passed as the goods id without parsing.
        RouteNavigator.openGoodsDetailById(data);
    }

    //跳转商品详情
    @JavascriptInterface
    @Keep
    public void goShop(String data) {
        // Opens the same goods detail route as goDetail.
        RouteNavigator.openGoodsDetailById(data);
    }

    //首页跳转优惠券商品列表
    @JavascriptInterface
    @Keep
    public void goShopList(String data) {
        Bundle bundle = new Bundle();
        // The page's raw string is forwarded as the coupon info extra.
        bundle.putString(AppConstants.couponInfo, data);
        RouteNavigator.openWithBundle("/module_mall/coupon_goods", bundle);
    }

    //小程序分享
    public void shareWithParams(String params, int type) {
        // Shared by activityShare (mode 0) and onSharePoster (mode 2). It is not itself exposed to
        // JavaScript and runs on the calling thread.
        JsonObject value = new JsonParser().parse(params).getAsJsonObject();
        //路径
        String pagePath = "pages/index/index";
        if (value.has("pagePath")) {
            pagePath = value.get("pagePath").getAsString();
        }
        if (value.has("id")) {
            value.get("id").getAsString();
        }
        // url is the only required key; pagePath, description, thumb and title have the defaults
        // shown.
        String shareUrl = value.get("url").getAsString();
        String shareDesc = "";
        if (value.has("description")) {
            shareDesc = value.get("description").getAsString();
        }
        String shareImgUrl = "http://cdn-app.shop.example/ic_launcher.png";
        if (value.has("thumb")) {
            shareImgUrl = value.get("thumb").getAsString();
        }
        String shopUid;
        // A shopUid from the page takes precedence over the cached shop id.
        if (value.has("shopUid")) {
            shopUid = value.get("shopUid").getAsString();
        } else {
            shopUid = UserCache.getInstance().getShopId();
        }
        // Example with shop 42: "a" becomes "a?shopUID=42" and "a?b=1" becomes "a?b=1&shopUID=42".
        if (shareUrl.contains("?")) {
            shareUrl += "&";
        } else {
            shareUrl += "?";
        }

        shareUrl += "shopUID=" + shopUid;

        String title = "DEMO示例商城";
        if (value.has("title")) {
            title = value.get("title").getAsString();
        }
        String shareCotent = shareDesc;

        // Order here is {description, url, title}, unlike goShare's {title, url, description}.
        String[] texts = new String[]{shareCotent, shareUrl, title};

        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.show();
        // pagePath goes to the listener without shopUID; SharePosterListener adds it itself for
        // the WeChat button.
        shareDialog.setListener(new SharePosterListener(this, pagePath, shopUid, shareImgUrl, texts, type, shareDesc, shareUrl, title));
    }

    //跳转h5页面
    @JavascriptInterface
    @Keep
    public void goh5HomePage(String url) {
        Bundle bundle = new Bundle();
        // The raw string is used as the URL, with no height or token added.
        bundle.putString("flag_url", url);
        RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
    }

    //跳转h5详情或小程序
    @JavascriptInterface
    @Keep
    public void goh5Detail(String param) {
        // param can be either a JSON object or a bare URL. If parsing fails, url keeps the raw
        // string and appConfig stays 2, so the page opens in the app web screen.
        int appConfig = 2;
        String originId = "";
        String url = param;
        try {
            // 尝试解析为 JSON 对象
            JsonObject value = new JsonParser().parse(param).getAsJsonObject();
            // 从 JSON 对象获取 path
            if (value.has("path")) {
                url = value.get("path").getAsString(); // 获取实际的 url
            }
            // 从 JSON 对象获取 appConfig
            if (value.has("appConfig")) {
                appConfig = value.get("appConfig").getAsInt();
            }
            // 从 JSON 对象获取 targetOriginalId
            if (value.has("targetOriginalId")) {
                originId = value.get("targetOriginalId").getAsString();
            }
        } catch (Exception e) {
            // A partial parse keeps whatever keys were read before the exception.
            e.printStackTrace();
        }

        // 判断 appConfig 并处理 url
        if (appConfig == 1) {
            // 如果 appConfig 为 1，启动小程序
            UrlNavigator.launchMiniProgram(url, originId);
        } else {
            // 页面链接需要增加高度参数
            if (url.contains("shop-uniapp/#/pages/groupBuy/seckill")) {
                // Seckill and group-buy list pages are not opened at the given URL. A fixed URL on
                // the web host is built instead, with the status bar height in dp as the height
                // parameter.
                Bundle bundle = new Bundle();
                bundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/groupBuy/seckill?height=" + DensityUtils.pxToDp(ImmersionBar.getStatusBarHeight(activity)));
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
            } else if (url.contains("pages/groupBuy/list")) {
                Bundle bundle = new Bundle();
                bundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/groupBuy/list?height=" + DensityUtils.pxToDp(ImmersionBar.getStatusBarHeight(activity)));
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
            } else {
                // Other URLs get "&height=" appended unless they already carry height=. Example:
                // "p?a=1" becomes "p?a=1&height=<dp>", while "p?height=20" is left unchanged.
                String heightParam = "&height=" + DensityUtils.pxToDp(ImmersionBar.getStatusBarHeight(activity));
                if (!url.contains("height=")) {
                    url += heightParam;
                }
                Bundle bundle = new Bundle();
                bundle.putString("flag_url", url);
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
            }
        }
    }

    @JavascriptInterface
    @Keep
    public void goSubmitOrder(String value) {
        // The JSON is mapped onto CourseModel by Gson field names.
        Log.e("JsBridge", value);
        JsonObject jsonObject = new JsonParser().parse(value).getAsJsonObject();
        Gson gson = new Gson();
        CourseModel data = gson.fromJson(jsonObject, CourseModel.class);

        Bundle bundle = new Bundle();
        // putParcelable requires CourseModel to be Parcelable; the submit screen reads it back
        // under "lesson_info".
        bundle.putParcelable("lesson_info", data);
        RouteNavigator.openWithBundle("/app/home/submit", bundle);
    }

    @JavascriptInterface
    @Keep
    public void goClassDetail(String lessonId) {
        // The lesson id string is passed through unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lessonId);
        RouteNavigator.openWithBundle("/app/home/study", bundle);
    }

    @JavascriptInterface
    @Keep
    public void goCoursePay(String value) {
        // Only orderId is checked up front; without it the user gets a data-error toast.
        Log.e("JsBridge", value);
        JsonObject jsonObject = new JsonParser().parse(value).getAsJsonObject();
        if (!jsonObject.has("orderId")) {
            ToastUtils.show("数据异常~");
            return;
        }
        // payName, code, payAmount and courseInfoId are also required; a missing one throws,
        // because only orderId is checked.
        String payName = jsonObject.get("payName").getAsString();
        String code = jsonObject.get("code").getAsString();
        String orderId = jsonObject.get("orderId").getAsString();
        String amount = jsonObject.get("payAmount").getAsString();
        String courseInfoId = jsonObject.get("courseInfoId").getAsString();
        // courseInfoCode is optional and defaults to "".
        String courseInfoCode = jsonObject.has("courseInfoCode") ? jsonObject.get("courseInfoCode").getAsString() : "";
        //打开订单详情
        ServiceCallback<OrderNavigator> callback = new ServiceCallback<OrderNavigator>() {
            @Override
            public void onEmpty() {
                CallbackDispatcher.dispatch(this);
            }

            @Override
            public void onResult(OrderNavigator navigator) {
                navigator.openOrderDetail(activity, amount, orderId, code, payName, courseInfoId, courseInfoCode);
            }
        };
        // As in jumpLive, an unregistered service sends the callback to CallbackDispatcher.
        ServiceRegistry.dispatch(OrderNavigator.class, callback);

    }

    @JavascriptInterface
    @Keep
    public void goApplyLive() {
        // Opens the live application flow with a null code and 0 through the live service.
        ServiceCallback<LiveNavigator> callback = new ServiceCallback<LiveNavigator>() {
            @Override
            public void onEmpty() {
                CallbackDispatcher.dispatch(this);
            }

            @Override
            public void onResult(LiveNavigator navigator) {
                navigator.launchWithCode(context, null, 0);
            }
        };
        ServiceRegistry.dispatch(LiveNavigator.class, callback);
    }


    //申请状态
    @JavascriptInterface
    @Keep
    public void goApplyStatus() {
        // Phone and token are appended to the query as stored, without URL encoding.
        String url = UrlConfig.getWebUrl() + "shop-webapp/#/role?mobile=" +
                UserCache.getInstance().getPhone() + "&token=" + UserCache.getInstance().getToken();
        Bundle bundle = new Bundle();
        bundle.putString("flag_title", "申请状态");
        bundle.putString("flag_url", url);
        RouteNavigator.openWithBundle("/baseui/url_activity", bundle);
        // The new screen is opened before this page finishes.
        finishActivity();
    }

    @JavascriptInterface
    @Keep
    public void goCustomerService() {
        // Opens customer service with the Activity.
        CustomerServiceHelper.openCustomerService(activity);
    }

    //提现申请
    @JavascriptInterface
    @Keep
    public void goWithdrawApply() {
        // Opens the withdrawal application screen.
        RouteNavigator.open("/module_user/withdraw_apply");
    }


    /**
     * 支付
     */
    @JavascriptInterface
    @Keep
    public void purchase(String memberLevelType) {

        // Starts a membership payment: the server creates the order, then the returned fields are
        // sent to WeChat as a PayReq.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId);
        // The token is read from AppPrefs and sent in the body together with the member level
        // type.
        String token = AppPrefs.getExistingInstance().getString(AppConstants.spTokenKey, "");
        Map<String, String> map = new HashMap<>();
        map.put("memberLevelType",memberLevelType);
        map.put("token", token);
        Gson gson = new Gson();
        String mapJson = gson.toJson(map);
        // The body is the map serialised as a JSON object, for example
        // {"memberLevelType":"1","token":"t"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mapJson);

        ApiRequest request = ApiRequest.post("shop-mall/weixin/purchaseMemberPay");
        request.useJsonServer();
        request.setContext(context);
        request.setBody(requestBody);
        request.execute(new ContextApiCallback<AliPayInfo>(context) {
            @Override
            public void onSuccess(AliPayInfo data) {
                // A null result sends nothing to WeChat and gives the user no message.
                if (data != null) {
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    req.packageValue = data.getPackageX();
                    req.sign = data.getSign();
                    // The same fixed extData accompanies every payment request.
                    req.extData = "app data";
                    iwxapi.sendReq(req);
                }
            }
        });
    }


    /**
     * 分享网页
     */
    @JavascriptInterface
    @Keep
    public void goWXShare(String value) {
        // Throttled and run on the UI thread like goShare.
        activity.runOnUiThread(() -> {
        long nowTime=System.currentTimeMillis();
        if(nowTime-lastClickTime>1000){
            lastClickTime=nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        JsonObject params = new JsonParser().parse(value).getAsJsonObject();
        // pagePath and type must be present or get(...).getAsString() throws, although their
        // values are not kept.
        params.get("pagePath").getAsString();
        if(params.has("id")){
            params.get("id").getAsString();
        }
        String url = params.get("url").getAsString();
        String description="";
        if(params.has("description")){
            description = params.get("description").getAsString();
        }
        String thumb = "https://cdn.shop.example/shop/maker_share.png";
        if(params.has("thumb")){
            thumb = params.get("thumb").getAsString();
        }
        params.get("type").getAsString();
        String title = "DEMO创客";
        if(params.has("title")){
            title = params.get("title").getAsString();
        }
        // Parameters are appended with "&", so url must already have a query. The referrer phone
        // and shop id come from UserCache.
        String newUrl = url + "&platform=1&callLogin=false&comeType=false";
        newUrl += ("&referrerPhone=" + UserCache.getInstance().getPhone());
        newUrl += ("&shopId=" + UserCache.getInstance().getShopId());

        // Order is {description, url, title}; desc is passed separately so the friend flow can
        // copy it.
        String[] texts=new String[]{description,newUrl,title};
        ShareTypeDialog friendShareDialog = new ShareTypeDialog(context);
        // Only the WeChat and friend buttons are offered.
        friendShareDialog.hideLocalButton();
        friendShareDialog.show();
        // WechatShareListener shares to WeChat directly, but for friends it first shows a
        // confirmation dialog.
        friendShareDialog.setListener(new WechatShareListener(this, texts, thumb, description));
        });
    }

    /**
     * 分享网页
     */
    @JavascriptInterface
    @Keep
    public void goWXShareForBJS(String value) {
        // Throttled like goShare.
        activity.runOnUiThread(() -> {
        long nowTime=System.currentTimeMillis();
        if(nowTime-lastClickTime>1000){
            lastClickTime=nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        JsonObject params = new JsonParser().parse(value).getAsJsonObject();
        // Only url is required. It is shared unchanged, with no shop or phone parameters added.
        String url = params.get("url").getAsString();
        String description="";
        if(params.has("description")){
            description = params.get("description").getAsString();
        }
        String thumb = "https://cdn.shop.example/shop/maker_share.png";
        if(params.has("thumb")){
            thumb = params.get("thumb").getAsString();
        }
        String title = "DEMO创客";
        if(params.has("title")){
            title = params.get("title").getAsString();
        }

        // Order is {title, url, description}. The listener below does not dismiss the dialog after
        // sharing.
        String[] texts=new String[]{title,url,description};
        String finalThumb = thumb;
        ShareTypeDialog friendShareDialog = new ShareTypeDialog(context);
        friendShareDialog.hideLocalButton();
        friendShareDialog.show();
        friendShareDialog.setListener(new ShareTypeDialog.ShareTypeListener() {
            @Override
            public void onWeChatShare() {
                ShareHelper shareHelper = new ShareHelper((Activity) context);
                shareHelper.webViewShareToAll(1,texts, finalThumb);
            }
            @Override
            public void onFriendShare() {
                ShareHelper shareHelper = new ShareHelper((Activity) context);
                shareHelper.webViewShareToAll(2,texts, finalThumb);
            }

            @Override
            public void onLocalShare() {

            }
        });
        });
    }


    /**
     * 招商活动分享
     */
    @JavascriptInterface
    @Keep
    public void goWXShareForRecruit(String value) {
        // Throttle check as in the other share methods, but performed on the calling thread
        // without posting.
        long nowTime = System.currentTimeMillis();
        if(nowTime - lastClickTime > 1000){
            lastClickTime = nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        JsonObject params = new JsonParser().parse(value).getAsJsonObject();
        // type and path are required.
        String type = params.get("type").getAsString();
        String path = params.get("path").getAsString();
        String mpCode = "";
        if(params.has("mpCode")){
            mpCode = params.get("mpCode").getAsString();
        }
        String thumb = "https://cdn.shop.example/shop/maker_share.png";
        // thumb and title are replaced only when present and non-empty; an empty string keeps the
        // default.
        if(params.has("thumb") && !TextUtils.isEmpty(params.get("thumb").getAsString())){
            thumb = params.get("thumb").getAsString();
        }
        Log.e("ShareLog","path:"+path);
        String title = "邀您一起开店，一起赚钱";
        if(params.has("title") && !TextUtils.isEmpty(params.get("title").getAsString())){
            title = params.get("title").getAsString();
        }

        String[] texts = new String[]{
                title,
                path,
                ""
        };

        // Type "0" shares path as a mini program, "1" shares it as a link in mode 2, and "2" opens
        // the poster screen with mpCode. Any other type does nothing, yet still counts as an
        // accepted click.
        if("0".equals(type)){       //微信小程序
            new ShareHelper((Activity)context).shareMiNi(thumb,path,texts);
        }else if("1".equals(type)){ //微信朋友圈
            new ShareHelper((Activity) context).webViewShareToAll(2,texts,thumb);
        }else if("2".equals(type)){ //统一码
            PosterSharingActivity.Companion.start(activity,"id",mpCode);
        }
    }

    /**
     * 拼红包分享
     */
    @JavascriptInterface
    @Keep
    public void shareSpellRedPack(String value) {
        // Throttled and run on the UI thread. The dialog offers only the WeChat and friend
        // buttons.
        activity.runOnUiThread(() -> {
        long nowTime=System.currentTimeMillis();
        if(nowTime -lastClickTime > 1000){
            lastClickTime = nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        JsonObject params = new JsonParser().parse(value).getAsJsonObject();
        String thumb = "http://cdn-app.shop.example/ic_launcher.png";
        if(params.has("image") && !TextUtils.isEmpty(params.get("image").getAsString())){
            thumb = params.get("image").getAsString();
        }
        String title = "超值，一起来拼红包和货品！100%中奖哦！";
        if(params.has("title") && !TextUtils.isEmpty(params.get("title").getAsString())){
            title = params.get("title").getAsString();
        }
        // miniPath and path are required, and each gets the cached user id appended with "&".
        String miniPath = params.get("miniPath").getAsString()+"&shopUserId="+UserCache.getInstance().getUserId();
        String path = params.get("path").getAsString()+"&shopUserId="+UserCache.getInstance().getUserId();

        ShareTypeDialog shareTypeDialog = new ShareTypeDialog(context);
        shareTypeDialog.hideLocalButton();
        shareTypeDialog.show();

        String[] texts = new String[]{
                title,
                path,
                ""
        };

        ShareHelper helper = new ShareHelper(activity);
        String finalThumb = thumb;
        String finalMiniPath = miniPath;
        shareTypeDialog.setListener(new ShareTypeDialog.ShareTypeListener() {
            @Override
            public void onWeChatShare() {
                // WeChat shares a mini-program card built from miniPath; texts carries the web
                // path.
                helper.shareMiNi(finalThumb,finalMiniPath,texts);
            }

            @Override
            public void onFriendShare() {
                // Friends get the web path as a link in mode 2.
                helper.webViewShareToAll(2,texts, finalThumb);
            }

            @Override
            public void onLocalShare() {

            }
        });
        });
    }


    /**
     * 拼红包商品分享
     */
    @JavascriptInterface
    @Keep
    public void shareSpellRedPackForGoods(String value) {
        // Throttled and run on the UI thread.
        activity.runOnUiThread(() -> {
        long nowTime=System.currentTimeMillis();
        if(nowTime -lastClickTime > 1000){
            lastClickTime = nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        JsonObject params = new JsonParser().parse(value).getAsJsonObject();
        String goodsImage = "https://cdn.shop.example/Bitmap%20%282%29.png";
        if(params.has("goodsImageUrl") && !TextUtils.isEmpty(params.get("goodsImageUrl").getAsString())){
            goodsImage = params.get("goodsImageUrl").getAsString();
        }
        String title = "超值，一起来拆奖";
        if(params.has("title") && !TextUtils.isEmpty(params.get("title").getAsString())){
            title = params.get("title").getAsString();
        }
        String price = "0.00";
        // price and orgPrice are kept as strings, default "0.00", and passed unchanged to the
        // poster dialog.
        if(params.has("price")){
            price = params.get("price").getAsString();
        }
        String orgPrice = "0.00";
        if(params.has("orgPrice")){
            orgPrice = params.get("orgPrice").getAsString();
        }
        String miniPath = params.get("miniPath").getAsString()+"&shopUserId="+UserCache.getInstance().getUserId();
        String path = params.get("path").getAsString()+"&shopUserId="+UserCache.getInstance().getUserId();
        int type = 0;
        if(params.has("type")){
            // type must be an integer when present; it defaults to 0.
            type = params.get("type").getAsInt();
        }

        String[] texts = new String[]{
                title,
                path,
                ""
        };

        ShareHelper helper = new ShareHelper(activity);
        // Type 1 skips the choice dialog and goes straight to the poster, which is then shared as
        // a mini program.
        if(type == 1){
            // This already runs on the UI thread, so Activity.runOnUiThread executes the runnable
            // immediately.
            activity.runOnUiThread(new PosterRunnable(this, goodsImage, price, orgPrice, helper, miniPath, title));
            return;
        }
        ShareTypeDialog shareTypeDialog = new ShareTypeDialog(context);
        shareTypeDialog.hideLocalButton();
        shareTypeDialog.show();
        // ShareActionListener holds the same values so its WeChat button can build the same
        // poster.
        shareTypeDialog.setListener(new ShareActionListener(this, goodsImage, price, orgPrice, helper, miniPath, title, texts));

        });
    }

    //商品详情
    @JavascriptInterface
    @Keep
    public void shopDetail(String value) {
        // goodsId is required. The detail URL carries mode=project, the status bar height in dp
        // and the cached token.
        String goodsId = new JsonParser().parse(value).getAsJsonObject().get("goodsId").getAsString();
        Bundle bundle = new Bundle();
        bundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/goods/detail?id=" + goodsId + "&mode=project&height=" + DensityUtils.pxToDp(ImmersionBar.getStatusBarHeight(activity)) + "&token=" + UserCache.getInstance().getToken());
        RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
    }

    //商品详情
    @JavascriptInterface
    @Keep
    public void snathDetail(String value) {
        // Builds the same detail URL as shopDetail.
        String goodsId = new JsonParser().parse(value).getAsJsonObject().get("goodsId").getAsString();
        Bundle bundle = new Bundle();
        bundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/goods/detail?id=" + goodsId + "&mode=project&height=" + DensityUtils.pxToDp(ImmersionBar.getStatusBarHeight(activity)) + "&token=" + UserCache.getInstance().getToken());
        RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
    }

    /********* 跳转 *******************************************************************/
    @JavascriptInterface
    @Keep
    public void webDirect() {
        // The navigation dialog is shown on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainNavDialog.show2(context);
            }
        });
    }


    /**
     * 客服跳转
     */
    @JavascriptInterface
    @Keep
    public void webKefu() {
        // Customer service is opened on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomerServiceHelper.openCustomerService(context);
            }
        });
    }

    /**
     * H5 根据code 跳转 当前首页页面
     *
     * @param code
     */
    @JavascriptInterface
    @Keep
    public void keshihuaUrl(String code) {
        // Maps fixed home-page codes to screens. Most user-specific destinations first check the
        // login state and open the login screen instead. Codes outside the listed cases do
        // nothing.
        switch (code) {
            // Codes 0001 to 0005 all open the main screen.
            case "key_0001":
            case "key_0002":
            case "key_0003":
            case "key_0004":
            case "key_0005":
                RouteNavigator.open("/app/main_act"); //首页
                break;
            case "key_0006":
                // Logged-out users are sent to login rather than to the destination; the same
                // pattern repeats in the gated cases below.
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/withdraw_apply");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0007":
                Bundle vipBundle = new Bundle();
                // The VIP page URL carries the status bar height in dp and the cached token.
                vipBundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/vip/home" + "?height=" + DensityUtils.pxToDp(ImmersionBar.getStatusBarHeight(activity)) + "&token=" + UserCache.getInstance().getToken());
                RouteNavigator.openWithBundle("/baseui/url_activity", vipBundle);
                break;
            case "key_0008":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/order_entrance");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0009":
                if (UserCache.getInstance().isLoggedIn()) {
                    // Codes 0009 to 0012 open the order list on tabs 1 to 4 via createOrderBundle.
                    RouteNavigator.openWithBundle("/module_user/order_entrance", createOrderBundle(1));
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0010":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.openWithBundle("/module_user/order_entrance", createOrderBundle(2));
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0011":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.openWithBundle("/module_user/order_entrance", createOrderBundle(3));
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0012":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.openWithBundle("/module_user/order_entrance", createOrderBundle(4));
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0013":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/after_sale");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0014":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/invoice_list");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0015":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/address_list");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0016":
                if (UserCache.getInstance().isLoggedIn()) {
                    String couponUrl = UrlConfig.getWebUrl() + "shop-webapp/#/couponList?queryStatus=1&token=" + UserCache.getInstance().getToken();
                    // The coupon page opens in a gray-titled web screen with queryStatus=1 and the
                    // token in the URL.
                    WebAPPActivity.startGrayTitled(activity, true, "我的卡券", couponUrl);
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0017":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/my_favorite");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0018":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/my_follow");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0019":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/my_comment");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0020":
                RouteNavigator.open("/module_user/help_center");
                break;
            case "key_0021":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/my_recommend");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0022":
                if (UserCache.getInstance().isLoggedIn()) {
                    Bundle distriBundle = new Bundle();
                    // 0022 and 0023 open the same recommend screen with type "0" and "1"; 0021
                    // opens it with no extra.
                    distriBundle.putString("type", "0");
                    RouteNavigator.openWithBundle("/module_user/my_recommend",distriBundle);
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0023":
                if (UserCache.getInstance().isLoggedIn()) {
                    Bundle distriBundle = new Bundle();
                    distriBundle.putString("type", "1");
                    RouteNavigator.openWithBundle("/module_user/my_recommend",distriBundle);
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0024":
                ShareDialogs.shareApp(activity);
                break;
            case "key_0025":
                AppLauncher.openOfficialAccount();
                break;
            case "key_0026":
                AppLauncher.openBuyerApp();
                break;
            case "key_0027":
            case "key_0028":
                // For 0027 and 0028 only logged-out users are sent to login; logged-in users get
                // no navigation.
                if (!UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0029":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/live/create_live_room");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0030":
                RouteNavigator.open("/module_user/platformchinamerchants");
                break;
            case "key_0031":
                HeadlineLauncher.openHeadline(activity);
                break;
            case "key_0032":
                RouteNavigator.open("/module_mall/mall_entrance");
                break;
            case "key_0033":
                RouteNavigator.open("/module_mall/gem_entrance");
                break;
            case "key_0034":
                // The activity service is resolved through ServiceRegistry; an unregistered
                // service sends the callback to CallbackDispatcher.
                ServiceRegistry.dispatch(ActivityLauncher.class, new ServiceCallback<ActivityLauncher>() {
                    @Override
                    public void onEmpty() {
                        CallbackDispatcher.dispatch(this);
                    }

                    @Override
                    public void onResult(ActivityLauncher navigator) {
                        navigator.launch(activity, null);
                    }
                });
                break;
            case "key_0036":
                RouteNavigator.open("/module_mall/o2o_entrance");
                break;
            // 0035 and 0037 both open the live list.
            case "key_0035":
            case "key_0037":
                RouteNavigator.open("/live/live_list");
                break;
        }
    }
}
