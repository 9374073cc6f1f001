package shop.app.module.mall.event;

/**
 * Posted when a group-buy countdown ends, so lists of groups can reload; it carries nothing.
 */
public class GroupBuyFinishEvent {
}
