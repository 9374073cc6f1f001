/*
 * Presenter contract tying the after-sale list screen to its view.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface AfterSaleListPresenter extends IPresenterContract<AfterSaleListView> {

}
