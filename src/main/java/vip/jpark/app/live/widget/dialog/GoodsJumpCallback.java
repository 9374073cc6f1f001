/*
 * Defers opening a goods page for MoreGoodsDialog. It keeps a goods id and a list position, and
 * when onAction runs it calls dialog.openGoods with that id and the model found at that position
 * in goodsList at that moment.
 */
package vip.jpark.app.live.widget.dialog;

import app.player.callback.ActionCallback;

import vip.jpark.app.common.bean.mall.GoodsModel;

class GoodsJumpCallback implements ActionCallback {
    final MoreGoodsDialog dialog;
    final String goodsId;
    final int position;

    GoodsJumpCallback(MoreGoodsDialog dialog, String goodsId, int pos) {
        this.dialog = dialog;
        this.goodsId = goodsId;
        position = pos;
    }

    @Override
    public void onAction() {
        dialog.openGoods(goodsId, (GoodsModel) dialog.goodsList.get(position));
    }
}
