/*
 * Presenter contract typed to OrderListView that adds no methods of its own.
 */
package vip.jpark.app.user.ui.order.mvp;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface OrderListContract extends IPresenterContract<OrderListView> {
}
