/*
 * Shows the image URLs of a goods detail page, one image per row, and loads each one through Glide
 * with a placeholder that also stands in when the load fails.
 */
package vip.jpark.app.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.shop.R;

/**
 * 商品详情里面的商品资源列表Adapter
 */

public final class GoodsDetailResAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * A single options instance is shared by all rows because it only holds the placeholder and
     * error images.
     */
    private RequestOptions options=new RequestOptions().placeholder(R.mipmap.ic_app_placeholder)
            .error(R.mipmap.ic_app_placeholder);

    public GoodsDetailResAdapter() {
        super(R.layout.item_full_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // asBitmap makes Glide decode every source as a still bitmap, so an animated image shows
        // as one frame.
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .load(item)
                .apply(options)
                .into((ImageView) helper.getView(R.id.image));
    }
}
