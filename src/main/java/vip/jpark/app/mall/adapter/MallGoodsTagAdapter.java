/*
 * Shows plain tag strings, one per cell, each as the text of the name view in the
 * mall_listitem_tag layout.
 */
package vip.jpark.app.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

public final class MallGoodsTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MallGoodsTagAdapter(List<String> data) {
        super(LayoutIds.mall_listitem_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(ResourceIds.nameTv, item);
    }
}
