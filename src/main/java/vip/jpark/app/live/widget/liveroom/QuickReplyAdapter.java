/*
 * BaseQuickAdapter that inflates the item_reply layout for each ItemReply in the given list and
 * fills its tvReply text view with the item's reply content.
 */
package vip.jpark.app.live.widget.liveroom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class QuickReplyAdapter extends BaseQuickAdapter<ItemReply, BaseViewHolder> {
    public QuickReplyAdapter(List<ItemReply> data) {
        super(LayoutIds.item_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemReply item) {
        helper.setText(ViewIds.tvReply, item.getReplyContent());
    }
}
