/*
 * Binds each CustomizeGemQcDto to a row of text fields and a numbered 主石 heading.
 */
package vip.jpark.app.user.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.user.ui.order.custom.bean.CustomizeGemQcDto;

public final class GemSendListAdapter extends BaseQuickAdapter<CustomizeGemQcDto, BaseViewHolder> {
    public GemSendListAdapter(List<CustomizeGemQcDto> data) {
        super(LayoutIds.item_gem_send_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomizeGemQcDto item) {
        // The heading number is the layout position plus one, so the first row reads 主石1: and the
        // third reads 主石3:.
        helper.setText(ViewIds.tvType, item.getCategory()).setText(ViewIds.tvCount, item.getCategory()).setText(ViewIds.tvWeight, item.getWeight()).setText(ViewIds.tvSize, item.getSize()).setText(ViewIds.tvTitle, "主石" + (helper.getLayoutPosition() + 1) + ':');
    }
}
