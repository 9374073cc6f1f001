package vip.jpark.app.mall.callback;

/**
 * Host of the group-buy lists: a tap on a group's join button hands over that group's number.
 */
public interface GroupBuyCallback {
    void joinGroup(String groupNo);
}
