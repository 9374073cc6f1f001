/*
 * Fills each time-limited offer row with the service image, name, formatted discount price and the
 * original price struck through. The struck price is left empty when an item has no original
 * price.
 */
package vip.jpark.app.mall.o2o.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res.id.ResourceIds;
import app.resource.LayoutIds;

import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.PriceTextFormatter;

public final class TimeLimitAdapter extends BaseQuickAdapter<O2OServItem, BaseViewHolder> {
    public TimeLimitAdapter(List<O2OServItem> list) {
        super(LayoutIds.o2o_listitem_time_limit, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, O2OServItem item) {
        GlideImageLoader2.loadImage((ImageView) helper.getView(ResourceIds.picIv), item.serviceImage);
        helper.setText(ResourceIds.nameTv, item.serviceName);
        // The discount price always goes through PriceTextFormatter.
        helper.setText(ResourceIds.disPriceTv, PriceTextFormatter.formatPrice(item.discountPrice, .667f));
        // The empty branch matters because rows are reused, and a reused row would otherwise keep
        // the previous item's struck price.
        if (!TextUtils.isEmpty(item.price)) {
            SpannableString spanPrice = new SpannableString(String.format("¥%s", item.price));
            // The strikethrough covers the whole string, including the ¥ sign; for a price of 99
            // the text is a struck-through ¥99.
            spanPrice.setSpan(new StrikethroughSpan(), 0, spanPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(ResourceIds.priceTv, spanPrice);
        } else {
            helper.setText(ResourceIds.priceTv, "");
        }
    }
}
