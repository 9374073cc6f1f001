/*
 * Drives the shop-owner login screen through two chains of asynchronous calls. Sending a code runs
 * checkPhone, then CheckPhoneCallback and VerifyCallback, and ends in sendVerifyCode or a
 * verification prompt on the view. Logging in runs login (or loginFromJson), then saveUserData,
 * which caches the profile and starts the IM login; every IM outcome ends in finishLogin, which
 * closes the loading dialog and tells the view. queryVersionInfo separately decides whether to
 * offer an update, throttling optional ones with a stored timestamp.
 */
package vip.jpark.app.shop.login;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import app.res.dialog.ShowTipDialog;
import app.res.dialog.VersionUpdateDialog;
import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;
import app.service.AccountService;
import app.service.callback.ResultCallback;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;

import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.common.event.LogoutEvent;
import vip.jpark.app.common.event.RefreshEvent;
import vip.jpark.app.common.event.SearchEvent;
import vip.jpark.app.common.uitls.AppCacheStore;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.TextFormatUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.common.widget.popup.BaseDialog;

public class LoginPresenter extends BasePresenter<LoginView> implements LoginContract {

    /**
     * Final step of every login path. It closes the loading dialog opened by login or
     * loginFromJson, marks the login in UserCache, posts a LogoutEvent and a SearchEvent for
     * subscribers, then notifies the view.
     */
    private void finishLogin() {
        LoadDialog.dismissLoading(mView.getContext());
        UserCache.getInstance().putString("is_login_success", "success").commit();
        EventBusUtils.post(new LogoutEvent());
        EventBusUtils.post(new SearchEvent());
        mView.onLoginSuccess();
    }

    private void loginIm(final String userId, final String userSig) {
        // finishLogin runs on all three outcomes: no AccountService, IM success and IM failure. A
        // failed IM login therefore never blocks the app login.
        ServiceRegistry.dispatch(AccountService.class, new ServiceCallback<AccountService>() {
            @Override
            public void onEmpty() {
                finishLogin();
            }

            @Override
            public void onResult(AccountService t) {
                t.loginWithCode(userId, userSig, new ResultCallback() {
                    @Override
                    public void onSuccess(String imAtc, String imSig) {
                        Logger.logInfo("IM登录成功");
                        // The returned signature is stored under both imPwd and im_user_sig.
                        UserCache.getInstance().putString("imAccount", imAtc)
                                .putString("imPwd", imSig)
                                .putString("im_user_sig", imSig)
                                .commit();
                        finishLogin();
                    }

                    @Override
                    public void onFailed(int errCode) {
                        Logger.logInfo("IM登录失败");
                        finishLogin();
                    }
                });
            }
        });
    }

    private void loginImWithUser(UserData user) {
        loginIm(user.imUserId, user.userSig);
    }


    /**
     * Starts the send-code chain. An invalid phone is dropped silently, with no toast.
     */
    public void checkPhone(String phone) {
        if (mView == null) return;
        if (!StringUtils.isValidPhone(phone)) return;
        ApiRequest request = ApiRequest.get("jf-nova-appstore-web-api/shopKeeper/ckPhone");
        request.setContext(getContext());
        request.addParam("phone", phone);

        request.withLoading();

        // The phone travels with the callback so that the verify-image request and sendVerifyCode
        // use the same number.
        request.execute(new CheckPhoneCallback(this, mView.getContext(), phone));
    }


    public void login(String phone, String verifyCode) {
        // Checks run in this order: phone format, then empty code (the only one with a toast),
        // then the view.
        if (!StringUtils.isValidPhone(phone)) return;

        if (TextUtils.isEmpty(verifyCode)) { //验证码为空
            ToastUtils.show("请输入验证码");
            return;
        }
        if (mView == null) return;

        LoadDialog.showLoading(mView.getContext());
        ApiRequest request = ApiRequest.get("jf-nova-appstore-web-api/shopKeeper/login");
        request.setContext(mView.getContext());
        // Automatic error toasts are off because onError below shows its own toast or dialog.
        request.withoutErrorToast();
        request.addParam("phone", phone);
        request.addParam("verifyCode", verifyCode);
        request.execute(new BaseApiCallback<UserData>() {

            @Override
            public void onSuccess(UserData user) {

                // A null body must dismiss the loading dialog here, since finishLogin will not
                // run.
                if (user == null) {
                    ToastUtils.show("获取登录信息失败");
                    LoadDialog.dismissLoading(mView.getContext());
                    return;
                }

                // The loading dialog stays open on this path; finishLogin closes it once the IM
                // login started inside saveUserData reports back.
                saveUserData(user);
                String userId = user.id;
                AppGlobals.getRealAlias(userId);
                JPushInterface.setAlias(AppGlobals.getContext(), 1, userId);
            }

            @Override
            public void onError(Throwable e) {
                LoadDialog.dismissLoading(mView.getContext());

                String message = e.getMessage();
                // A message containing this phrase opens ShowTipDialog; any other message, null
                // included, goes to ToastUtils.show.
                if (message != null && message.contains("登录失败，账户只允许")) {
                    ShowTipDialog showTipDialog = new ShowTipDialog(mView.getContext());
                    showTipDialog.show();
                } else {
                    ToastUtils.show(message);
                }

            }
        });

    }


