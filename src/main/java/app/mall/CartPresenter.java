package app.mall;

import app.res2.mvp.IPresenterContract;

/**
 * Presenter contract bound to the cart view.
 */
public interface CartPresenter extends IPresenterContract<CartView> {
}
