package vip.jpark.app.user.ui.order.mvp;

import lib.android.app.common.mvp.IPresenterContract;

/**
 * Presenter contract for the order detail screen, bound to OrderDetailView.
 */
public interface OrderDetailContract extends IPresenterContract<OrderDetailView> {
}
