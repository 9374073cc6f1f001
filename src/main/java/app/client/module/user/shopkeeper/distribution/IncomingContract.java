package app.client.module.user.shopkeeper.distribution;

import app.client.module.base.mvp.IPresenterContract;

/**
 * Presenter contract bound to IncomingView; it declares no methods of its own.
 */
public interface IncomingContract extends IPresenterContract<IncomingView> {
}
