/*
 * No-op success callback for the thumb-up request of SimpleRoomPresenter.enterSimpleRoom.
 */
package app.feedback.upload;

import app.api.BaseApiCallback;

public final class SimpleEnterCallback extends BaseApiCallback<Object> {
    SimpleEnterCallback() {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
