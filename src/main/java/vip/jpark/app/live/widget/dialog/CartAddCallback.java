/*
 * Handles the reply to the cart-add request sent from MoreGoodsDialog. On success it shows a
 * toast, then calls LiveRoomApi.enterShoppingRoom with the dialog's activity and roomId, and does
 * nothing with that second reply.
 */
package vip.jpark.app.live.widget.dialog;

import app.api.BaseApiCallback;

import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.live.utils.LiveRoomApi;

class CartAddCallback extends BaseApiCallback<Object> {
    final MoreGoodsDialog dialog;

    CartAddCallback(MoreGoodsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.show("添加购物车成功");

        LiveRoomApi.enterShoppingRoom(dialog.activity, dialog.roomId, new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

            }
        });
    }
}
