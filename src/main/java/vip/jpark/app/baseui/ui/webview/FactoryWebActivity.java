/*
 * Opens the URL from the "flag_url" extra in a platform WebView, with a progress bar and a close
 * button. start builds the launching intent. initView binds the views, applies the settings and
 * sets the clients. loadContent then loads the URL when it is non-empty, and onDestroy detaches
 * the WebView and destroys it.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.StringUtils;

public class FactoryWebActivity extends BaseMvpActivity {
    WebView webView;
    ProgressBar progressBar;
    TextView closeView;

    /**
     * The URL travels as the "flag_url" extra, which loadContent reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, FactoryWebActivity.class);
        intent.putExtra("flag_url", url);
        context.startActivity(intent);
    }

    private void configureWebView(WebView webView) {
        // 基础交互设置
        webView.getSettings().setJavaScriptEnabled(true);

        // 缩放设置
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // 布局适配
        webView.getSettings().setUseWideViewPort(false);

        // 其他通用配置
        webView.getSettings().setAppCacheEnabled(true);
        // NARROW_COLUMNS asks the WebView to fit text columns to the screen width, alongside the
        // wide viewport turned off above.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        webView = (WebView) findViewById(ViewIds.webView);
        progressBar = (ProgressBar) findViewById(ViewIds.pb_progress);
        // closeView is the close control, and initView makes it finish the activity.
        closeView = (TextView)findViewById(ViewIds.black);

    }
    @Override
    public void loadContent() {
        if (getIntent() == null) return;
        String flag_url = getIntent().getStringExtra("flag_url");
        // A null or empty URL leaves the web view blank instead of loading anything.
        if (StringUtils.isNotEmpty(flag_url)) {
            webView.loadUrl(flag_url);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_factory_webview;
    }

    @Override
    public void initView() {
        bindViews();
        configureWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Returning false lets the WebView load the link itself, so pages followed from the
            // first one stay in this screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (progressBar == null) return;
                // At 100 the bar is hidden. Any lower value shows it again and sets its progress,
                // so a new page load brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.clearCache(true);
            // The view is removed from its parent before destroy, so the layout no longer holds a
            // destroyed view.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
