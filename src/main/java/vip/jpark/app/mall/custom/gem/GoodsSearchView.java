/*
 * View contract that receives one page of goods search results.
 */
package vip.jpark.app.mall.custom.gem;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.GoodsModel;

public interface GoodsSearchView extends IView {
    void showGoods(List<GoodsModel> goods);
}
