package vip.jpark.app.common.bean;

import java.util.List;

import vip.jpark.app.common.bean.mall.CartOrderModel;

/**
 * A discount activity in the cart with the cart items it covers. discountRate is the factor paid
 * (e.g. "0.8") once the items reach couponThreshold.
 */
public class CartActivityBean {
    public String activityName;
    public String discountRate;
    public String couponThreshold;
    public List<CartOrderModel> validGroup;
}
