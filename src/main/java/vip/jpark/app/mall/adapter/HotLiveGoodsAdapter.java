/*
 * Binds RecomSkuItem into hot-live goods cells with a fading main picture, the goods name and the
 * label price written by PriceFormatter.
 */
package vip.jpark.app.mall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.mall.bean.RecomSkuItem;

public final class HotLiveGoodsAdapter extends BaseQuickAdapter<RecomSkuItem, BaseViewHolder> {
    public HotLiveGoodsAdapter() {
        super(LayoutIds.listitem_hot_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecomSkuItem item) {
        ImageView iv = helper.getView(ResourceIds.picIv);
        GlideImageLoader.loadFadeImage(mContext, item.getMasterPicUrl(), iv);
        helper.setText(ResourceIds.nameTv, item.getGoodsName());
        TextView tvPrice = helper.getView(ResourceIds.priceTv);
        // PriceFormatter receives 12 and 10 as size arguments here, smaller than the 16 and 10
        // used by the mall list rows.
        PriceFormatter.setPriceText(tvPrice, item.getLabelPrice(), 12, 10);
    }
}
