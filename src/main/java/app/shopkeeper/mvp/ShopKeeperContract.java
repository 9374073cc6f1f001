package app.shopkeeper.mvp;

import app.client.module.base.mvp.IPresenterContract;

/**
 * Presenter contract bound to ShopKeeperView; it declares no methods of its own.
 */
public interface ShopKeeperContract extends IPresenterContract<ShopKeeperView> {
}
