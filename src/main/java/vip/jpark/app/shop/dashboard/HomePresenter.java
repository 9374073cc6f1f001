/*
 * Presenter contract for the home screen, bound to HomeView.
 */
package vip.jpark.app.shop.dashboard;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface HomePresenter extends IPresenterContract<HomeView> {

}
