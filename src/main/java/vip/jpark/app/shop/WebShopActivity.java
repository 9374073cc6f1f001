/*
 * Hosts a web page inside an AgentWeb view and shows a "load again" view when loading fails.
 * Callers open it through start or startInNewTask, which put the URL under the extra "flag_url".
 * initData reads that URL and builds the web view, which attaches to rootLayout, so findViews must
 * have run first. The lifecycle overrides pass resume and destroy on to AgentWeb. They also check
 * agentWeb for null, because it stays null when no URL extra arrives.
 */
package vip.jpark.app.shop;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import vip.jpark.app.baseui.ui.base.BaseActivity;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.common.uitls.LogUtils;

public class WebShopActivity extends BaseActivity {

    private LinearLayout rootLayout;

    private AgentWeb agentWeb;

    private String url;
    /**
     * The retry view: it is made visible by onReceivedError and hidden again when tapped.
     */
    private LinearLayout againLoadLayout;

    private void findViews() {
        rootLayout = findViewById(R.id.ll_root);
        againLoadLayout=findViewById(R.id.againLoad);
    }

    private void initAgentWeb() {
       // The -1 layout values are MATCH_PARENT for both width and height, so the web view fills
       // rootLayout; go(url) starts loading as the chain's last step.
       agentWeb = AgentWeb.with(this)
               .setAgentWebParent(rootLayout, new ConstraintLayout.LayoutParams(-1, -1))
               .useDefaultIndicator(getResources().getColor(R.color.primary))
               .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
               .setWebViewClient(new WebViewClient() {
                   @Override
                   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                       super.onReceivedError(view, request, error);
                       // Show the "load again" view when the page fails to load
                       againLoadLayout.setVisibility(View.VISIBLE);
                   }
               })
                .createAgentWeb()
                .ready()
                .go(url);

         // Replaces the whole default user agent string with "android".
         agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android");
         // Page scripts can call the JSInterface methods through the global name "web_app".
         agentWeb.getJsInterfaceHolder().addJavaObject("web_app", new JSInterface(this, agentWeb));
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebShopActivity.class);
        intent.putExtra("flag_url", url);

        context.startActivity(intent);
    }

    public static void startInNewTask(Context context, String url) {
        Intent intent = new Intent(context, WebShopActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP reuses
        // an existing instance and closes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("flag_url", url);

        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Without an intent or extras, url and agentWeb stay null and no page loads.
        if (getIntent() == null) return;
        if (getIntent().getExtras() == null) return;
        url = getIntent().getExtras().getString("flag_url");


        LogUtils.log("WebView加载Url:" + url);

        initAgentWeb();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_url;
    }

    @Override
    public void initListener() {

        // Reloads the current page and hides the retry view until the next error.
        againLoadLayout.setOnClickListener(v -> {
            agentWeb.getUrlLoader().reload();
            againLoadLayout.setVisibility(View.GONE);
        });

    }



    @Override
    public void initView() {

        findViews();
    }

    @Override
    protected void onDestroy() {

        if (agentWeb != null) {
            agentWeb.clearWebCache();
            agentWeb.getWebLifeCycle().onDestroy();
        }

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the web history; agentWeb.back() returns true when it consumed the
        // press, otherwise the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb != null && agentWeb.back()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();

            // The finance page is reloaded each time the screen comes back
            if (url != null && url.contains("pages/dianzhu/caiwu/index")) {
                agentWeb.getUrlLoader().reload();
            }
        }
    }
}
