/*
 * Marker view interface for the user shopkeeper module; it adds nothing beyond IView.
 */
package app.client.module.user.shopkeeper.contract;

import vip.jpark.app.baseui.ui.base.IView;

public interface UserView extends IView {
}
