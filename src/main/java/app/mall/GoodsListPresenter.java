/*
 * Goods-list presenter contract: loads goods for a string id.
 */
package app.mall;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface GoodsListPresenter extends IPresenterContract<GoodsListView> {
    void loadGoodsList(String id);
}
