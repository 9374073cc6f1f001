package vip.jpark.app.user.ui.aftersale.view;

import app.core.base.common.mvp.IPresenterContract;

/**
 * Presenter contract for the after-sale detail screen; adds nothing.
 */
public interface AfterSaleDetailPresenter extends IPresenterContract<AfterSaleDetailView> {
    
}
