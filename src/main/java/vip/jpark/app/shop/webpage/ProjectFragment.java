/*
 * Shows the project web page in an embedded AgentWeb view and lets app events drive it.
 * initAgentWeb, called from initView once the layouts are bound, loads a URL built from the bar
 * height, the token, the shop id and the phone in UserCache. It also registers a JSInterface under
 * web_app so the page can call back into the app. After initListeners has registered with
 * EventBus, a LogoutEvent reloads the page with the same four parameters read afresh, and a
 * ResponseEvent forwards its response into the page through JavaScript. onDestroy releases the web
 * view and ends the EventBus registration.
 */
package vip.jpark.app.shop.webpage;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.tencent.smtt.sdk.ValueCallback;

import lib.json.model.JsonPayload;
import ui.system.bar.NavigationHeightUtil;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.config.UrlConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.common.event.LogoutEvent;
import vip.jpark.app.common.event.ResponseEvent;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.shop.R;

public class ProjectFragment extends BaseMvpFragment {
    /**
     * The lookup key for newInstance; the caller must add the fragment under this tag for it to be
     * found again.
     */
    public final static String TAG = ProjectFragment.class.getSimpleName();

    LinearLayout rootLayout;
    LinearLayout reloadLayout;
    /**
     * Created by initAgentWeb; null before initView, which the event handlers guard against.
     */
    private AgentWeb agentWeb;

    private void initAgentWeb() {
        // Query values follow the '#' route, so they stay in the URL fragment and are never part
        // of the HTTP request. The path is appended with no leading slash, so getWebUrl() must end
        // in one.
        String url = UrlConfig.getWebUrl() + "jpark-uniapp/#/pages/dianzhu/project/index?height=" + DensityUtils.px2dp(NavigationHeightUtil.getBarHeight(this)) + "&token=" + UserCache.getInstance().getToken() + "&shopUserId=" + UserCache.getInstance().getShopId() + "&shareUID=" + UserCache.getInstance().getPhone();

        // 不记录带 token 的完整地址
        Log.e("打开创客的h5： ", UrlConfig.getWebUrl() + "jpark-uniapp/#/pages/dianzhu/project/index");

        // -1 for width and height is MATCH_PARENT, and rootLayout must already be bound when this
        // runs.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootLayout, new ConstraintLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.primary))// 使用默认进度条
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setAgentWebWebSettings(new AbsAgentWebSettings() {

                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        // Keeps the library's default setup from super and then only sets
                        // LOAD_DEFAULT, so valid cached responses are used and everything else
                        // comes from the network.
                        IAgentWebSettings s = super.toSetting(webView);
                        s.getWebSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        return s;
                    }
                })
                .createAgentWeb() //创建AgentWeb
                .ready()
                .go(url);

        //获得系统 WebSettings ,用法和系统一致
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android");

        // 注册 js 交互对象
        agentWeb.getJsInterfaceHolder().addJavaObject("web_app", new JSInterface(activity, agentWeb));

    }

    /**
     * Returns the instance already held under TAG, or a new ProjectFragment; a lookup or cast
     * failure is caught and treated as not found.
     */
    public static Fragment newInstance(FragmentManager fragmentManager) {

        Fragment fragment = null;

        try {
            //获得Fragment
            fragment =  (ProjectFragment) fragmentManager.findFragmentByTag(TAG);
        } catch (Exception e) {

        }

        //创建Fragment
        if (fragment == null) {
            fragment = new ProjectFragment();
        }

        return fragment;
    }

    @Override
    public void initListeners() {
        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check on agentWeb here, so this must not fire before initView.
                agentWeb.getUrlLoader().reload(); // 刷新当前页面
                reloadLayout.setVisibility(View.GONE);
            }
        });

        // Balanced by unregister in onDestroy; events reach the handlers only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_market;
    }

    @Override
    public void initView() {
        // Bound before initAgentWeb, since the web view is attached to rootLayout.
        rootLayout = (LinearLayout) findView(R.id.rootLly);
        reloadLayout = (LinearLayout) findView(R.id.againLoad);
        initAgentWeb();
    }

    /**
     * Runs on the main thread because it drives the WebView. It reloads the page with the bar
     * height, token, shop id and phone the session holds now. The null check covers events before initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucc(LogoutEvent message) {
        String url = UrlConfig.getWebUrl() + "jpark-uniapp/#/pages/dianzhu/project/index?height=" + DensityUtils.px2dp(NavigationHeightUtil.getBarHeight(this)) + "&token=" + UserCache.getInstance().getToken() + "&shopUserId=" + UserCache.getInstance().getShopId() + "&shareUID=" + UserCache.getInstance().getPhone();
        if (agentWeb!=null){
            agentWeb.getUrlLoader().loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (agentWeb != null) {
            // Skipped if the web view was never created.
            agentWeb.destroy();
        }

        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void setChangeData(ResponseEvent message) {
        if (null != agentWeb) {
            // Puts the response under "data" and passes the payload's string form to
            // $appobj.setChangeData in the page; the returned value is ignored and failures are
            // only printed.
            JsonPayload jsonObject = new JsonPayload();
            try {
                jsonObject.put("data", message.response);
                agentWeb.getWebCreator().getWebView().evaluateJavascript("$appobj.setChangeData(" + jsonObject.toString() + ")", new ValueCallback<String>() {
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
