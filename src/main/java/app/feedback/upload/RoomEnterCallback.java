/*
 * No-op success callback for the thumb-up request sent by RoomDetailPresenter.enterRoom.
 */
package app.feedback.upload;

import app.api.BaseApiCallback;

public final class RoomEnterCallback extends BaseApiCallback<Object> {
    RoomEnterCallback() {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
