/*
 * Callbacks the detail presenter uses to show the order, the default address (null when there is
 * none) and a successful invoice and address save.
 */
package vip.jpark.app.user.ui.order.mvp;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.user.bean.order.OrderDetailModel;

public interface OrderDetailView extends IView {

    void showOrderDetail(OrderDetailModel orderInfo);

    void showDefaultAddress(AddressListInfo shippingAddressInfo);

    void onSaveSuccess();
}
