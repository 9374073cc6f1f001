/*
 * Click listener that asks the order list fragment to cancel the order described by its bottom
 * info.
 */
package vip.jpark.app.user.ui.order.bottom;

import android.view.View;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class BottomPayClickListener implements View.OnClickListener {

    final OrderBottomInfo info;

    final OrderListFragment context;

    final int position;

    BottomPayClickListener(OrderListFragment context, OrderBottomInfo info, int position) {
        this.context = context;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The first argument is always empty, and the position is the one captured at
        // construction, so it does not follow later changes to the list.
        context.cancelOrder("", info.getOrderId(), info.getOrderNum(), position);
    }
}
