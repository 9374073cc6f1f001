/*
 * Callbacks the detail presenter invokes to show a loaded order or report a successful cancel.
 */
package vip.jpark.app.user.ui.order.view;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.user.bean.order.O2OOrderItem;

public interface OrderDetailView extends IView {

    void showOrderItem(O2OOrderItem item);

    void onOrderCancelled();
}
