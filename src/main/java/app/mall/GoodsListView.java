/*
 * Goods-list callback receiving the loaded goods in one list.
 */
package app.mall;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.GoodsModel;

public interface GoodsListView extends IView {
	void showGoods(List<GoodsModel> goodsModels);
}
