/*
 * Presenter contract for the bank card lookup screen, bound to BankCardInfoView.
 */
package vip.jpark.app.user.ui.bank.presenter;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface BankCardInfoPresenter extends IPresenterContract<BankCardInfoView> {
}
