/*
 * Binds GoodsModel items to live_item_product_change rows in a BaseQuickAdapter. Each row gets the
 * name, a price from PriceTextFormatter, a two-digit index, a Glide image and a pinned or unpinned
 * state taken from item.sort. Taps on tvTop and iv_delete are registered as child clicks, so the
 * host handles them through the adapter's child-click listener.
 */
package vip.jpark.app.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.PriceTextFormatter;

public class ChangeProductAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public ChangeProductAdapter(List<GoodsModel> data) {
        super(LayoutIds.live_item_product_change, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsModel item) {
        holder.setText(ViewIds.tv_title, item.goodsName);
        holder.setText(ViewIds.tv_price, PriceTextFormatter.formatPrice(item.labelPrice, 1f));
        // Positions 0 to 8 are shown with a leading zero: position 0 gives "01", 9 gives "10", 12
        // gives "13".
        holder.setText(ViewIds.tv_no, holder.getAdapterPosition() + 1 < 10 ? "0" + (holder.getAdapterPosition()+1) : holder.getAdapterPosition() + 1 + "");
        ImageView img = holder.getView(ViewIds.iv);
        // An empty URL cancels any pending load and shows the placeholder, so a recycled row does
        // not keep whatever it showed before.
        if (!TextUtils.isEmpty(item.masterPicUrl)) {
            // GIF URLs load as drawables so the animation can play; every other URL loads as a
            // static bitmap.
            if (item.masterPicUrl.endsWith(".gif")){
                Glide.with(img.getContext()).asDrawable().load(item.masterPicUrl).placeholder(app.resource.ResourceIds.ic_app_placeholder).error(app.resource.ResourceIds.ic_app_placeholder).into(img);
            } else {
                Glide.with(img.getContext()).asBitmap().apply(
                        new RequestOptions().error(app.resource.ResourceIds.ic_app_placeholder).placeholder(app.resource.ResourceIds.ic_app_placeholder)).load(item.masterPicUrl).into(img);
            }
        } else {
            Glide.with(img.getContext()).clear(img);
            img.setImageResource(app.resource.ResourceIds.ic_app_placeholder);
        }
        TextView tv_lottery = holder.getView(ViewIds.tv_coupon_value);
        holder.addOnClickListener(ViewIds.tvTop);
        holder.addOnClickListener(ViewIds.iv_delete);
        // The constant comes first, so a null sort counts as unpinned.
        if ("1".equals(item.sort)) {
            // A pinned item shows the tvOnTop label in place of the tvTop button, and an unpinned
            // item shows the reverse.
            holder.setVisible(ViewIds.tvOnTop, true);
            holder.setVisible(ViewIds.tvTop, false);
        } else {
            holder.setVisible(ViewIds.tvOnTop, false);
            holder.setVisible(ViewIds.tvTop, true);
        }
    }

}
