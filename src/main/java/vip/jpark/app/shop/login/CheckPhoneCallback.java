/*
 * Handles the phone-check response. When the server answers true, it requests the
 * verification-image state for the same phone and hands the result to VerifyCallback. Otherwise it
 * shows a toast and the flow stops.
 */
package vip.jpark.app.shop.login;

import android.content.Context;

import app.api.ApiRequest;
import app.api.ContextApiCallback;

import vip.jpark.app.common.uitls.ToastUtils;

class CheckPhoneCallback extends ContextApiCallback<Boolean> {
    final LoginPresenter presenter;
    final String phone;

    CheckPhoneCallback(LoginPresenter presenter, Context context, String phone) {
        super(context);
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Boolean flag) {
        if (flag) {
            ApiRequest request = ApiRequest.get("jf-nova-app-web-api/sms/getVerifyImg");
            request.setContext(getRequestContext());
            request.addParam("phone", phone);
            // Passing this lets VerifyCallback read presenter and phone.
            request.execute(new VerifyCallback(this, presenter.getView().getContext()));
        } else {
            ToastUtils.show("您尚未申请创客，请先申请~");
        }
    }


}
