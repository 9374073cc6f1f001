/*
 * Callbacks for the order list page: a single order's detail, a loaded page of orders, and a load
 * error.
 */
package vip.jpark.app.user.ui.order.mvp;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.user.bean.order.OrderDetailModel;

public interface OrderListView extends IView {

    void showOrderDetail(OrderDetailModel info);

    void showOrderList(List<OrderModel> list);

    void showError();
}
