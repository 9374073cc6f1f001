/*
 * Binds account-flow records to list rows, showing the apply time, the status text and a formatted
 * amount that is always drawn in orange. formatAmount turns a plain decimal string into styled
 * text in which the currency sign and the fractional part are drawn smaller than the integer part.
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

import vip.jpark.app.common.bean.user.AccountItemModel;

public final  class AccountFlowAdapter
        extends BaseQuickAdapter<AccountItemModel, BaseViewHolder> {
    public AccountFlowAdapter(List<AccountItemModel> data) {
        super(LayoutIds.listitem_account_flow, data);
    }

    /**
     * Only digits with an optional dot-and-digits tail are styled; any other input, such as "-5"
     * or "1,000", comes back unchanged. For "12.50" the result is "¥ 12.50", with "¥" and ".50" at
     * 0.75 size and "12" at full size. For "12" the result is "¥ 12" with no fractional span.
     */
    private CharSequence formatAmount(String amount) {
        if (!amount.matches("^\\d+(\\.\\d+)?$")) {
            return String.format("%s", amount);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        final SpannableString sign = new SpannableString("¥ ");
        // The span covers only index 0, the currency symbol, so the space after it stays at normal
        // size.
        sign.setSpan(new RelativeSizeSpan(0.75f),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sign);
        final String[] split = amount.split("\\.");
        builder.append(split[0]);

        if (split.length >= 2) {
            final SpannableString dot = new SpannableString(String.format(".%s", split[1]));
            // The span length is the fraction's length plus one, so it also covers the leading
            // dot.
            dot.setSpan(new RelativeSizeSpan(0.75f),
                    0, split[1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(dot);
        }
        return builder;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountItemModel item) {
        helper.setText(ViewIds.dateTv, item.applyTime)
                .setText(ViewIds.amountTv, formatAmount(item.applyAmount))
                .setText(ViewIds.statusTv, item.getStatus())
        .setTextColor(ViewIds.amountTv,
                Color.parseColor("#FF6B00"));
    }
}
