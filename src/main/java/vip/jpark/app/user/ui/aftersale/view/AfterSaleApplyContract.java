/*
 * Presenter contract bound to the after-sale apply view; it adds no members of its own.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface AfterSaleApplyContract extends IPresenterContract<AfterSaleApplyView> {

}
