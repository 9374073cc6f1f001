package vip.jpark.app.user.ui.withdraw;

import lib.app.core.common.mvp.IPresenterContract;

/**
 * Contract for withdrawal presenters, bound to a WithdrawView.
 */
public interface WithdrawPresenter extends IPresenterContract<WithdrawView> {
}
