/*
 * Runs the user settings screen. bindClickListeners registers the activity as listener on each
 * row, and onClick branches on the view id to open screens, show confirm dialogs or call the
 * presenter. The presenter is asked for static pages and a version check when the view is built.
 * Version results come back through showVersionUpdate, where the flag passed to checkVersion
 * decides how loud the answer is. logout is the view callback that clears local session data and,
 * after a delay, moves to the login screen.
 */
package vip.jpark.app.user.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.common.event.CancelEvent;
import vip.jpark.app.common.event.IndexEvent;
import vip.jpark.app.common.uitls.AppCacheStore;
import vip.jpark.app.common.uitls.CacheUtils;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.TextFormatUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.user.bean.StaticPagePicItem;
import vip.jpark.app.user.ui.address.AddressListActivity;
import vip.jpark.app.user.ui.invoice.view.InvoiceModelManageActivity;
import vip.jpark.app.user.ui.profile.UserProfileActivity;
import vip.jpark.app.user.ui.setting.contract.SettingPresenterImpl;
import vip.jpark.app.user.ui.setting.contract.SettingView;

import app.res.dialog.VersionUpdateDialog;
import app.support.dialog.CustomerServiceDialogs;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.route.RouteNavigator;
import app.service.AccountService;
import app.service.registry.ServiceRegistry;
import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * Settings screen. Every row's click is routed through onClick by view id, and views are looked up
 * through findViewById.
 */
public final class SettingsActivity extends BaseMvpActivity<SettingPresenterImpl> implements SettingView, View.OnClickListener {

