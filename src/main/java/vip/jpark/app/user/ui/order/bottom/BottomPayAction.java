/*
 * Callback that, once an order navigator is supplied, opens an order screen from the list fragment
 * using the amount, points, order id, order number and activity name held in the bottom info.
 */
package vip.jpark.app.user.ui.order.bottom;

import app.service.OrderNavigator;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class BottomPayAction implements ServiceCallback<OrderNavigator> {

    final OrderBottomInfo info;

    final OrderListFragment context;

    BottomPayAction(OrderListFragment context, OrderBottomInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void onEmpty() {
        // Delegates to the interface's shared default handling
        CallbackDispatcher.dispatch(this);
    }

    @Override
    public void onResult(OrderNavigator dispatcher) {
        // Passes a fixed 100 before the order fields, and reads every field from info at this
        // moment rather than when the callback was built.
        dispatcher.openOrderFromFragment(context, 100, info.getAmount(), info.getGivePoint(), info.getPayPoint(), info.getOrderId(), info.getOrderNo(), info.getActName());
    }
}
