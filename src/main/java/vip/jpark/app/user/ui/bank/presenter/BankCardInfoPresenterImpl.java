/*
 * Validates the holder name, card number and ID number locally, then looks up the card by its
 * number and passes the resulting BankItem to the view.
 */
package vip.jpark.app.user.ui.bank.presenter;

import android.text.TextUtils;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.ContextApiCallback;

import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.uitls.ToastUtils;

public final class BankCardInfoPresenterImpl extends BasePresenter<BankCardInfoView> implements BankCardInfoPresenter {

    public void queryBankCardInfo(String bankUserName, String bankCardNo, String bankUserCardNo) {
        if (TextUtils.isEmpty(bankUserName)) {
            ToastUtils.show("请输入持卡人姓名");
            return;
        }
        // Accepts 16 to 19 digits. For example, 15 digits or any space is rejected.
        if (!bankCardNo.matches("^\\d{16,19}$")) {
            ToastUtils.show("请输入正确的银行卡号");
            return;
        }
        // Accepts 15 digits, or 18 characters whose last one may be a digit, x or X.
        if (!bankUserCardNo.matches("^\\d{15}(\\d{2}[0-9xX])?$")) {
            ToastUtils.show("请输入正确的身份证号");
            return;
        }

        ApiRequest apiRequest = ApiRequest.get("example-appstore-web-api/user/getBankCardInfo");
        apiRequest.setContext(getContext());
        // Only the card number is sent. The name and ID number are checked here but not submitted.
        apiRequest.addParam("bankcard", bankCardNo);

        apiRequest.execute(new ContextApiCallback<BankItem>(mView.getContext()) {
            @Override
            public void onSuccess(BankItem result) {
                // A null result is dropped, so the view is not called.
                if (result != null) {
                    mView.onBankCardInfo(result);
                }
            }
        });
    }
}
