package vip.jpark.app.user.ui.bank.presenter;

import lib.app.core.common.mvp.IView;

import vip.jpark.app.common.bean.user.BankItem;

/**
 * Receives the bank details found for an entered card number.
 */
public interface BankCardInfoView extends IView {
    void onBankCardInfo(BankItem bankItem);
}
