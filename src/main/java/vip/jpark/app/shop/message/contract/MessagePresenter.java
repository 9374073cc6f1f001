/*
 * Presenter contract bound to MessageView, adding nothing to the base contract.
 */
package vip.jpark.app.shop.message.contract;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface MessagePresenter extends IPresenterContract<MessageView> {
}