    /**
     * verifyCode is sent as token and isSetPassword as x. VerifyCallback calls this with an empty
     * token and 0 when no verification is needed.
     */
    public void sendVerifyCode(String phone, String verifyCode,int isSetPassword) {
        if (mView == null) return;
        if (!StringUtils.isValidPhone(phone)) return;

        ApiRequest request = ApiRequest.get("jf-nova-app-web-api/sms/sendcode");
        request.setContext(getContext());
        request.addParam("phone", phone);
        request.addParam("token", verifyCode);
        request.addParam("x", isSetPassword);
        request.execute(new ContextApiCallback<Object>(mView.getContext()) {
            @Override
            public void onError(Throwable throwable) {
                mView.onSendCodeFailed();
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("发送成功");
                mView.onSendCodeSucceeded();
            }
        });
    }

    /**
     * Writes the whole profile to UserCache in one commit; shopId receives the same user.id as
     * userId. It ends by starting the IM login, which calls finishLogin and so needs mView set.
     */
    public void saveUserData(UserData user) {
        UserCache.getInstance()
                .putString("token", user.token)
                .putString("userId", user.id)
                .putInt("sex", user.gender)
                .putString("birth", user.birthday)
                .putString("phone", user.phone)
                .putString("address", user.address)
                .putString("userImg", user.fileKey)
                .putString("userName", user.userName)
                .putString("userNickName", user.nickname)
                .putString("identifyType", user.anchorStatus)
                .putString("currentLevelType", user.currentLevelType)
                .putString("shopName", user.shopName)
                .putString("shopId", user.id)
                .putString("channelId", user.channelId)
                .putInt("level", user.level)
                .putString("levelDes", user.levelDes)
                .putInt("totalIntegral", user.totalIntegral)
                .putString("upperLevelDes", user.upperLevelDes)
                .putInt("upperLevelIntegral", user.upperLevelIntegral)
                .putInt("leveUpgradeStatus", user.leveUpgradeStatus)
                .commit();
        EventBusUtils.post(new RefreshEvent());

        // The phone is also kept under account in AppCacheStore, a store separate from UserCache.
        AppCacheStore.getInstance().putString("account", user.phone).commit();
        loginImWithUser(user);
    }

    /**
     * Same path as a server login, but the user comes from a Gson-parsed string; a parse exception
     * only dismisses the loading dialog.
     */
    public void loginFromJson(String str) {
        try {
            LoadDialog.showLoading(mView.getContext());
            Gson gson = new Gson();
            UserData userData = gson.fromJson(str, UserData.class);
            if (userData != null) {
                saveUserData(userData);
                String userId = userData.id;
                AppGlobals.getRealAlias(userId);
                JPushInterface.setAlias(AppGlobals.getContext(), 1, userId);
            }
        } catch (Exception e) {
            LoadDialog.dismissLoading(mView.getContext());
        }

    }

    /**
     * Error toasts are off. VersionUpdateDialog appears only for a newer, enabled version that the
     * throttle allows.
     */
    public void queryVersionInfo() {
        if (mView == null) return;
        ApiRequest request = ApiRequest.get("jf-nova-app-web-api/version/queryVersionIsStart?type=4");
        request.setContext(getContext());
        request.setShowErrorToast(false);
        request.execute(new BaseApiCallback<VersionUpdateInfo>() {
            @Override
            public void onSuccess(VersionUpdateInfo versionUpdateInfo) {
                // version_type is reset to 0 on every response and becomes 1 only when the dialog
                // is shown.
                setVersionFlag(0);
                if (versionUpdateInfo == null) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // non-forced updates are offered at most once every three days
                if (versionUpdateInfo.upgrade != 1) {
                    long lastUpdateTime = AppPrefs.getExistingInstance().getLong("LAST_APP_UPDATE_TIME", 0L, true);
                    long versionUpdateSeconds = currentTimeMillis - lastUpdateTime;
                    // 259200000 ms is 3 × 24 × 3600 × 1000. If the last offer was 2 days ago, the
                    // gap of 172800000 is below the limit and nothing is shown. A stored 0 means
                    // the update was never offered, so the check passes.
                    if (versionUpdateSeconds < 259200000L && lastUpdateTime != 0) {
                        return;
                    }
                }
                // The running version is the fixed "1.4.9"; both sides go through
                // TextFormatUtils.versionToInt before the comparison.
                if (TextFormatUtils.versionToInt("1.4.9") < TextFormatUtils.versionToInt(versionUpdateInfo.versionNo)) {
                    if (1 == versionUpdateInfo.enabled) {
                        setVersionFlag(1);
                        BaseDialog versionUpdateDialog = new VersionUpdateDialog(mView.getContext(), versionUpdateInfo);
                        // The offer time is saved before the dialog opens, so the window counts
                        // from this showing.
                        SharedPreferences.Editor lastUpdateTimeEditor = AppPrefs.getExistingInstance().getPersistentEditor();
                        lastUpdateTimeEditor.putLong("LAST_APP_UPDATE_TIME", currentTimeMillis);
                        lastUpdateTimeEditor.commit();
                        versionUpdateDialog.show();
                    }
                }
            }
        });

    }


    /**
     * Writes through getEditor, while the update timestamp uses getPersistentEditor and is read
     * with the flag true.
     */
    public void setVersionFlag(int type) {
        SharedPreferences.Editor edit = AppPrefs.getExistingInstance().getEditor();
        edit.putInt("version_type", type);
        edit.commit();
    }
}
