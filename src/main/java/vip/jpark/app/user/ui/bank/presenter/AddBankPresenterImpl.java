/*
 * Drives the add-bank-card flow. checkVerifyImage asks the server whether the phone needs an image
 * check first: if so it hands the image data to the view, otherwise it calls sendSmsCode at once.
 * sendSmsCode requests the SMS code and reports success or error to the view. addBankCard
 * validates the phone, the code and the agreement, then posts the looked-up BankItem together with
 * the user's identity and phone. Bind failures whose messages are recognised are shown as dialogs.
 * Only checkVerifyImage checks that mView is attached; the other methods assume it is.
 */
package vip.jpark.app.user.ui.bank.presenter;

import android.text.TextUtils;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.ContextApiCallback;

import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.bean.user.AddBankReqBean;
import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;

public final class AddBankPresenterImpl extends BasePresenter<AddBankView> implements AddBankPresenter {

    /**
     * Returns silently when the view is detached or the phone fails StringUtils.isPhoneValid, so
     * no toast is shown from here.
     */
    public void checkVerifyImage(String phone) {
        if (mView == null) {
            return;
        }

        if (!StringUtils.isPhoneValid(phone)) {
            return;
        }

        ApiRequest apiRequest = ApiRequest.get("example-app-web-api/sms/getVerifyImg");
        apiRequest.setContext(getContext());
        apiRequest.addParam("phone", phone);

        apiRequest.execute(new ContextApiCallback<VerifyModel>(mView.getContext()) {
            @Override
            public void onSuccess(VerifyModel result) {
                // A null result ends the flow, and no code is requested.
                if (result == null) {
                    return;
                }
                // a locked phone needs the image check first, otherwise the code is sent directly
                if (result.islock != null && result.islock) {
                    mView.showVerifyImage(result);
                } else {
                    // With no image check, sendSmsCode gets an empty token and x of 0.
                    sendSmsCode(phone, "", 0);
                }
            }
        });
    }

    /**
     * imagecode is sent as "token" and x as "x", which carry the image-check answer when there is
     * one. phone must not be null.
     */
    public void sendSmsCode(String phone, String imagecode, int x) {
        // Accepts exactly 11 digits starting with 1. A 10-digit number, or one starting with 2,
        // shows the toast and sends nothing.
        if (!phone.matches("^1\\d{10}$")) {
            ToastUtils.show("手机号格式不正确");
            return;
        }

        ApiRequest apiRequest = ApiRequest.get("example-app-web-api/sms/sendcode");
        apiRequest.setContext(getContext());
        apiRequest.addParam("phone", phone);
        apiRequest.addParam("token", imagecode);
        apiRequest.addParam("x", x);

        apiRequest.execute(new ContextApiCallback<Object>(mView.getContext()) {
            @Override
            public void onError(Throwable throwable) {
                mView.onSendCodeError();
            }

            @Override
            public void onSuccess(Object retval) {
                mView.onSendCodeSuccess();
            }
        });
    }

    /**
     * Checks run in this order: phone, code length, agreement. The first one that fails shows its
     * toast and stops. For example, a valid phone with the code "123" fails the length check
     * before the agreement is looked at.
     */
    public void addBankCard(boolean agree, BankItem bankItem, String bankUserName, String bankUserCardNo, String userTel, String verifyCode) {
        if (!userTel.matches("^1\\d{10}$")) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        // Only a minimum length of 4 is enforced. Longer codes and non-digit characters pass.
        if (verifyCode.length() < 4) {
            ToastUtils.show("验证码格式不正确");
            return;
        }
        if (!agree) {
            ToastUtils.show("请同意用户协议");
            return;
        }

        // The bank fields come from bankItem, which must be non-null, such as the result of the
        // card lookup in BankCardInfoPresenterImpl.
        AddBankReqBean req = new AddBankReqBean();
        req.abbr = bankItem.abbr;
        req.attribution = bankItem.attribution;
        req.bankName = bankItem.bankName;
        req.bankcard = bankItem.bankcard;
        req.type = bankItem.type;

        req.realName = bankUserName;
        req.idCard = bankUserCardNo;
        req.mobile = userTel;
        req.code = verifyCode;
        // The owning shop id is taken from the cached user, not from any argument.
        req.shopUserId = UserCache.getInstance().getShopId();

        ApiRequest apiRequest = ApiRequest.post("example-appstore-web-api/user/addBankCard");
        apiRequest.setContext(getContext());
        apiRequest.setBodyObject(req);

        apiRequest.execute(new ContextApiCallback<Object>(mView.getContext()) {
            @Override
            public void onError(Throwable throwable) {
                // Error messages are matched by substring: one phrase opens the already-bound
                // dialog, the other the invalid-card dialog. Both branches guard against a null
                // message. Any other error gets no dialog here.
                String msg = throwable.getMessage();
                if (!TextUtils.isEmpty(msg) && msg.contains("银行卡已绑定")) {
                    CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(mView.getContext());
                    // Not cancelable, so it can only be closed through its button. The button's
                    // listener is empty.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setMessage("当前使用的银行卡已绑定，请进入银行卡列表查看");
                    dialogBuilder.setPositiveButton("确定", "#FF6B00", view -> {

                    });
                    dialogBuilder.show();

                } else if (msg != null && msg.contains("已失效")) {
                    CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(mView.getContext());
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setMessage("你的银行卡号有误或者卡已失效，请核对后再试");
                    dialogBuilder.setPositiveButton("知道了", "#FF6B00", view -> {

                    });
                    dialogBuilder.show();
                }
            }

            @Override
            public void onSuccess(Object retval) {
                // Reaches the view only on success. Failures are handled in onError and never call
                // back into the view.
                mView.onAddBankSuccess();
            }
        });
    }
}
