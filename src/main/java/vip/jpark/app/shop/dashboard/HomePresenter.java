package vip.jpark.app.shop.dashboard;

import lib.app.common.core.mvp.IPresenterContract;

/**
 * Binds the presenter contract to HomeView. It declares no methods of its own.
 */
public interface HomePresenter extends IPresenterContract<HomeView> {

}
