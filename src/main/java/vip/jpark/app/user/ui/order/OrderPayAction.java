/*
 * Service callback that, once an OrderNavigator is delivered, opens an order screen from the
 * owning OrderListFragment with the fixed value 100 and the order's amount, points, id, number and
 * activity name taken from OrderBottomInfo.
 */
package vip.jpark.app.user.ui.order;

import app.service.OrderNavigator;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class OrderPayAction implements ServiceCallback<OrderNavigator> {

    final OrderListFragment owner;
    final OrderBottomInfo info;

    OrderPayAction(OrderListFragment owner, OrderBottomInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onEmpty() {
        // With no navigator delivered, the callback hands itself to CallbackDispatcher.dispatch.
        CallbackDispatcher.dispatch(this);
    }

    @Override
    public void onResult(OrderNavigator navigator) {
        navigator.openOrderFromFragment(owner, 100,
                info.getAmount(),
                info.getGivePoint(),
                info.getPayPoint(),
                info.getOrderId(),
                info.getOrderNo(),
                info.getActName());
    }
}
