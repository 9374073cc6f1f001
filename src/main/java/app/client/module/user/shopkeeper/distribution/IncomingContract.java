/*
 * Presenter contract bound to IncomingView, with no methods of its own.
 */
package app.client.module.user.shopkeeper.distribution;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface IncomingContract extends IPresenterContract<IncomingView> {
}
