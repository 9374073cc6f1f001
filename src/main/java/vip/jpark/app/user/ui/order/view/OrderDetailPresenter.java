/*
 * Presenter contract tied to OrderDetailView, adding no members of its own.
 */
package vip.jpark.app.user.ui.order.view;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface OrderDetailPresenter extends IPresenterContract<OrderDetailView> {

}
