/*
 * Callbacks that ShopKeeperPresenter invokes with loaded user data, commission and unread count,
 * each only with a non-null value.
 */
package app.shopkeeper.mvp;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.bean.user.UserCommission;

public interface ShopKeeperView extends IView {

    void showUserData(UserData userData);
    void showUserCommission(UserCommission data);
    void showUnreadCount(int count);
}
