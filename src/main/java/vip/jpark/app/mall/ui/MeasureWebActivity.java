/*
 * Shows an HTML string passed through the "html" extra in an X5 WebView set up with JavaScript and
 * DOM storage on, zoom off and a wide-viewport overview layout. start packs the string into the
 * Intent, and initView reads it, sets up the view and loads it with no base URL. Pause, resume and
 * destroy are passed on to the WebView.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import vip.jpark.app.shop.R;

/**
 * 展示传入的 HTML 内容
 */
@Route(path = "/module_mall/measure")
public final class MeasureWebActivity extends BaseMvpActivity {
    WebView webView;
    /**
     * Stays "" when the Intent has no extras, so an empty page is loaded.
     */
    private String htmlContent = "";

    /**
     * 入口方法
     *
     * @param context 上下文对象
     * @param html    html 内容
     */
    public static void start(Context context, String html) {
        Intent intent = new Intent(context, MeasureWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_measure_web;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            htmlContent = bundle.getString("html");
        }

        // Video parameters are applied only when an extension object is returned.
        com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension x5WebViewExtension = webView.getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            // 配置 X5 视频播放参数
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            x5WebViewExtension.invokeMiscMethod("setVideoParams", data);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Loads the clicked URL itself and returns true, so navigation stays inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });

        // Runs on every layout pass until some view in the window has text containing the host
        // string. The first such view is made INVISIBLE, which keeps its space, and the listener
        // then removes itself.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ArrayList<View> allViews = new ArrayList<>();
                        getWindow().getDecorView().findViewsWithText(allViews, "qiniu.mallhost.example", View.FIND_VIEWS_WITH_TEXT);
                        if (!allViews.isEmpty()) {
                            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            allViews.get(0).setVisibility(View.INVISIBLE);
                        }
                    }
                });

        // With a null base URL, relative links in the content have no base to resolve against.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
