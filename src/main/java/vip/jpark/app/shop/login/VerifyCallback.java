/*
 * Decides from the verification-image response whether a code can be sent at once or the screen
 * must first show a verification step. It reaches the presenter and phone through the
 * CheckPhoneCallback that created it.
 */
package vip.jpark.app.shop.login;

import android.content.Context;

import app.api.ContextApiCallback;

import vip.jpark.app.common.bean.VerifyModel;

class VerifyCallback extends ContextApiCallback<VerifyModel> {
    final CheckPhoneCallback checkPhoneCallback;

    VerifyCallback(CheckPhoneCallback checkPhoneCallback, Context context) {
        super(context);
        this.checkPhoneCallback = checkPhoneCallback;
    }

    @Override
    public void onSuccess(VerifyModel verifyModel) {
        if (verifyModel == null) {
            return;
        }
        Boolean islock = verifyModel.islock;
        // A null islock counts as unlocked, so the code is sent with an empty token and 0.
        if (islock == null || !islock) {
            checkPhoneCallback.presenter.sendVerifyCode(checkPhoneCallback.phone, "",0);
        } else {
            checkPhoneCallback.presenter.getView().showVerifyCode(verifyModel);
        }
    }



}
