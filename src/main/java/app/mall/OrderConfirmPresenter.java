package app.mall;

import app.res2.mvp.IPresenterContract;

/**
 * Presenter contract bound to the order confirmation view.
 */
public interface OrderConfirmPresenter extends IPresenterContract<OrderConfirmView> {
}
