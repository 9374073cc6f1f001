/*
 * Takes the goods list of a room that RoomGoodsPresenter pulls from the room detail.
 */
package app.feedback.upload;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.GoodsModel;

public interface GoodsListView extends IView {
    void showGoods(List<GoodsModel> goodsData);
}
