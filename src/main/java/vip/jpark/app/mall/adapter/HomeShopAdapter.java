/*
 * Binds each GoodsModel into a home-page goods card showing the price, the name, a rounded main
 * picture, an optional ad image, the first coupon, the first label and a sold-out mark. Taps on
 * the picture or the name go to the OnGoodsClickListener given to setGoodsClickListener, so that
 * setter must run before the user can tap a card. updateGoods replaces the whole list through the
 * library's setNewData.
 */
package vip.jpark.app.mall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.StringUtils;

/**
 * 首页商品列表adapter
 */

public class HomeShopAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public HomeShopAdapter(List<GoodsModel> data) {
        super(LayoutIds.item_mall_list_view, data);
    }

    /**
     * Package-private and read only when a tap happens, not when the row is bound, so a listener
     * set after binding still serves rows already on screen.
     */
    OnGoodsClickListener goodsClickListener;

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public HomeShopAdapter setGoodsClickListener(OnGoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsModel item) {
        helper.setText(ResourceIds.price, "¥ " + item.labelPrice);
        helper.setText(ResourceIds.goodsName, item.goodsName);
        GlideImageLoader2.loadRoundedImage(helper.getView(ResourceIds.image), item.masterPicUrl, 8);
        // The ad image is hidden in the else branch because a recycled row keeps the visibility
        // its previous item gave it.
        if (StringUtils.isNotEmpty(item.advertisingImgUrl)) {
            helper.getView(ResourceIds.adImage).setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImageCrop(helper.getView(ResourceIds.adImage), item.advertisingImgUrl);
        } else {
            helper.getView(ResourceIds.adImage).setVisibility(View.GONE);
        }
        helper.getView(ResourceIds.image).setOnClickListener(v -> {
            goodsClickListener.onGoodsClick(item);
        });
        helper.getView(ResourceIds.goodsName).setOnClickListener(v -> {
            goodsClickListener.onGoodsClick(item);
        });
        List<CouponItem> coupons = item.coupon;
        if (coupons != null && !coupons.isEmpty()) {
            // Only the first coupon is shown. setGone with true makes the view visible and false
            // removes it.
            CouponItem coupon = item.coupon.get(0);
            helper.setGone(ResourceIds.couponTv, true);
            if (coupon.isDiscount()) {
                // A discount coupon's acount is multiplied by 10 to give the 折 figure. For
                // example, 0.85 becomes 8.50, parseDouble turns that into 8.5, and with a
                // useContidion of 100 the label reads 满100打8.5折. A whole result shows with a
                // trailing .0, as in 9.0.
                BigDecimal b1 = new BigDecimal(coupon.acount);
                BigDecimal b2 = new BigDecimal(10);
                String str = b1.multiply(b2).toString();
                double count = Double.parseDouble(str);
                helper.setText(ResourceIds.couponTv, String.format("满%s打%s折", coupon.useContidion, String.valueOf(count)));
            } else {
                helper.setText(ResourceIds.couponTv, String.format("满%s减%s", coupon.useContidion, coupon.acount));
            }
        } else {
            helper.setGone(ResourceIds.couponTv, false);
        }

        List<String> tags = item.labelList;
        // Only the first label is shown, and the tag view is removed when the list is null or
        // empty.
        if (tags != null && !tags.isEmpty()) {
            String tag = item.labelList.get(0);
            helper.setGone(ResourceIds.tagTv, true);
            helper.setText(ResourceIds.tagTv, tag);
        } else {
            helper.setGone(ResourceIds.tagTv, false);
        }
        // The sold-out image shows only when stockNum is exactly zero.
        helper.setGone(ResourceIds.soldOutIv, item.stockNum == 0);
    }

    public void updateGoods(List<GoodsModel> data) {
        setNewData(data);
    }

    /**
     * Callback for taps on a card's picture or name. It receives the item bound to that card.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(GoodsModel item);
    }
}
