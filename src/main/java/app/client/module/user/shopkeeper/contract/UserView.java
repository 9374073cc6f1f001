package app.client.module.user.shopkeeper.contract;

import app.client.module.base.mvp.IView;

/**
 * View contract for this screen; it adds nothing beyond IView.
 */
public interface UserView extends IView {
}
