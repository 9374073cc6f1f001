package vip.jpark.app.user.ui.bank.presenter;

import lib.app.core.common.mvp.IPresenterContract;

/**
 * Presenter contract for looking up a card, with nothing beyond the base.
 */
public interface BankCardInfoPresenter extends IPresenterContract<BankCardInfoView> {
}
