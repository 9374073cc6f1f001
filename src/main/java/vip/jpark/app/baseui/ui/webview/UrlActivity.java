/*
 * Shows the URL from the "flag_url" extra in an AgentWeb view placed inside the root layout, with
 * the title bar shown only when "flag_title" is non-empty. initView binds the title bar and root
 * layout first. initData then reads the extras, sets up the title, creates AgentWeb, loads the URL
 * and registers the "web_app" bridge. onResume, onDestroy and the back key are forwarded to
 * AgentWeb whenever it exists.
 */
package vip.jpark.app.baseui.ui.webview;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.widget.EasyTitleBar;

@Route(path = "/baseui/url_activity")
public class UrlActivity extends BaseMvpActivity {

    private AgentWeb agentWeb;
    private LinearLayout rootLayout;
    private EasyTitleBar titleBar;
    private String url;

    private void bindTitleBar() {
        titleBar = findViewById(ViewIds.titleBar);
        rootLayout = findViewById(ViewIds.ll_root);
        // Top padding equal to the status bar height keeps the title below the status bar.
        titleBar.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
    }

    /**
     * go(url) starts loading right away, and the bridge is registered only afterwards. The -1
     * values are MATCH_PARENT in both directions.
     */
    private void setupAgentWeb() {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootLayout, new ConstraintLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(ColorIds.primary))
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getJsInterfaceHolder().addJavaObject("web_app", new vip.jpark.app.baseui.ui.webview.JSInterface(activity, agentWeb));
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Returning early leaves agentWeb null, which is why onResume, onDestroy and onKeyDown all
        // check it.
        if (getIntent() == null) return;
        if (getIntent().getExtras() == null) return;
        url = getIntent().getExtras().getString("flag_url");
        String title = getIntent().getExtras().getString("flag_title");
        Logger.logInfo("WebView加载Url:" + url);

        if (StringUtils.isNotEmpty(title)) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle(title);
        } else {
            applyNoTitleStyle();
            titleBar.setVisibility(View.GONE);
        }

        setupAgentWeb();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_url;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        bindTitleBar();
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back() returns true when AgentWeb consumed the key by stepping back in the history;
            // otherwise default handling closes the screen.
            if (agentWeb != null && agentWeb.back()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onResume();
    }
}
