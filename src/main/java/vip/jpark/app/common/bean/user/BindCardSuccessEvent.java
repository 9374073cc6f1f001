package vip.jpark.app.common.bean.user;

/**
 * Posted when a bank card was bound, so the binding screens close.
 */
public class BindCardSuccessEvent {
}
