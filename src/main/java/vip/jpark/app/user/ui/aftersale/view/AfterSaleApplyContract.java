package vip.jpark.app.user.ui.aftersale.view;

import app.core.lib.base.mvp.IPresenterContract;

/**
 * Presenter contract bound to AfterSaleApplyView. It declares nothing of its own.
 */
public interface AfterSaleApplyContract extends IPresenterContract<AfterSaleApplyView> {

}
