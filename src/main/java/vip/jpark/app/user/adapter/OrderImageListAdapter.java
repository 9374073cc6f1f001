/*
 * Shows a grid or list of rounded thumbnails; only CustomizeLinkDto items provide an image URL.
 */
package vip.jpark.app.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.custom.CustomizeLinkDto;
import vip.jpark.app.common.uitls.GlideImageLoader2;

public final class OrderImageListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public OrderImageListAdapter(List<Object> mData) {
        super(LayoutIds.item_order_image, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any other item type gets the empty string, which is still passed to the loader.
        String url = "";
        if(item instanceof CustomizeLinkDto){
            url = ((CustomizeLinkDto)(item)).url;
        }

        GlideImageLoader2.loadRoundedImage((ImageView) helper.getView(ViewIds.iv), url, 2);
    }
}
