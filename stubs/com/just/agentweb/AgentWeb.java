// Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWeb).
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A WebView set up and placed in a parent view by a builder: with(...).setAgentWebParent(...)
 * .useDefaultIndicator(color)...createAgentWeb().ready().go(url). A thin progress bar over the
 * page shows loading.
 */
public class AgentWeb {
    private final WebView mWebView;
    private final IAgentWebSettings mAgentWebSettings;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.mActivity;
        mWebView = new WebView(activity);
        FrameLayout webParentLayout = new FrameLayout(activity);
        webParentLayout.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(builder.mIndicatorColor));
        indicator.setVisibility(View.GONE);
        int height = (int) (2 * activity.getResources().getDisplayMetrics().density + 0.5f);
        webParentLayout.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        builder.mViewGroup.addView(webParentLayout, builder.mIndex, builder.mLayoutParams);

        mAgentWebSettings = builder.mAgentWebSettings != null
                ? builder.mAgentWebSettings : AbsAgentWebSettings.getInstance();
        mAgentWebSettings.toSetting(mWebView);

        WebChromeClient chromeClient = builder.mWebChromeClient != null
                ? builder.mWebChromeClient : new WebChromeClient();
        // The given client is installed itself and moves the bar only if its onProgressChanged
        // reaches this class; the library wraps the client in its own, which updates the indicator
        // itself.
        chromeClient.indicator = indicator;
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());

        if (mAgentWebSettings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) mAgentWebSettings).bindAgentWebSupport(this);
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String k, Object v) {
                // Registers the object without checks; the library throws when the object has no
                // method annotated with @JavascriptInterface.
                mWebView.addJavascriptInterface(v, k);
                return this;
            }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace() {
            @Override
            public void callJs(String js, ValueCallback<String> callback) {
                mWebView.evaluateJavascript(js, callback);
            }
        };
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mAgentWebSettings;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                mWebView.loadUrl(url);
            }

            @Override
            public void reload() {
                mWebView.reload();
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                if (mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.destroy();
            }
        };
    }

    public IEventHandler getIEventHandler() {
        return this::back;
    }

    /**
     * Goes back one page in the WebView; false when there is no earlier page.
     */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        // Only the WebView cache is cleared here; the library also clears the page history and
        // form data.
        mWebView.clearCache(true);
    }

    public void destroy() {
        getWebLifeCycle().onDestroy();
    }

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    /**
     * First step: where the web view goes.
     */
    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            return setAgentWebParent(v, -1, lp);
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, int index, ViewGroup.LayoutParams lp) {
            CommonBuilder builder = new CommonBuilder(mActivity);
            builder.mViewGroup = v;
            builder.mIndex = index;
            builder.mLayoutParams = lp;
            return new IndicatorBuilder(builder);
        }
    }

    /**
     * Second step: the progress bar.
     */
    public static final class IndicatorBuilder {
        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            mBuilder.mIndicatorColor = color;
            return mBuilder;
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(0xFF1AAD19);
        }
    }

    /**
     * Last step: clients and settings, then createAgentWeb.
     */
    public static final class CommonBuilder {
        private final Activity mActivity;
        private ViewGroup mViewGroup;
        private int mIndex = -1;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private IAgentWebSettings mAgentWebSettings;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;

        CommonBuilder(Activity activity) {
            mActivity = activity;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        /**
         * How strictly JavaScript interfaces are checked; on current Android versions both levels
         * accept the objects given to addJavaObject, so it is only kept.
         */
        public CommonBuilder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            mAgentWebSettings = agentWebSettings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
