/*
 * Presenter contract for the withdrawal screens, bound to a WithdrawView.
 */
package vip.jpark.app.user.ui.withdraw;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface WithdrawPresenter extends IPresenterContract<WithdrawView> {
}
