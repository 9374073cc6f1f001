/*
 * Callbacks CartPresenterImpl drives: showCart after loading, removals by list index after
 * deletes, and hideCartBadge once the stored count reaches zero.
 */
package app.mall;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.CartBean;

public interface CartView extends IView {
    void showCart(CartBean cartBean);
    void updateCartItems(String addType, List<Integer> removedItems);
    void removeCartItem(int index);
    void removeCartItems(List<Integer> checked);
    void hideCartBadge();
}