    /**
     * The single Companion instance holds start(Context), the entry point other screens use to
     * open this activity.
     */
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_settings;
    }

    @Override
    public void bindClickListeners() {
        findViewById(ViewIds.aboutJparkTv).setOnClickListener(this);
        findViewById(ViewIds.userInfoTv).setOnClickListener(this);
        findViewById(ViewIds.ll_custom_service).setOnClickListener(this);
        findViewById(ViewIds.modifyPhoneTv).setOnClickListener(this);
        findViewById(ViewIds.addressTv).setOnClickListener(this);
        findViewById(ViewIds.invoiceModelTv).setOnClickListener(this);
        findViewById(ViewIds.clearCacheTv).setOnClickListener(this);
        findViewById(ViewIds.versionFl).setOnClickListener(this);
        findViewById(ViewIds.logoutTv).setOnClickListener(this);
        findViewById(ViewIds.switchType).setOnClickListener(this);
        findViewById(ViewIds.switchType).setOnClickListener(this);
        findViewById(ViewIds.tv_xy).setOnClickListener(this);
        findViewById(ViewIds.tv_ys).setOnClickListener(this);
    }

    @Override
    public void initView() {
        presenter.loadStaticPage();

        // Flag 0 asks for a silent check: showVersionUpdate then only shows the "new" badge and
        // never a toast or dialog.
        presenter.checkVersion(0);

        ((TextView) findViewById(ViewIds.versionTv)).setText("版本号v1.4.9");

        ((EasyTitleBar) findViewById(ViewIds.titleBar)).setRightImageClickListener(v->{
            // The title bar's right image opens the app's navigation dialog with this activity as
            // its host.
            MainNavDialog.show2(activity);
        });

        ((TextView) findViewById(ViewIds.dataSize)).setText(CacheUtils.getCacheSize(this));
    }

    @Override
    public void showVersionUpdate(VersionUpdateInfo info, int flag) {

        // The local version "1.4.9" is a literal here and in initView, so both must change
        // together. For example, info.versionNo "1.5.0" with enabled 1 passes the test only if
        // versionToInt ranks it above "1.4.9". Then flag 0 shows the tv_new badge and flag 1 opens
        // the update dialog.
        if (null != info) {
            int oldVersion = TextFormatUtils.versionToInt("1.4.9");
            int newVersion = TextFormatUtils.versionToInt(info.versionNo);
            if (oldVersion < newVersion && 1 == info.enabled) {

                if (flag == 0) {
                    findViewById(ViewIds.tv_new).setVisibility(View.VISIBLE);
                    return;
                }
                VersionUpdateDialog dialog = new VersionUpdateDialog(this, info);
                dialog.show();
                return;
            } else if (flag == 0) return;
        } else if (flag == 0) return;
        ToastUtils.show("已是最新版本");
    }

    @Override
    public void logout() {
        // Other screens are told to reset before local data goes: IndexEvent(0), then CancelEvent.
        EventBusUtils.post(new IndexEvent(0));
        EventBusUtils.post(new CancelEvent());

        // The mall token is blanked, preferences are wiped with a synchronous commit, and the user
        // cache is cleared. Only then is LogoutCallback sent to the AccountService through the
        // registry.
        AppCacheStore.getInstance().putString("MALL_TOKEN", "");
        AppPrefs.getInstance().getEditor().clear().commit();
        UserCache.getInstance().clear();
        ServiceRegistry.dispatch(AccountService.class, LogoutCallback.INSTANCE);
        // After 2000 ms, the loading dialog opened by the logout confirm button is dismissed, the
        // login route opens and this screen finishes.
        ThreadUtils.postDelayed(() -> {
            LoadDialog.dismissLoading(activity);
            RouteNavigator.openLogin();
            finish();
        }, 2000L);
    }

    @Override
    public void showStaticPages(List<StaticPagePicItem> items) {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int i = view.getId();
        if (i == ViewIds.userInfoTv) {
            intent = new Intent(SettingsActivity.this, UserProfileActivity.class);
            startActivity(intent);
        } else if (i == ViewIds.ll_custom_service) {
            CustomerServiceDialogs.showCallService(activity);
        } else if (i == ViewIds.modifyPhoneTv) {
            intent = new Intent(SettingsActivity.this, ChangePhoneActivity.class);
            startActivity(intent);
        } else if (i == ViewIds.addressTv) {
            AddressListActivity.start(activity);
        } else if (i == ViewIds.invoiceModelTv) {
            // the last two arguments are the defaults: no select mode, the list's own request code
            InvoiceModelManageActivity.launcher.start(this, false, InvoiceModelManageActivity.launcher.getRequestCode());
        } else if (i == ViewIds.aboutJparkTv) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag_url", 3);
            RouteNavigator.openWithBundle("/app/to_h5_login", bundle);

        } else if (i == ViewIds.clearCacheTv) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            builder.setCancelable(false);
            builder.setMessage("您确定要清空缓存么？");
            builder.setNegativeButton("取消", (View.OnClickListener) null);
            // After clearing, the size label is set to "0.0" directly rather than measured again
            // with CacheUtils.getCacheSize.
            builder.setPositiveButton("确定", view1 -> {
                CacheUtils.clearCache(SettingsActivity.this);
                ToastUtils.show("清除缓存成功");
                ((TextView) findViewById(ViewIds.dataSize)).setText("0.0");
            });
            builder.show();

        } else if (i == ViewIds.versionFl) {
            // Flag 1 marks a user-started check, so showVersionUpdate answers with either the
            // update dialog or a toast.
            presenter.checkVersion(1);


        } else if (i == ViewIds.logoutTv) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            builder.setCancelable(false);
            builder.setMessage("您确定要退出登录吗？");
            builder.setNegativeButton("取消", (View.OnClickListener) null);
            builder.setPositiveButton("确定", view1 -> {
                // The loading dialog shown here stays up until the delayed task in logout
                // dismisses it. The customer service session is logged out right after the request
                // is made, without waiting for its result.
                LoadDialog.showLoading(activity);
                presenter.requestLogout();
                CustomerServiceHelper.logout();
            });
            builder.show();

        } else if (i == ViewIds.tv_xy) {
            String url = "https://www.shop.example/share/#/agreement-store";
            WebAPPActivity.start(this, "用户协议", url);
        } else if (i == ViewIds.tv_ys) {
            String url = "https://www.shop.example/share/#/privacy";
            WebAPPActivity.start(this, "隐私政策", url);

        }
    }

    private HashMap _$_findViewCache;

    /**
     * Looks up each id through findViewById once and keeps the result in a lazily created map
     * keyed by the boxed id. A null lookup is stored too, but get returns null for it, so that id
     * is searched again on every call.
     */
    public View findCachedView(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }

    public static final class Companion {
        public final void start(Context context) {

            context.startActivity(new Intent(context, SettingsActivity.class));
        }

        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }
    }

}
