/*
 * Click listener for an order row's action that forwards the row's order id, order number and list
 * position to OrderListFragment.submitOrderAction, with an empty string as the first argument.
 */
package vip.jpark.app.user.ui.order;

import android.view.View;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class OrderActionClickListener implements View.OnClickListener {

    final OrderListFragment owner;
    final OrderBottomInfo info;
    final int position;

    OrderActionClickListener(OrderListFragment owner, OrderBottomInfo info, int position) {
        this.owner = owner;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.submitOrderAction("", info.getOrderId(), info.getOrderNum(), position);
    }
}
