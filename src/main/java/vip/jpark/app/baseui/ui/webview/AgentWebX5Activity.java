/*
 * Loads the URL from the "flag_url" extra into an AgentWeb instance built inside the root layout.
 * The "flag_title" extra is shown in the title bar, or the bar is hidden when that extra is empty.
 * initView binds the views first, then loadContent reads the extras and builds the AgentWeb. If
 * the intent or its extras are missing, nothing is built and agentWeb stays null, and the token,
 * lifecycle and key methods all check for that. EventBus events push a token into the page through
 * $appobj.setToken, and the back key walks web history before it closes the screen.
 */
package vip.jpark.app.baseui.ui.webview;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.webkit.ValueCallback;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.PreAgentWeb;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.event.CancelEvent;
import vip.jpark.app.common.event.LogoutEvent;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.EasyTitleBar;

@Route(path = "/baseui/url_agentweb_activity")
public class AgentWebX5Activity extends BaseMvpActivity {
    private EasyTitleBar titleBar;
    private LinearLayout container;

    private String url;
    protected AgentWeb agentWeb;

    /**
     * 绑定View
     */
    private void bindViews() {
        titleBar = (EasyTitleBar) findViewById(ViewIds.titleBar);
        container = (LinearLayout) findViewById(ViewIds.ll_root);
        // The status bar height is added as top padding on the title bar, so its contents sit
        // below the system bar.
        titleBar.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
    }

    /**
     * 配置并初始化 AgentWeb
     */
    private void setupAgentWeb() {

        // The web view fills the container with match-parent size and shows AgentWeb's default
        // loading indicator.
        AgentWeb.CommonBuilder creator = AgentWeb.with(this)
                .setAgentWebParent(container, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();

        creator.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        PreAgentWeb launcher = creator.createAgentWeb();
        launcher.ready();
        // agentWeb becomes non-null only here. Events that arrive before this point are ignored by
        // the null checks.
        agentWeb = launcher.go(url);

        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android");

        // 注册 JS 接口
        JSInterface jsInterface = new JSInterface(this, agentWeb);
        // The page reaches JSInterface as window.web_app. It is added after go(url), while the
        // first load is already under way.
        agentWeb.getJsInterfaceHolder().addJavaObject("web_app", jsInterface);

        // 加载 URL
        agentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    public void loadContent() {
        if (getIntent() == null) return;
        if (getIntent().getExtras() == null) return;

        // url is null when the extra is absent, and it is still passed on to AgentWeb.
        url = getIntent().getExtras().getString("flag_url");

        String title = getIntent().getExtras().getString("flag_title");

        Logger.logInfo("WebView加载Url:" + url);


        // A null or empty title hides the whole bar rather than showing a blank one.
        if (StringUtils.isNotEmpty(title)) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle(title);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        setupAgentWeb();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_url;
    }

    @Override
    public void initListeners() {
    }

    /**
     * A CancelEvent clears the page's token by sending an empty string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllNotificationsEvent(CancelEvent event) {
        injectToken("");
    }

    @Override
    public void initView() {
        bindViews();
    }



    /**
     * On a LogoutEvent, the token currently held in UserCache is sent to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucc(LogoutEvent event) {
        injectToken(UserCache.getInstance().getToken());
    }

    /**
     * Wraps the token in a JSON object, so JSONObject does the quoting and escaping. For token abc
     * the page runs $appobj.setToken({"token":"abc"}). The call does nothing before setupAgentWeb
     * has run, and the callback ignores whatever the page returns.
     */
    public void injectToken(String token) {
        if (agentWeb != null) {
            org.json.JSONObject json = new org.json.JSONObject();
            try {
                json.put("token", token);
                agentWeb.getJsAccessEntrace().callJs("$appobj.setToken(" + json.toString() + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Clears the web cache and ends AgentWeb's lifecycle before the activity itself is torn
        // down.
        if (agentWeb != null) {
            agentWeb.clearWebCache();
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps back in the page's history. Only when AgentWeb has nothing to go back
        // to does the activity handle the key and close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb != null && agentWeb.back()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to AgentWeb's lifecycle so the web view follows the activity state.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

}
