/*
 * Binds each MessageModel to a message_item row: the label from getMessageType, the content, the
 * formatted creation time, an icon chosen by type and an unread marker. Type 1 gets the user icon
 * and every other type the order icon.
 */
package vip.jpark.app.shop.message.adpater;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.uitls.TimeUtils;
import vip.jpark.app.shop.R;
import vip.jpark.app.shop.message.model.MessageModel;

public class MessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {

    public MessageAdapter(List<MessageModel> data) {
        super(R.layout.message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        helper.setText(R.id.messageType, item.getMessageType());
        helper.setText(R.id.messageContent, item.content);
        // Requires createTime to be set, because getTime() is called on it.
        helper.setText(R.id.messageTime, TimeUtils.format(item.createTime.getTime()));
        ImageView messageImage = helper.getView(R.id.messageImg);
        ImageView readImage = helper.getView(R.id.readImg);
        messageImage.setImageResource(item.type == 1 ? R.mipmap.message_user : R.mipmap.message_order);
        // The marker shows while isRead() is false, meaning readFlag is anything but 1.
        readImage.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
    }
}
