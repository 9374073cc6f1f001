/*
 * Callback for an add-to-cart request that shows a confirmation toast once the request succeeds.
 */
package vip.jpark.app.live.ui;

import app.api.BaseApiCallback;

import vip.jpark.app.common.uitls.ToastUtils;

class AddToCartCallback extends BaseApiCallback<Object> {
    AddToCartCallback(LiveGoodsListActivity activity) {
        super();
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.show("添加购物车成功");
    }
}
