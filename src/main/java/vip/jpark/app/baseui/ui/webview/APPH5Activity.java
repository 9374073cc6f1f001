/*
 * Shows a PDF inside a com.tencent.smtt WebView by loading a bundled HTML page from the app assets
 * and passing it the remote PDF address as its query string. initView binds the views, applies the
 * WebView settings and attaches the chrome client. loadContent then uses those bound views to pick
 * the document from the "flag_url" intent extra. Pages can call back into the app through the
 * "web_app" JavaScript object, and file-chooser results from onActivityResult are handed to the
 * chrome client.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.route.RouteNavigator;

import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.widget.EasyTitleBar;

public class APPH5Activity extends BaseMvpActivity {
    EasyTitleBar titleBar;
    LinearLayout container;
    ProgressBar progressBar;
    WebView webView;

    private TbsChooserChromeClient chromeClient;

    /**
     * 配置 WebView 基础设置
     */
    private void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("android");
        // Makes JsBridge reachable from page scripts as web_app, so a page can call
        // web_app.goDetail(id), web_app.goLogin() or web_app.onFinish().
        webView.addJavascriptInterface(new JsBridge(), "web_app");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(0);
        }
    }

    /**
     * JS 交互类，映射本地方法
     */
    public class JsBridge {

        @JavascriptInterface
        public void goDetail(String id) {
            RouteNavigator.openGoodsDetailById(id);
        }

        @JavascriptInterface
        public void goLogin() {
            RouteNavigator.openLogin();
        }

        @JavascriptInterface
        public void onFinish() {
            finish();
        }
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        titleBar = (EasyTitleBar) findViewById(ViewIds.titleBar);
        webView = (WebView) findViewById(ViewIds.webView);
        progressBar = (ProgressBar) findViewById(ViewIds.pb_progress);
        container = (LinearLayout) findViewById(ViewIds.fragment);
    }

    /**
     * 初始化 WebChromeClient
     */
    private void setupWebChrome() {
        // The chrome client is given the progress bar, so bindViews must run before this. It is
        // kept in a field because onActivityResult forwards file-chooser results to it.
        chromeClient = new TbsChooserChromeClient(this, progressBar);

        webView.setWebChromeClient(chromeClient);
        // Pads the container by the status bar height so the content starts below the bar.
        container.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void loadContent() {
        // A missing extra reads as 0 and falls into the last branch, which loads J.pdf and leaves
        // the title as the layout set it. Values 1 and 2 each set their own title before loading
        // their document.
        int flag_url = this.getIntent().getIntExtra("flag_url", 0);
        if (flag_url == 1) {
            titleBar.setTitle("ACME创客版隐私政策");
            webView.loadUrl("file:///android_asset/pdf.html?http://cdn.acme.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.pdf ");
        } else if (flag_url == 2) {
            titleBar.setTitle("ACME创客版用户协议");
            webView.loadUrl("file:///android_asset/pdf.html?http://cdn.acme.example/user.pdf");
        } else {
            webView.loadUrl("file:///android_asset/pdf.html?http://cdn.acme.example/J.pdf");

        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_webview_app;
    }

    @Override
    public void initListeners() {
        findViewById(ViewIds.back).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initView() {
        bindViews();
        configureWebView(webView);
        setupWebChrome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 交给 ChromeClient 处理返回结果
        chromeClient.handleFileChooserResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Clears the cache and destroys the view before super.onDestroy. Nulling the field stops
        // later code from reaching a destroyed view, and the check covers the case where initView
        // never bound it.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
