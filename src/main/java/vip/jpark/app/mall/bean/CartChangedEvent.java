package vip.jpark.app.mall.bean;

/**
 * Posted when an order has been placed from the cart, so the cart reloads.
 */
public class CartChangedEvent {
}
