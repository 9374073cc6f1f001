/*
 * Binds each CustomizeGemDto to a gem row: its image is loaded with rounded corners, its price is
 * shown through PriceFormatter, and taps on the row's close icon are passed to the adapter's
 * child-click listener.
 */
package vip.jpark.app.mall.widget.gem;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.baseui.custom.CustomizeGemDto;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.PriceFormatter;

public final class GemAdapter extends BaseQuickAdapter<CustomizeGemDto, BaseViewHolder> {
    public GemAdapter(List<CustomizeGemDto> data) {
        super(LayoutIds.item_gem_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeGemDto item) {
        GlideImageLoader2.loadRoundedImage((ImageView) helper.getView(ResourceIds.iv), item.getImageUrl(), 2);
        // Registers the close icon so that its taps go to the adapter's item-child click listener
        // and not to the row click listener.
        helper.addOnClickListener(ResourceIds.ivClose);
        PriceFormatter.setPriceText((TextView) helper.getView(ResourceIds.tvPrice),item.getPrice(),14, 12);
    }
}
