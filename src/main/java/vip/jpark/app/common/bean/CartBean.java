package vip.jpark.app.common.bean;

import java.util.List;

import vip.jpark.app.common.bean.mall.CartOrderModel;

/**
 * The cart: items that can be bought, items no longer available, and items grouped by activity.
 */
public class CartBean {
    public List<CartOrderModel> valid;
    public List<CartOrderModel> invalid;
    public List<CartActivityBean> validGroup;
}
