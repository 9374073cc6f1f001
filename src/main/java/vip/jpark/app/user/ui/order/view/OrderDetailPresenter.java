package vip.jpark.app.user.ui.order.view;

import app.core.base.lib.mvp.IPresenterContract;

/**
 * Declares no methods of its own, so callers reach cancelOrder and loadOrderDetail through
 * OrderDetailPresenterImpl.
 */
public interface OrderDetailPresenter extends IPresenterContract<OrderDetailView> {

}
