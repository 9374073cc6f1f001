package vip.jpark.app.user.ui.order.mvp;

import lib.android.app.common.mvp.IPresenterContract;

/**
 * Presenter contract for the paged order list, bound to OrderListView.
 */
public interface OrderListContract extends IPresenterContract<OrderListView> {
}
