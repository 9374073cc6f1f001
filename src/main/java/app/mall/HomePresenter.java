/*
 * Home presenter contract: a paged random-goods load plus index and classify list loads.
 */
package app.mall;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface HomePresenter extends IPresenterContract<HomeView> {
    void loadRandomGoods(int pageNum);

    void loadSpotMallIndex();

    void loadClassifyList();
}
