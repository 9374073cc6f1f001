/*
 * Binds GoodsModel items to the phone-live goods list. Each row gets the master picture, loaded
 * through Glide with a shared placeholder and full disk caching, plus the goods name and the label
 * price with a ¥ prefix.
 */
package vip.jpark.app.live.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.drawable.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.common.bean.mall.GoodsModel;

public class PhoneLiveGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    public PhoneLiveGoodsAdapter( List<GoodsModel> data) {
        super(LayoutIds.live_phone_live_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        // New options are built on every bind. The same placeholder serves both loading and error.
        com.bumptech.glide.request.BaseRequestOptions<RequestOptions> options = new RequestOptions()
                .placeholder(DrawableIds.ic_app_placeholder)
                .error(DrawableIds.ic_app_placeholder);

        // DiskCacheStrategy.ALL caches the original download as well as the transformed result.
        RequestOptions requestOptions = options.diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext)
                .load(item.masterPicUrl).apply(requestOptions)
                .into((ImageView) helper.getView(ViewIds.ivGoods));
        helper.setText(ViewIds.tvGoodsName, item.goodsName);
        // labelPrice goes in through %s as is, so 99.5 shows as ¥99.5 with no fixed decimals.
        helper.setText(ViewIds.tvGoodsPrice, String.format("¥%s", item.labelPrice));
    }
}
