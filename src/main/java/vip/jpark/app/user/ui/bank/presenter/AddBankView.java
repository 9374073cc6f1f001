/*
 * Callbacks the add-bank presenter uses for SMS-code results, card binding and the image check.
 */
package vip.jpark.app.user.ui.bank.presenter;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.VerifyModel;

public interface AddBankView extends IView {
    void onSendCodeSuccess();
    void onAddBankSuccess();

    void showVerifyImage(VerifyModel result);

    void onSendCodeError();
}
