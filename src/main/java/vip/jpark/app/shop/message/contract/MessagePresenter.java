package vip.jpark.app.shop.message.contract;

import core.app.lib.common.mvp.IPresenterContract;

/**
 * Presenter contract bound to MessageView, with no methods of its own.
 */
public interface MessagePresenter extends IPresenterContract<MessageView> {
}
