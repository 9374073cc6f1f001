/*
 * Shows snatch deals in an endlessly repeating list, with a picture, the activity price and a
 * struck-through label price for each item. getItemCount reports Integer.MAX_VALUE. getItem and
 * getItemViewType take the position modulo the real size, so positions past the end wrap back to
 * the start.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.mall.bean.RecomSkuItem;

public final class SnatchAdapter extends BaseQuickAdapter<RecomSkuItem, BaseViewHolder> {
    public SnatchAdapter() {
        super(LayoutIds.listitem_hot_snatch);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecomSkuItem item) {
        ImageView iv = helper.getView(ResourceIds.picIv);
        GlideImageLoader.loadFadeImage(mContext, item.getMasterPicUrl(), iv);

        TextView tvPrice = helper.getView(ResourceIds.priceTv);
        PriceFormatter.setPriceText(tvPrice, item.getActivityPrice(), 12, 10);
        TextView tvOldPrice = helper.getView(ResourceIds.oldPriceTv);
        PriceFormatter.setPriceText(tvOldPrice, item.getLabelPrice(), 10, 8);
        // OR-ing in the strike-through flag keeps the paint's existing flags.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public RecomSkuItem getItem(int position) {
        // With 4 items, position 9 maps to item 9 % 4 = 1.
        return super.getItem(position % getData().size());
    }

    @Override
    public int getItemViewType(int position) {
        // Counts headers plus data items. A count of 0 is raised to 1 so the modulo never divides
        // by zero.
        int itemCount = getHeaderLayoutCount() + getData().size();
        if (itemCount <= 0) {
            itemCount = 1;
        }
        return super.getItemViewType(position % itemCount);
    }

    // 无限循环展示
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
}
