/*
 * Binds Alipay withdrawal records to list rows. The creation time goes through DateParser, the
 * amount is styled by formatAmount, and the type line puts a fixed label in front of the record's
 * name. formatAmount shrinks the currency sign and the fractional part relative to the integer
 * part.
 */
package vip.jpark.app.user.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.AlipayRecordModel;
import vip.jpark.app.common.uitls.DateParser;

public final  class AliPayRecordAdapter
        extends BaseQuickAdapter<AlipayRecordModel, BaseViewHolder> {
    public AliPayRecordAdapter(List<AlipayRecordModel> data) {
        super(LayoutIds.listitem_alipay_record, data);
    }

    /**
     * Input that does not match, e.g. "-3.00", is shown unstyled. "8.5" becomes "¥ 8.5", with "¥"
     * and ".5" at 0.75 size.
     */
    private CharSequence formatAmount(String amount) {
        if (!amount.matches("^\\d+(\\.\\d+)?$")) {
            return String.format("%s", amount);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        final SpannableString sign = new SpannableString("¥ ");
        sign.setSpan(new RelativeSizeSpan(0.75f),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sign);
        // The pattern allows at most one dot, so the split yields one or two parts, and split[1]
        // exists only when a fraction is present.
        final String[] split = amount.split("\\.");
        builder.append(split[0]);

        if (split.length >= 2) {
            final SpannableString dot = new SpannableString(String.format(".%s", split[1]));
            dot.setSpan(new RelativeSizeSpan(0.75f),
                    0, split[1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(dot);
        }
        return builder;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlipayRecordModel item) {
        // The status text comes from getStatus(), but its colour depends on the numeric status
        // field: 0 selects "#5CC37C" and every other value "#F44C41".
        helper.setText(ViewIds.dateTv, DateParser.formatDate(item.createTime))
                .setText(ViewIds.amountTv, formatAmount(item.amount))
                .setText(ViewIds.statusTv, item.getStatus())
                .setText(ViewIds.typeTv, "提现到" + item.getName())
        .setTextColor(ViewIds.statusTv,
                Color.parseColor(item.status == 0 ? "#5CC37C" : "#F44C41"));
    }
}
