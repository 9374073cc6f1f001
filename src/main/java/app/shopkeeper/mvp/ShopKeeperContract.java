package app.shopkeeper.mvp;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Presenter contract bound to ShopKeeperView; it declares no methods of its own.
 */
public interface ShopKeeperContract extends IPresenterContract<ShopKeeperView> {
}
