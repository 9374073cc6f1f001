package vip.jpark.app.user.ui.bank.presenter;

import lib.app.core.common.mvp.IView;

import vip.jpark.app.common.bean.VerifyModel;

/**
 * Callbacks for the add-card screen: SMS code, image check and binding results.
 */
public interface AddBankView extends IView {
    void onSendCodeSuccess();
    void onAddBankSuccess();

    void showVerifyImage(VerifyModel result);

    void onSendCodeError();
}
