/*
 * Hosts a web page in a WebView with a configurable title area, native back handling, share
 * actions and a payment-result listener. The static starters pack the URL and title options into
 * Intent extras. initData reads them and dereferences the views that initView binds, so initView
 * must run first. The url field set in initData drives the later branches: which right-side icon
 * shows, what the title-bar and right-image taps open, and whether onStart and onStop resume or
 * pause the page. onDestroy restores saved system UI flags, unregisters the receiver and tears the
 * WebView down.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.config.UrlConfig;
import app.api.ApiRequest;
import app.api.ContextApiCallback;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res2.ColorIds;
import app.resource.ResourceIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.share.dialog.ShareTypeDialog;

import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.event.SearchEvent;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.share.view.ShareImgActivity;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.SoftKeyboardResizer;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.EasyTitleBar;

/**
 * The activity is itself the click listener for the back and right icons, and onClick dispatches
 * on the view id.
 */
public class WebAPPActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Kept as a field so onActivityResult can hand file-chooser results back to the same client
     * that opened the chooser.
     */
    private ChooserChromeClient chromeClient;
    /**
     * The empty default keeps the contains checks in onClick and onStop working if initData
     * returns early on a null Intent.
     */
    private String url = "";
    WebView webView;
    ProgressBar progressBar;
    EasyTitleBar titleBar;
    ConstraintLayout titleLayout;
    ImageView titleImage;
    TextView titleText;
    ImageView rightImage;
    /**
     * Stays null until registerPayReceiver runs, and unregisterPayReceiver checks for that before
     * unregistering.
     */
    PayResultReceiver payReceiver;

    private void unregisterPayReceiver() {
        if (payReceiver != null) {
            activity.unregisterReceiver(payReceiver);
        }
    }

    /**
     * Needs a non-zero bg so the custom title area shows. A 0 titleIds makes initData fall back to
     * the string title, which this starter does not set.
     */
    public static void startWithResIds(Context context, int bg, int titleIds, int rightIds, String url) {
        Intent intent = new Intent(context, WebAPPActivity.class);
        intent.putExtra("flag_int_title", titleIds);
        intent.putExtra("flag_right", rightIds);

        intent.putExtra("flag_int_bg", bg);
        intent.putExtra("flag_url", url);
        context.startActivity(intent);
    }

    /**
     * flag_int_title is left absent, so initData reads 0 and shows titleText with this title
     * instead of an image.
     */
    public static void startWithStringTitle(Context context, int bg, String title, String url) {
        Intent intent = new Intent(context, WebAPPActivity.class);
        intent.putExtra("flag_string_title", title);
        intent.putExtra("flag_int_bg", bg);
        intent.putExtra("flag_url", url);
        context.startActivity(intent);
    }

    /**
     * Uses the plain title bar and has initData paint both title containers with the app
     * background colour. The extra key is spelled flag_is_gary and must match the key initData
     * reads.
     */
    public static void startGrayTitled(Context context, Boolean isGray, String title, String url) {
        Intent intent = new Intent(context, WebAPPActivity.class);
        intent.putExtra("flag_title", title);
        intent.putExtra("flag_url", url);
        intent.putExtra("flag_is_gary", isGray);
        context.startActivity(intent);
    }

    /**
     * Opens with the plain title bar only: no background resource, so the custom title area stays
     * hidden, and an empty title hides the bar too.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebAPPActivity.class);
        intent.putExtra("flag_title", title);
        intent.putExtra("flag_url", url);
        context.startActivity(intent);
    }

    /**
     * -11 means no flags were saved. initData stores the decor view's flags only on the
     * no-background path, and onDestroy restores them only when this value has changed.
     */
    private int savedUiVisibility = -11;


    /**
     * Enables JavaScript and exposes a JSInterface to page scripts under the name web_app, built
     * from the field this.webView, which is the same object initView passes in. Zoom gestures work
     * without on-screen controls. On API 21 and up, third-party cookies are accepted and HTTP
     * content on HTTPS pages is blocked.
     */
    private void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("android");
        webView.addJavascriptInterface(new JSInterface(activity, this.webView), "web_app");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDomStorageEnabled(true); //  html5 本地存储
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void bindViews() {

        webView = (WebView) findViewById(ViewIds.webView);
        progressBar = (ProgressBar) findViewById(ViewIds.pb_progress);
        titleBar = (EasyTitleBar) findViewById(ViewIds.titleBar);
        titleLayout = findViewById(ViewIds.titleCl);
        titleImage = findViewById(ViewIds.titleImage);
        titleText = findViewById(ViewIds.titleTv);
        rightImage = findViewById(ViewIds.titleRight);
    }

    /**
     * The chrome client receives progressBar, so bindViews must already have run.
     */
    private void setupWebClients() {
        chromeClient = new ChooserChromeClient(this, progressBar);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient() {

            // Refreshes the JS bridge for the target URL, loads it in this same WebView and
            // returns false, so the link opens here and is not handed to another app.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                JSInterface.bridgeFor(activity, webView, url);
                webView.loadUrl(url);
                return false;
            }
        });
        registerPayReceiver();
    }

    /**
     * Goes back one page, giving the bridge back to a site page that is returned to.
     */
    private void goBackInPage() {
        WebBackForwardList history = webView.copyBackForwardList();
        // Index 0 is the first page, so only a positive index has a previous entry. For example,
        // at index 2 the bridge is prepared for entry 1 before goBack lands on it.
        if (history.getCurrentIndex() > 0) {
            JSInterface.bridgeFor(activity, webView, history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
        }
        webView.goBack();
    }

    private void registerPayReceiver() {
        payReceiver = new PayResultReceiver();
        // Listens for payment-result broadcasts under this action. RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering to it.
        IntentFilter intentFilter = new IntentFilter("lawuuser.wxcallback");
        ContextCompat.registerReceiver(activity, payReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void initData() {
        // With no Intent, url stays empty and all title and icon setup is skipped.
        if (getIntent() == null) {
            return;
        }
        url = getIntent().getStringExtra("flag_url");
        String title = getIntent().getStringExtra("flag_title");

        String stringTitle = getIntent().getStringExtra("flag_string_title");

        // Resource extras default to 0, which the branches below read as not provided.
        int titleRes = getIntent().getIntExtra("flag_int_title", 0);
        int bgYes = getIntent().getIntExtra("flag_int_bg", 0);
        int rightRes = getIntent().getIntExtra("flag_right", 0);


        // flag_imm hides both title containers and makes the status bar transparent, but a
        // non-empty flag_title just below makes titleBar visible again.
        boolean isImm = getIntent().getBooleanExtra("flag_imm", false);

        boolean isGray = getIntent().getBooleanExtra("flag_is_gary", false);
        if (isGray) {
            titleLayout.setBackgroundColor(getContext().getResources().getColor(ColorIds.app_bg));
            titleBar.setBackgroundColor(getContext().getResources().getColor(ColorIds.app_bg));
        }

        if (isImm) {
            titleLayout.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            setStatusBar(false, "#00ffffff");
        }
        if (StringUtils.isNotEmpty(title)) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle(title);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        // A background resource switches to the custom title area. The status bar turns
        // transparent, and the layout is padded by the status-bar height so its content sits below
        // it. For example, startWithResIds with a non-zero title id shows titleImage, while
        // startWithStringTitle leaves it 0 and shows titleText.
        if (bgYes != 0) {
            setStatusBar(false, "#00ffffff");
            titleLayout.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
            titleLayout.setBackgroundResource(bgYes);
            titleLayout.setVisibility(View.VISIBLE);
            if (titleRes != 0) {
                titleImage.setImageResource(titleRes);
            } else {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(stringTitle);
            }


        } else {
            titleLayout.setVisibility(View.GONE);

            // This is the only place savedUiVisibility changes, so only pages without a background
            // resource get their flags restored in onDestroy.
            savedUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            SoftKeyboardResizer.attach(this).listen();
        }

        if (StringUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        }

        // the explanation pages: the title bar's right side shows their example and opens their explanation
        boolean explained = url.contains("jpark-webapp/#/goldDetail") || url.contains("jpark-webapp/#/task") || url.contains("jpark-webapp/#/interests");
        // The checks are ordered and exclusive. A viphome URL gets the member icon even if it also
        // contains another route, and the Intent's rightRes is used only when no known route
        // matches.
        if (url.contains("jpark-webapp/#/viphome")) {
            rightImage.setBackgroundResource(ResourceIds.member_vipname);
            rightImage.setVisibility(View.VISIBLE);
        } else if (explained) {

            titleBar.setRightLayoutVisibility(View.VISIBLE);
            titleBar.setRightImageResource(ResourceIds.member_example);
        } else if (url.contains("jpark-webapp/#/headlineHome")) {
            rightImage.setBackgroundResource(ResourceIds.headline_search);
            rightImage.setVisibility(View.VISIBLE);
        } else {
            if (rightRes != 0) {
                rightImage.setBackgroundResource(rightRes);
                rightImage.setVisibility(View.VISIBLE);
            }
        }
        // only they act on the right side; elsewhere a lone listener would show an idle customer-service icon
        if (explained)
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            // Reads the field url at click time. The type=2 and type=1 variants are tested before
            // the generic routes, so a goldDetail URL with any other type opens nothing. Each
            // target is an explain page with the cached token appended.
            @Override
            public void onClick(View v) {
                if (WebAPPActivity.this.url.contains("jpark-webapp/#/goldDetail?type=2")) {
                    start(WebAPPActivity.this.activity, "J币说明", UrlConfig.getSiteUrl() + "jpark-webapp/#/explain?name=findJParkCurrencyDes&token=" + UserCache.getInstance().getToken());
                } else if (WebAPPActivity.this.url.contains("jpark-webapp/#/goldDetail?type=1")) {
                    start(WebAPPActivity.this.activity, "J币喜值说明", UrlConfig.getSiteUrl() + "jpark-webapp/#/explain?name=findJParkValueDes&token=" + UserCache.getInstance().getToken());
                } else if (WebAPPActivity.this.url.contains("jpark-webapp/#/interests")) {
                    start(WebAPPActivity.this.activity, "权益说明", UrlConfig.getSiteUrl() + "jpark-webapp/#/explain?name=vipName&token=" + UserCache.getInstance().getToken());
                } else if (WebAPPActivity.this.url.contains("jpark-webapp/#/task")) {
                    start(WebAPPActivity.this.activity, "任务说明", UrlConfig.getSiteUrl() + "jpark-webapp/#/explain?name=findJVluesTaskDes&token=" + UserCache.getInstance().getToken());
                }

            }
        });


    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_webview;
    }

    @Override
    public void initListener() {
        // Both icons route to onClick below, which tells them apart by id.
        findViewById(ViewIds.backIv).setOnClickListener(this);
        findViewById(ViewIds.titleRight).setOnClickListener(this);
    }

    @Override
    public void initView() {
        bindViews();
        configureWebView(this.webView);
        setupWebClients();
    }

    /**
     * Every result goes to the chrome client before the base class, so a file chooser it started
     * can be completed.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        chromeClient.handleFileChooserResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override public void onClick(View v) {
        int id = v.getId();
        // The back icon mirrors the hardware back key: it steps back in page history while
        // possible, otherwise it closes the activity.
        if (id == ViewIds.backIv) {
            if (webView.canGoBack()) {
                goBackInPage();
            } else {
                finish();
            }

        } else if (id == ViewIds.titleRight) {

            // Follows the same route order as initData's icon choice. Every page other than
            // viphome and headlineHome, including one showing an Intent-supplied icon, opens the
            // share dialog.
            if (url.contains("jpark-webapp/#/viphome")) {

                start(activity, "权益说明", UrlConfig.getSiteUrl() + "jpark-webapp/#/explain?name=vipName&token=" + UserCache.getInstance().getToken());
            } else if (url.contains("jpark-webapp/#/headlineHome")) {

                start(activity, "DemoShop头条搜索", UrlConfig.getSiteUrl() + "jpark-webapp/#/headlineSearch?token=" + UserCache.getInstance().getToken());
            } else {
                ShareTypeDialog shareTypeDialog = new ShareTypeDialog(activity);
                // The friend option is hidden, matching the empty onFriendShare below.
                shareTypeDialog.hideFriendButton();
                shareTypeDialog.show();
                shareTypeDialog.setListener(new ShareTypeDialog.ShareTypeListener() {
                    @Override public void onWeChatShare() {
                        ShareHelper shareHelper = new ShareHelper(activity);
                        // Fallback title, cover image and name, used when the server returns no
                        // share info.
                        String[] mShareData = {"有你想要的低价，快来抢购哦！", "https://static.example/shop/share_cover.png", "DemoShop商城创客版"};

                        // Share info is requested by the current page URL, and the share is sent
                        // only in onSuccess, once the response arrives.
                        ApiRequest apiRequest = ApiRequest.get("jf-jpark-app-web-api/share/getShareInfoByUrl");
                        apiRequest.setContext(getContext());
                        apiRequest.addParam("url", url);
                        apiRequest.execute(new ContextApiCallback<ShareModel>(getContext()) {
                            @Override
                            public void onSuccess(ShareModel shareModel) {
                                if (shareModel != null) {
                                    shareHelper.shareMiNi(shareModel.shareUrl, shareModel.shareTitle, new String[]{shareModel.shareTitle, shareModel.shareUrl, "DemoShop创客版"});
                                } else {
                                    shareHelper.shareMiNi("https://static.example/shop/share_cover.png", "有你想要的低价，快来抢购哦！", mShareData);
                                }
                            }
                        });
                    }

                    @Override public void onFriendShare() {

                    }

                    @Override public void onLocalShare() {
                        // This shareModel is filled inside the callback: intro and shareCodeUrl
                        // come from the server, or from fixed fallbacks when the body is null,
                        // before ShareImgActivity opens.
                        ShareModel shareModel = new ShareModel();
                        ApiRequest apiRequest = ApiRequest.get("jf-jpark-app-web-api/share/getShareInfoByUrl");
                        apiRequest.setContext(getContext());
                        apiRequest.addParam("url", url);
                        apiRequest.execute(new ContextApiCallback<ShareModel>(getContext()) {
                            @Override
                            public void onSuccess(ShareModel shareModel2) {
                                if (shareModel2 != null) {
                                    shareModel.intro = shareModel2.shareTitle;
                                    shareModel.shareCodeUrl = shareModel2.shareUrl;
                                } else {
                                    shareModel.intro = "有你想要的低价，快来抢购哦！";
                                    shareModel.shareCodeUrl = "https://static.example/shop/share_cover.png";
                                }
                                ShareImgActivity.startWithShareModel(activity, "-2", "有你想要的低价，快来抢购哦！", shareModel);
                            }
                        });
                        // The dialog closes right away, before the request completes; the callback
                        // still opens ShareImgActivity later.
                        shareTypeDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        SoftKeyboardResizer.detach();

        // Leaving a viphome page posts a SearchEvent for event-bus subscribers.
        if (!TextUtils.isEmpty(url) && url.contains("jpark-webapp/#/viphome")) {
            EventBusUtils.post(new SearchEvent());
        }
        if (savedUiVisibility != -11) {
            DisplayUtils.setStatusBarVisibility(activity, savedUiVisibility);
        }
        if (webView != null) {
            webView.clearCache(true);
        }
        unregisterPayReceiver();
        // JavaScript is switched off and history and child views are cleared before destroy()
        // releases the WebView.
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();

        super.onDestroy();
    }

    //设置回退
    //覆盖Activity类的onKeyDown(int keyCode,KeyEvent event)方法
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has history; otherwise the default
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            goBackInPage(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes WebView timers and reloads the page whenever the activity becomes visible again
        // on spikeApp or couponList pages.
        if (webView != null && url.contains("spikeApp") || url.contains("jpark-webapp/#/couponList")) {
            webView.onResume();
            webView.resumeTimers();
            webView.reload();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only spikeApp pages are paused here. pauseTimers affects all WebViews in the process,
        // and resumeTimers in onStart undoes it.
        if (webView != null && url.contains("spikeApp")) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Maps the WXPAY extra to a toast. 0 reports success and closes the page, -1 asks for a retry
     * and -2 reports cancellation. The -10 default for a missing extra, like any other code, does
     * nothing.
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int result = intent.getIntExtra("WXPAY", -10);

            if (result == 0) {
                ToastUtils.show("支付成功");
                finish();
            } else if (result == -1) {
                ToastUtils.show("支付失败，请重试");
            } else if (result == -2) {
                ToastUtils.show("您已经取消支付");
            }

        }

    }
}
