/*
 * Callbacks that LoginPresenter and VerifyCallback invoke to report login, code-sending and
 * verification results.
 */
package vip.jpark.app.shop.login;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.VerifyModel;

public interface LoginView extends IView {
    void onLoginSuccess();
    void onSendCodeSucceeded();
    void onSendCodeFailed();
    void showVerifyCode(VerifyModel verifyModel);
}
