package vip.jpark.app.baseui.ui.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import d.k.c.f_2;
import d.k.c.i_2;
import d.k.c.l_2;
import d.k.c.o_2;
import d.k.c.q;
import d.l.a.h_2;

import i.b0;
import i.h0;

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

    private WebView webView;
    Context context;
    Activity activity;
    private AgentWeb agentWeb;
    private BaseWebFragment fragment;

    public JSInterface(Activity context, WebView webView) {
        this.context = context;
        this.activity = context;
        this.webView = webView;
    }

    public JSInterface(Activity context, AgentWeb agentWeb) {
        this.context = context;
        this.activity = context;
        this.agentWeb = agentWeb;
    }

    public JSInterface(Activity context, BaseWebFragment fragment) {
        this.context = context;
        this.activity = context;
        this.fragment = fragment;
    }

    private Bundle createOrderBundle(int orderIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("ORDER_INDEX", orderIndex);
        return bundle;
    }

    //finish
    private void finishActivity() {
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
        if (agentWeb != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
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
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finishActivity();
                    }
                }
            };
        }else {
            return;
        }
        ThreadUtils.runOnUiThread(runnable);
    }

    private long lastClickTime = 0;
    //好友分享。
    @JavascriptInterface
    @Keep
    public void goShare(final String paramsJson) {
        activity.runOnUiThread(()->{
            long nowTime=System.currentTimeMillis();
            if(nowTime-lastClickTime>1000){
                lastClickTime=nowTime;
            }else{
                ToastUtils.showWarning("您操作太频繁了，休息一下~");
                return;
            }
            o_2 params = new q().a(paramsJson).c();
            String pagePath = params.a("pagePath").e();
            String id = "";
            if(params.b("id")){
                id = params.a("id").e();
            }
            String url = params.a("url").e();
            String description="";
            if(params.b("description")){
                description = params.a("description").e();
            }
            String thumb = "https://cdn.shop.example/shop/maker_share.png";
            if(params.b("thumb")){
                thumb = params.a("thumb").e();
            }
            String type = params.a("type").e();
            String title = "DEMO示例商城店主版";
            if(params.b("title")){
                title = params.a("title").e();
            }
            String newUrl;
            if(type.equals("2")){
                newUrl = url + "&source=1";
                newUrl += ("&channelId=" + UserCache.getInstance().getChannelId());
            }else {
                newUrl = url + "&shopId=" + UserCache.getInstance().getShopId();
            }
            String[] texts=new String[]{title,newUrl,description};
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
                    if(StringUtils.isNotEmpty(finalType) && finalType.equals("COURSE")){//课程
                        shareModel.shareUrl = finalNewUrl + "&sharePhone=" + UserCache.getInstance().getPhone();
                        shareModel.intro = finalDescription;
                        shareModel.shareCodeUrl = finalThumb;
                        ShareImgActivity.startWithShareModel(context, "-4", finalId, shareModel);
                        friendShareDialog.dismiss();
                    } else if(StringUtils.isNotEmpty(finalNewUrl) && StringUtils.isNotEmpty(finalType) && finalType.equals("AD")){//广告
                        ApiRequest request = ApiRequest.get("shop-app-web-api/share/getShareInfoByUrl");
                        request.setContext(activity);
                        request.addParam("url", (Object) params.a("url").e());
                        request.execute(new ContextApiCallback<ShareModel>(activity){
                            @Override
                            public void onSuccess(ShareModel result) {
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
        copyText(text,true);
    }

    //关注刷新
    @JavascriptInterface
    @Keep
    public void attentionRefresh(String message) {
        o_2 params = new q().a(message).c();
        if (params.b("contentNumberId")) {
            String userId = params.a("contentNumberId").e();
            int status = params.a("attentionStatus").a();
            EventBusUtils.post(new FollowEvent(userId, status));
            o_2 jsonObject1 = new o_2();
            jsonObject1.a("followId", userId);
            jsonObject1.a("followVal", status);
            EventBusUtils.post(new ResponseEvent(params));
        }else {
            ToastUtils.show("缺少参数，请检查~");
        }
    }

    //登录
    @JavascriptInterface
    @Keep
    public void login(String param) {
        ActivityEvent loginEvent = new ActivityEvent(param, activity);
        EventBusUtils.post(loginEvent);
    }

    //Banner 跳转
    @JavascriptInterface
    @Keep
    public void bannerjump(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (url.contains("shop-activity/#/index")) {
            String userId = UserCache.getInstance().getUserId();
            if (StringUtils.isNotEmpty(userId)) {
                String preUrl = url + "?userId=" + userId + "&come=1";
                FactoryWebActivity.start(this.context, preUrl);
            } else {
                ToastUtils.show("请登录后进行预约");
                RouteNavigator.openLogin();
            }
        } else if (url.contains("type=") && url.contains("id=")) {              //跳转商品或者店铺
            if (url.contains("type=1")) {                                       //商品
                String id = url.split("id=")[1];
                RouteNavigator.openGoodsDetail(Long.parseLong(id));
            } else if (url.contains("type=2")) {
                url.split("&id=");
            }
        } else {
            WebActivity.start(this.context, url);
        }
    }

    //任务跳转
    @JavascriptInterface
    @Keep
    public void dotask(String functionNum) {
        switch (functionNum) {
            case "01":  //已经完成
                ToastUtils.show("该任务已经完成，请尝试其他任务！");
                break;
            case "03":
                RouteNavigator.open("/module_user/user_profile");
                break;
            case "04":  //先复制再关注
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
                Bundle bundle2 = new Bundle();
                bundle2.putInt("ORDER_INDEX", 4);
                RouteNavigator.openWithBundle("/module_user/order_entrance", bundle2);
                break;
            case "07":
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
    }

    private void shareInvitation() {
        String phone = UserCache.getInstance().getPhone();
        if (StringUtils.isEmpty(phone)) return;
        String sharePreUrl = UrlConfig.getWebUrl() + "shop-goods/#/join?sharePhone=";
        String url = sharePreUrl + phone;
        String[] shareArray = new String[]{"DEMO示例商城", url, "全球首家珠宝DIY平台，DEMO示例商城依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。"};
        String[] twoAarray = new String[]{"DEMO示例商城", url, "全球首家珠宝DIY平台，DEMO示例商城依托移动互联网平台，将上下游资源进行整合，把C端消费者和M端制造商直接连接起来，实现消费者与工厂的无缝连接，实现供应链成本最小化，透明化，为消费者提供性价比最高的消费体验。"};
        ShareBottomDialog.Builder builder = new ShareBottomDialog.Builder();
        builder.setShareType(5);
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
                    if (type == 3 || type == 1) {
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
        SwitchEvent event = new SwitchEvent(play);
        EventBusUtils.post(event);
    }

    //商品分享
    @JavascriptInterface
    @Keep
    public void projectShare(final String paramsJson) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
        } else {
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        o_2 params = new q().a(paramsJson).c();
        String pagePath = "";
        if (params.b("path")) pagePath = params.a("path").e();
        String description = "";
        if (params.b("desc")) description = params.a("desc").e();
        String thumb = "https://cdn.shop.example/shop/maker_share.png";
        if (params.b("image")) thumb = params.a("image").e();
        String type = "";
        if (params.b("type")) type = params.a("type").e();
        String id = "";
        if (params.b("id")) {
            id = params.a("id").e();
        }
        String url = "";
        if (params.b("url")) url = params.a("url").e();
        String title = "DEMO示例商城店主版";
        if (params.b("title")) title = params.a("title").e();

        ShareTypeDialog shareTypeDialog = new ShareTypeDialog(context);
        if (StringUtils.isNotEmpty(type) && type.equals("COURSE")) {
            AppPrefs.getExistingInstance().getEditor().putString("lesson_id", id).apply();
        } else if (StringUtils.isNotEmpty(type) && !type.equals("CHANNEL")) {
            shareTypeDialog.hideFriendButton();
        }
        shareTypeDialog.show();
        String pagePath1 = pagePath;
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
        String[] array = new String[]{url1 + "shopUID=" + UserCache.getInstance().getShopId()};
        shareTypeDialog.setListener(new ShareOptionListener(this, description, thumb, title, type, array, params, pagePath1, shareTypeDialog, id));

    }

    //商城首页
    @JavascriptInterface
    @Keep
    public void goHome() {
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
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex",4);
        RouteNavigator.openWithBundle("/app/main_act", bundle);
        activity.finish();
    }

    //更改资讯文章状态
    @JavascriptInterface
    @Keep
    public void editNewsInfo(String paramsJson) {
        o_2 params = new q().a(paramsJson).c();
        EventBusUtils.post(new ResponseEvent(params));
    }

    //登录
    @JavascriptInterface
    @Keep
    public void goLogin() {
        RouteNavigator.openLogin();
        finishActivity();
    }

    //未登录跳转
    @JavascriptInterface
    @Keep
    public void noLogin() {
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
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path + "&shopUID=" + UserCache.getInstance().getShopId();
        req.miniprogramType = 0;
        iwxapi.sendReq(req);
    }

    //图片预览
    @JavascriptInterface
    @Keep
    public void preview(String jsonStr) {
        o_2 params = new q().a(jsonStr).c();
        int idx = params.a("idx").a();
        i_2 dataList = params.a("dataList").b();
        List<DetailBannerItem> items = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            l_2 item = dataList.get(i);
            DetailBannerItem bannerItem = new DetailBannerItem();
            boolean video = item.c().a("type").a() == 1;
            bannerItem.isVideo = video;
            String url = item.c().a("url").e();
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
        shareWithParams(params, 0);
    }

    //分享图片到微信
    @JavascriptInterface
    @Keep
    public void onSharePoster(String params) {
        shareWithParams(params, 2);
    }

    //跳转直播间
    @JavascriptInterface
    @Keep
    public void jumpLive(String roomId) {
        Logger.logInfo("跳转直播:" + roomId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ServiceRegistry.dispatch(LiveNavigator.class, new ServiceCallback<LiveNavigator>() {
                    @Override
                    public void onEmpty() {
                        CallbackDispatcher.dispatch(this);
                    }

                    @Override
                    public void onResult(LiveNavigator liveBridge) {
                        Log.d("sdadasdasda14", "roomId");
                        ApiRequest request = ApiRequest.get("/shop-appstore-web-api/liveroom/getRoomByid");
                        request.setContext(activity);
                        request.addParam("roomId", (Object) roomId);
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
            o_2 value = new q().a(params).c();
            String url = value.a("url").e();
            String title = value.a("title").e();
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
        RouteNavigator.openGoodsDetailById(data);
    }

    //跳转商品详情
    @JavascriptInterface
    @Keep
    public void goShop(String data) {
        RouteNavigator.openGoodsDetailById(data);
    }

    //首页跳转优惠券商品列表
    @JavascriptInterface
    @Keep
    public void goShopList(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.couponInfo, data);
        RouteNavigator.openWithBundle("/module_mall/coupon_goods", bundle);
    }

    //小程序分享
    public void shareWithParams(String params, int type) {
        o_2 value = new q().a(params).c();
        //路径
        String pagePath = "pages/index/index";
        if (value.b("pagePath")) {
            pagePath = value.a("pagePath").e();
        }
        if (value.b("id")) {
            value.a("id").e();
        }
        String shareUrl = value.a("url").e();
        String shareDesc = "";
        if (value.b("description")) {
            shareDesc = value.a("description").e();
        }
        String shareImgUrl = "http://cdn-app.shop.example/ic_launcher.png";
        if (value.b("thumb")) {
            shareImgUrl = value.a("thumb").e();
        }
        String shopUid;
        if (value.b("shopUid")) {
            shopUid = value.a("shopUid").e();
        } else {
            shopUid = UserCache.getInstance().getShopId();
        }
        if (shareUrl.contains("?")) {
            shareUrl += "&";
        } else {
            shareUrl += "?";
        }

        shareUrl += "shopUID=" + shopUid;

        String title = "DEMO示例商城";
        if (value.b("title")) {
            title = value.a("title").e();
        }
        String shareCotent = shareDesc;

        String[] texts = new String[]{shareCotent, shareUrl, title};

        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.show();
        shareDialog.setListener(new SharePosterListener(this, pagePath, shopUid, shareImgUrl, texts, type, shareDesc, shareUrl, title));
    }

    //跳转h5页面
    @JavascriptInterface
    @Keep
    public void goh5HomePage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("flag_url", url);
        RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
    }

    //跳转h5详情或小程序
    @JavascriptInterface
    @Keep
    public void goh5Detail(String param) {
        int appConfig = 2;
        String originId = "";
        String url = param;
        try {
            // 尝试解析为 JSON 对象
            o_2 value = new q().a(param).c();
            // 从 JSON 对象获取 path
            if (value.b("path")) {
                url = value.a("path").e(); // 获取实际的 url
            }
            // 从 JSON 对象获取 appConfig
            if (value.b("appConfig")) {
                appConfig = value.a("appConfig").a();
            }
            // 从 JSON 对象获取 targetOriginalId
            if (value.b("targetOriginalId")) {
                originId = value.a("targetOriginalId").e();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 判断 appConfig 并处理 url
        if (appConfig == 1) {
            // 如果 appConfig 为 1，启动小程序
            UrlNavigator.launchMiniProgram(url, originId);
        } else {
            // 页面链接需要增加高度参数
            if (url.contains("shop-uniapp/#/pages/groupBuy/seckill")) {
                Bundle bundle = new Bundle();
                bundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/groupBuy/seckill?height=" + DensityUtils.pxToDp(h_2.b(activity)));
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
            } else if (url.contains("pages/groupBuy/list")) {
                Bundle bundle = new Bundle();
                bundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/groupBuy/list?height=" + DensityUtils.pxToDp(h_2.b(activity)));
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
            } else {
                String heightParam = "&height=" + DensityUtils.pxToDp(h_2.b(activity));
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
        Log.e("JsBridge", value);
        o_2 jsonObject = new q().a(value).c();
        f_2 gson = new f_2();
        CourseModel data = gson.a(jsonObject, CourseModel.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("lesson_info", data);
        RouteNavigator.openWithBundle("/app/home/submit", bundle);
    }

    @JavascriptInterface
    @Keep
    public void goClassDetail(String lessonId) {
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lessonId);
        RouteNavigator.openWithBundle("/app/home/study", bundle);
    }

    @JavascriptInterface
    @Keep
    public void goCoursePay(String value) {
        Log.e("JsBridge", value);
        o_2 jsonObject = new q().a(value).c();
        if (!jsonObject.b("orderId")) {
            ToastUtils.show("数据异常~");
            return;
        }
        String payName = jsonObject.a("payName").e();
        String code = jsonObject.a("code").e();
        String orderId = jsonObject.a("orderId").e();
        String amount = jsonObject.a("payAmount").e();
        String courseInfoId = jsonObject.a("courseInfoId").e();
        String courseInfoCode = jsonObject.b("courseInfoCode") ? jsonObject.a("courseInfoCode").e() : "";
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
        ServiceRegistry.dispatch(OrderNavigator.class, callback);

    }

    @JavascriptInterface
    @Keep
    public void goApplyLive() {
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
        String url = UrlConfig.getWebUrl() + "shop-webapp/#/role?mobile=" +
                UserCache.getInstance().getPhone() + "&token=" + UserCache.getInstance().getToken();
        Bundle bundle = new Bundle();
        bundle.putString("flag_title", "申请状态");
        bundle.putString("flag_url", url);
        RouteNavigator.openWithBundle("/baseui/url_activity", bundle);
        finishActivity();
    }

    @JavascriptInterface
    @Keep
    public void goCustomerService() {
        CustomerServiceHelper.openCustomerService(activity);
    }

    //提现申请
    @JavascriptInterface
    @Keep
    public void goWithdrawApply() {
        RouteNavigator.open("/module_user/withdraw_apply");
    }


    /**
     * 支付
     */
    @JavascriptInterface
    @Keep
    public void purchase(String memberLevelType) {

        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId);
        String token = AppPrefs.getExistingInstance().getString(AppConstants.spTokenKey, "");
        Map<String, String> map = new HashMap<>();
        map.put("memberLevelType",memberLevelType);
        map.put("token", token);
        f_2 gson = new f_2();
        String mapJson = gson.a(map);
        h0 requestBody = h0.a(b0.b("application/json"), mapJson);

        ApiRequest request = ApiRequest.post("shop-mall/weixin/purchaseMemberPay");
        request.useJsonServer();
        request.setContext(context);
        request.setBody(requestBody);
        request.execute(new ContextApiCallback<AliPayInfo>(context) {
            @Override
            public void onSuccess(AliPayInfo data) {
                if (data != null) {
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    req.packageValue = data.getPackageX();
                    req.sign = data.getSign();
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
        long nowTime=System.currentTimeMillis();
        if(nowTime-lastClickTime>1000){
            lastClickTime=nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        o_2 params = new q().a(value).c();
        params.a("pagePath").e();
        if(params.b("id")){
            params.a("id").e();
        }
        String url = params.a("url").e();
        String description="";
        if(params.b("description")){
            description = params.a("description").e();
        }
        String thumb = "https://cdn.shop.example/shop/maker_share.png";
        if(params.b("thumb")){
            thumb = params.a("thumb").e();
        }
        params.a("type").e();
        String title = "DEMO创客";
        if(params.b("title")){
            title = params.a("title").e();
        }
        String newUrl = url + "&platform=1&callLogin=false&comeType=false";
        newUrl += ("&referrerPhone=" + UserCache.getInstance().getPhone());
        newUrl += ("&shopId=" + UserCache.getInstance().getShopId());

        String[] texts=new String[]{description,newUrl,title};
        ShareTypeDialog friendShareDialog = new ShareTypeDialog(context);
        friendShareDialog.hideLocalButton();
        friendShareDialog.show();
        friendShareDialog.setListener(new WechatShareListener(this, texts, thumb, description));
    }

    /**
     * 分享网页
     */
    @JavascriptInterface
    @Keep
    public void goWXShareForBJS(String value) {
        long nowTime=System.currentTimeMillis();
        if(nowTime-lastClickTime>1000){
            lastClickTime=nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        o_2 params = new q().a(value).c();
        String url = params.a("url").e();
        String description="";
        if(params.b("description")){
            description = params.a("description").e();
        }
        String thumb = "https://cdn.shop.example/shop/maker_share.png";
        if(params.b("thumb")){
            thumb = params.a("thumb").e();
        }
        String title = "DEMO创客";
        if(params.b("title")){
            title = params.a("title").e();
        }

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
    }


    /**
     * 招商活动分享
     */
    @JavascriptInterface
    @Keep
    public void goWXShareForRecruit(String value) {
        long nowTime = System.currentTimeMillis();
        if(nowTime - lastClickTime > 1000){
            lastClickTime = nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        o_2 params = new q().a(value).c();
        String type = params.a("type").e();
        String path = params.a("path").e();
        String mpCode = "";
        if(params.b("mpCode")){
            mpCode = params.a("mpCode").e();
        }
        String thumb = "https://cdn.shop.example/shop/maker_share.png";
        if(params.b("thumb") && !TextUtils.isEmpty(params.a("thumb").e())){
            thumb = params.a("thumb").e();
        }
        Log.e("ShareLog","path:"+path);
        String title = "邀您一起开店，一起赚钱";
        if(params.b("title") && !TextUtils.isEmpty(params.a("title").e())){
            title = params.a("title").e();
        }

        String[] texts = new String[]{
                title,
                path,
                ""
        };

        if("0".equals(type)){       //微信小程序
            new ShareHelper((Activity)context).shareMiNi(thumb,path,texts);
        }else if("1".equals(type)){ //微信朋友圈
            new ShareHelper((Activity) context).webViewShareToAll(2,texts,thumb);
        }else if("2".equals(type)){ //统一码
            PosterSharingActivity.launcher.start(activity,"id",mpCode);
        }
    }

    /**
     * 拼红包分享
     */
    @JavascriptInterface
    @Keep
    public void shareSpellRedPack(String value) {
        long nowTime=System.currentTimeMillis();
        if(nowTime -lastClickTime > 1000){
            lastClickTime = nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        o_2 params = new q().a(value).c();
        String thumb = "http://cdn-app.shop.example/ic_launcher.png";
        if(params.b("image") && !TextUtils.isEmpty(params.a("image").e())){
            thumb = params.a("image").e();
        }
        String title = "超值，一起来拼红包和货品！100%中奖哦！";
        if(params.b("title") && !TextUtils.isEmpty(params.a("title").e())){
            title = params.a("title").e();
        }
        String miniPath = params.a("miniPath").e()+"&shopUserId="+UserCache.getInstance().getUserId();
        String path = params.a("path").e()+"&shopUserId="+UserCache.getInstance().getUserId();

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
                helper.shareMiNi(finalThumb,finalMiniPath,texts);
            }

            @Override
            public void onFriendShare() {
                helper.webViewShareToAll(2,texts, finalThumb);
            }

            @Override
            public void onLocalShare() {

            }
        });
    }


    /**
     * 拼红包商品分享
     */
    @JavascriptInterface
    @Keep
    public void shareSpellRedPackForGoods(String value) {
        long nowTime=System.currentTimeMillis();
        if(nowTime -lastClickTime > 1000){
            lastClickTime = nowTime;
        }else{
            ToastUtils.showWarning("您操作太频繁了，休息一下~");
            return;
        }
        o_2 params = new q().a(value).c();
        String goodsImage = "https://cdn.shop.example/Bitmap%20%282%29.png";
        if(params.b("goodsImageUrl") && !TextUtils.isEmpty(params.a("goodsImageUrl").e())){
            goodsImage = params.a("goodsImageUrl").e();
        }
        String title = "超值，一起来拆奖";
        if(params.b("title") && !TextUtils.isEmpty(params.a("title").e())){
            title = params.a("title").e();
        }
        String price = "0.00";
        if(params.b("price")){
            price = params.a("price").e();
        }
        String orgPrice = "0.00";
        if(params.b("orgPrice")){
            orgPrice = params.a("orgPrice").e();
        }
        String miniPath = params.a("miniPath").e()+"&shopUserId="+UserCache.getInstance().getUserId();
        String path = params.a("path").e()+"&shopUserId="+UserCache.getInstance().getUserId();
        int type = 0;
        if(params.b("type")){
            type = params.a("type").a();
        }

        String[] texts = new String[]{
                title,
                path,
                ""
        };

        ShareHelper helper = new ShareHelper(activity);
        if(type == 1){
            activity.runOnUiThread(new PosterRunnable(this, goodsImage, price, orgPrice, helper, miniPath, title));
            return;
        }
        ShareTypeDialog shareTypeDialog = new ShareTypeDialog(context);
        shareTypeDialog.hideLocalButton();
        shareTypeDialog.show();
        shareTypeDialog.setListener(new ShareActionListener(this, goodsImage, price, orgPrice, helper, miniPath, title, texts));

    }

    //商品详情
    @JavascriptInterface
    @Keep
    public void shopDetail(String value) {
        String goodsId = new q().a(value).c().a("goodsId").e();
        Bundle bundle = new Bundle();
        bundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/goods/detail?id=" + goodsId + "&mode=project&height=" + DensityUtils.pxToDp(h_2.b(activity)) + "&token=" + UserCache.getInstance().getToken());
        RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
    }

    //商品详情
    @JavascriptInterface
    @Keep
    public void snathDetail(String value) {
        String goodsId = new q().a(value).c().a("goodsId").e();
        Bundle bundle = new Bundle();
        bundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/goods/detail?id=" + goodsId + "&mode=project&height=" + DensityUtils.pxToDp(h_2.b(activity)) + "&token=" + UserCache.getInstance().getToken());
        RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
    }

    /********* 跳转 *******************************************************************/
    @JavascriptInterface
    @Keep
    public void webDirect() {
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
        switch (code) {
            case "key_0001":
            case "key_0002":
            case "key_0003":
            case "key_0004":
            case "key_0005":
                RouteNavigator.open("/app/main_act"); //首页
                break;
            case "key_0006":
                if (UserCache.getInstance().isLoggedIn()) {
                    RouteNavigator.open("/module_user/withdraw_apply");
                } else {
                    RouteNavigator.openLogin();
                }
                break;
            case "key_0007":
                Bundle vipBundle = new Bundle();
                vipBundle.putString("flag_url", UrlConfig.getWebUrl() + "shop-uniapp/#/pages/vip/home" + "?height=" + DensityUtils.pxToDp(h_2.b(activity)) + "&token=" + UserCache.getInstance().getToken());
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
            case "key_0035":
            case "key_0037":
                RouteNavigator.open("/live/live_list");
                break;
        }
    }
}
