/*
 * Order-confirm presenter contract. It loads the default address, loadJAmount for a price string,
 * coupons from a string map, invoice and delivery methods, then places the order. buyNow carries
 * item-level fields such as set, quantity, SKU, group, activity and room. submitOrder takes only
 * order-level ones such as coupon, address, invoice and delivery method.
 */
package app.mall;

import java.util.Map;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

import vip.jpark.app.common.bean.mall.CouponItem;

public interface OrderConfirmPresenter extends IPresenterContract<OrderConfirmView> {
    void loadDefaultAddress(Long userId);

    void loadJAmount(String price);

    void loadCoupons(Map<String, String> mapPh);

    void buyNow(CouponItem item, String buyMsg, Long setId, int quantity, int source, Long skuUId, String sku,
                String periodsNo, Long addressId, String time, int expressType, String invoiceId, int activityType,
                String groupNo, int orderActType, String deductibleAmount, String key, String roomId,
                String expressMethodId);

    void submitOrder(CouponItem item, String buyMsg, Long addressId, String time, int expressType, String invoiceId,
                     String deductibleAmount, String key, String expressMethodId);

    void loadInvoice();

    void loadDeliveryMethods();
}
