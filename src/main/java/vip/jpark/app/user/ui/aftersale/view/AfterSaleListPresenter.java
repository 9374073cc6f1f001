package vip.jpark.app.user.ui.aftersale.view;

import app.core.base.common.mvp.IPresenterContract;

/**
 * Presenter contract for the after-sale list; declares nothing beyond the base.
 */
public interface AfterSaleListPresenter extends IPresenterContract<AfterSaleListView> {

}
