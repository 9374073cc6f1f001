/*
 * Shows a URL in a WebView with an optional title bar and keeps the page's JS bridge matched to
 * each URL it loads. initView binds and configures the views and installs the clients. initData
 * then reads the URL and title from the Intent's extras Bundle, loads the page and registers this
 * activity on the default EventBus. Each ResponseEvent on the bus is passed into the page through
 * a script call, and onDestroy tears the WebView down and unregisters from the bus.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.ValueCallback;

import lib.json.core.JsonData;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.ViewIds;
import app.resource.LayoutIds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.event.ResponseEvent;
import vip.jpark.app.common.event.SwitchEvent;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.widget.EasyTitleBar;

/**
 * Registered with ARouter under this path so other modules can open it without referencing the
 * class. Such callers supply flag_url and optionally flag_title in the extras Bundle.
 */
@Route(path = "/baseui/web_activity")
public class WebActivity extends BaseMvpActivity {

    WebView webView;
    ProgressBar progressBar;
    EasyTitleBar titleBar;

    /**
     * Sets only flag_url, so pages opened this way hide the title bar.
     */
    public static void start(Context context, String url){
        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("flag_url",url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Wide viewport is set true and then false, so false takes effect. Unlike WebAPPActivity's
     * setup, there is no third-party cookie setting.
     */
    private void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("android");
        webView.addJavascriptInterface(new JSInterface(activity, this.webView), "web_app");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDomStorageEnabled(true); //  html5 本地存储
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void bindViews() {

        webView = (WebView) findViewById(ViewIds.webView);
        progressBar = (ProgressBar) findViewById(ViewIds.pb_progress);
        titleBar = (EasyTitleBar) findViewById(ViewIds.titleBar);
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        // Both extras come from the Bundle, so a missing Bundle returns before the page loads or
        // EventBus registration happens.
        if (getIntent().getExtras()==null){
            return;
        }
        String url = getIntent().getExtras().getString("flag_url");
        String title = getIntent().getExtras().getString("flag_title");
        Logger.logInfo("WebView加载Url:"+url);


            if (StringUtils.isNotEmpty(title)) {
                titleBar.setVisibility(View.VISIBLE);
                titleBar.setTitle(title);
            } else {
                titleBar.setVisibility(View.GONE);
            }


        if (StringUtils.isNotEmpty(url)) {
            // Prepares the bridge for the first URL before loading it, as shouldOverrideUrlLoading
            // does for later navigations.
            JSInterface.bridgeFor(activity, webView, url);
            webView.loadUrl(url);
        }

        // Registered only once the Intent has passed both checks; setChangeData relies on it, and
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    @Override
    public int getLayoutId(){
        return LayoutIds.activity_normal_webview;
    }

    @Override public void initView() {
        bindViews();
        configureWebView(this.webView);
        webView.setWebViewClient(new WebViewClient() {
            // The default implementation of this overload passes the request's URL string to the
            // String overload below.
            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);

            }

            // Refreshes the bridge for the new URL and returns false, so this WebView loads it
            // itself.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                JSInterface.bridgeFor(activity, webView, url);
                return false;
            }
        });

            // Pads the title bar by the status-bar height so its content sits below the status
            // bar.
            titleBar.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar == null) return;
                // The bar is shown and updated below 100 and hidden at 100; for example, 40 shows
                // it at 40 and 100 hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

        });
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();
    }

    /**
     * Posts SwitchEvent(false) after the default back handling; this activity does not step back
     * through in-page history.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        EventBusUtils.post(new SwitchEvent(false));
    }

    @Override
    protected void onDestroy() {
        // Removes the bridge and detaches the WebView from its parent before destroy(), then nulls
        // the field so setChangeData skips any later event.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeJavascriptInterface("web_app");
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    /**
     * 设置改变信息的接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setChangeData(ResponseEvent event) {

        // Wraps the response as a data field and calls $appobj.setChangeData in the page on the
        // main thread. The script's return value is ignored, and an exception while building the
        // JSON is only printed.
        if (webView != null) {
            JsonData json = new JsonData();

            try {
                json.put("data", event.response);
                String script = "$appobj.setChangeData(" + json.toString() + ")";
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
