/*
 * Binds GoodsModel into mall goods list rows with a cropped picture, name, formatted price, first
 * coupon, optional ad image, spike or group activity badge, first label and sold-out mark. Tapping
 * a row calls the item's own jumpDetail, so no listener is set on this adapter.
 */
package vip.jpark.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.common.uitls.StringUtils;

public final class MallListAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    public MallListAdapter() {
        super(LayoutIds.listitem_mall_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        GlideImageLoader2.loadImageCrop(helper.getView(ResourceIds.iv), item.masterPicUrl);
        helper.setText(ResourceIds.nameTv, item.goodsName);
        TextView tvPrice = helper.getView(ResourceIds.priceTv);
        // PriceFormatter gets 16 and 10 as size arguments, larger than the other price cells use.
        PriceFormatter.setPriceText(tvPrice, item.labelPrice, 16, 10);

        TextView tvCoupon = helper.getView(ResourceIds.couponTv);
        List<CouponItem> coupons = item.coupon;
        if (coupons != null && !coupons.isEmpty()) {
            // Only the first coupon is used. Its text goes into couponTv, while the whole couponLl
            // container is shown or hidden.
            CouponItem coupon = coupons.get(0);
            String msg;
            if (coupon.isDiscount()) {
                // Uses the same discount arithmetic as the home list. An acount of 0.85 times 10
                // is 8.50, printed as 8.5, which gives 满100打8.5折 when useContidion is 100.
                BigDecimal b1 = new BigDecimal(coupon.acount);
                BigDecimal b2 = new BigDecimal(10);
                String str = b1.multiply(b2).toString();
                double count = Double.parseDouble(str);
                msg = String.format("满%s打%s折", coupon.useContidion, String.valueOf(count));
            } else {
                msg = String.format("满%s减%s", coupon.useContidion, coupon.acount);
            }
            tvCoupon.setText(msg);
            helper.setGone(ResourceIds.couponLl, true);
        } else {
            helper.setGone(ResourceIds.couponLl, false);
        }
        // The ad image is left out for spike and group goods, which show an activity badge
        // instead.
        if (StringUtils.isNotEmpty(item.advertisingImgUrl) && !item.isSpike() && !item.isGroup()) {
            helper.getView(ResourceIds.adImage).setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImageCrop(helper.getView(ResourceIds.adImage), item.advertisingImgUrl);
        } else {
            helper.getView(ResourceIds.adImage).setVisibility(View.GONE);
        }

        ImageView tvActivity = helper.getView(ResourceIds.labelActivity);
        // Spike is checked first, so an item that is both spike and group gets the spike badge.
        if (item.isSpike()) {
            tvActivity.setVisibility(View.VISIBLE);
            tvActivity.setImageResource(app.resource.ResourceIds.good_list_spike);
        } else if (item.isGroup()) {
            tvActivity.setVisibility(View.VISIBLE);
            tvActivity.setImageResource(app.resource.ResourceIds.good_list_group);
        } else {
            tvActivity.setVisibility(View.GONE);
        }

        TextView tvTag = helper.getView(ResourceIds.tagTv);
        List<String> tags = item.labelList;
        if (tags != null && !tags.isEmpty()) {
            String tag = item.labelList.get(0);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        // The sold-out image shows only when stockNum is exactly zero.
        helper.setGone(ResourceIds.soldOutIv, item.stockNum == 0);
        helper.itemView.setOnClickListener(v -> item.jumpDetail());
    }
}
