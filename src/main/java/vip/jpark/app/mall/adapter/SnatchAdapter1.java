/*
 * Binds the same snatch layout as SnatchAdapter, with a picture, the activity price and a
 * struck-through label price. It keeps the library's normal item count, so the list ends after its
 * last item instead of repeating.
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

public final class SnatchAdapter1 extends BaseQuickAdapter<RecomSkuItem, BaseViewHolder> {
    public SnatchAdapter1() {
        super(LayoutIds.listitem_hot_snatch);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecomSkuItem item) {
        ImageView iv = helper.getView(ResourceIds.picIv);
        GlideImageLoader.loadFadeImage(mContext, item.getMasterPicUrl(), iv);

        TextView tvPrice = helper.getView(ResourceIds.priceTv);
        // PriceFormatter gets 12 and 10 as size arguments for the activity price, and 10 and 8
        // below for the smaller label price.
        PriceFormatter.setPriceText(tvPrice, item.getActivityPrice(), 12, 10);
        TextView tvOldPrice = helper.getView(ResourceIds.oldPriceTv);
        PriceFormatter.setPriceText(tvOldPrice, item.getLabelPrice(), 10, 8);
        // OR-ing in the strike-through flag keeps the paint's other flags, such as anti-aliasing,
        // as they were.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
