/*
 * Presenter contract for the add-bank-card screen, bound to AddBankView.
 */
package vip.jpark.app.user.ui.bank.presenter;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface AddBankPresenter extends IPresenterContract<AddBankView> {
}
