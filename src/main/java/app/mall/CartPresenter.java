/*
 * Cart presenter contract bound to CartView, adding no methods.
 */
package app.mall;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface CartPresenter extends IPresenterContract<CartView> {
}
