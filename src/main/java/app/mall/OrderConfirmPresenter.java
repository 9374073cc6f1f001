package app.mall;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Presenter contract bound to the order confirmation view.
 */
public interface OrderConfirmPresenter extends IPresenterContract<OrderConfirmView> {
}
