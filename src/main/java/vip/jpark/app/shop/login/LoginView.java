package vip.jpark.app.shop.login;

import lib.mobile.kit.core.mvp.IView;

import vip.jpark.app.common.bean.VerifyModel;

/**
 * Callbacks for login, SMS code sending and the image-verification step.
 */
public interface LoginView extends IView {
    void onLoginSuccess();
    void onSendCodeSucceeded();
    void onSendCodeFailed();
    void showVerifyCode(VerifyModel verifyModel);
}
