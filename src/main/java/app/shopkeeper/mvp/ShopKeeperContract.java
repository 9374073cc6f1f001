package app.shopkeeper.mvp;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Presenter contract bound to ShopKeeperView: user detail, commission and unread count loads.
 */
public interface ShopKeeperContract extends IPresenterContract<ShopKeeperView> {
    void loadUserDetail();

    void loadUserCommission();

    void loadUnreadCount();
}
