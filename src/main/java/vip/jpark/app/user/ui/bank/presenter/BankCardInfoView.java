/*
 * Receives the BankItem returned by the card lookup.
 */
package vip.jpark.app.user.ui.bank.presenter;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.user.BankItem;

public interface BankCardInfoView extends IView {
    void onBankCardInfo(BankItem bankItem);
}
