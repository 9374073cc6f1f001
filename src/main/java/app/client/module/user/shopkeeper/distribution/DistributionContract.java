package app.client.module.user.shopkeeper.distribution;

import app.client.module.base.mvp.IPresenterContract;

/**
 * Presenter contract bound to DistributionView; it declares no methods of its own.
 */
public interface DistributionContract extends IPresenterContract<DistributionView> {
}
