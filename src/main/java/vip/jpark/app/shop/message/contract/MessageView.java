/*
 * Callbacks the presenter invokes after message loads and read-flag updates succeed.
 */
package vip.jpark.app.shop.message.contract;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.shop.message.model.MessageModel;

public interface MessageView extends IView {
    void markItemRead(MessageModel model, int position);
    void markAllRead();
    void showMessages(List<MessageModel> messages);
}
