/*
 * Presenter contract binding the after-sale detail screen to its view type.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface AfterSaleDetailPresenter extends IPresenterContract<AfterSaleDetailView> {
    
}
