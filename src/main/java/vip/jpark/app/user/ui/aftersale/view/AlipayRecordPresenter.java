package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Presenter contract for the Alipay record screen: withdrawing, and the available amount and last
 * withdrawal record.
 */
public interface AlipayRecordPresenter extends IPresenterContract<AlipayRecordView> {

    void withdraw(String accountIdentity, String accountName, String amount);

    void loadAvailableAmount();

    void loadLastWithdrawRecord();
}
