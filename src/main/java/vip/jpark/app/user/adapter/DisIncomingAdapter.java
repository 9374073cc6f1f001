/*
 * Binds distribution-income records to rows, filling two TextViews: a three-line detail block
 * (level name, order number, date) and a two-line amount block. One SpannableStringBuilder field
 * is cleared and refilled for each block. Labels keep the default colour while values are coloured
 * "#333232". Amounts that contain a minus sign are labelled as refunds and all others as income,
 * and numeric amounts get a smaller fractional part.
 */
package vip.jpark.app.user.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.DisIncomingItem;
import vip.jpark.app.common.bean.user.PartnerLevel;

public final class DisIncomingAdapter
        extends BaseQuickAdapter<DisIncomingItem, BaseViewHolder> {

    /**
     * Reused for both blocks of every row; each block starts by deleting the builder's whole
     * content.
     */
    private SpannableStringBuilder contentBuilder =
            new SpannableStringBuilder();

    public DisIncomingAdapter(List<DisIncomingItem> data) {
        super(LayoutIds.listitem_dis_incoming, data);
    }

    /**
     * Wraps the whole text in a relative size span; for example, 0.75 draws it at three quarters
     * of the view's text size.
     */
    private CharSequence buildSizedText(float size, String text) {
        SpannableString str = new SpannableString(text);
        str.setSpan(new RelativeSizeSpan(size),
                0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    private CharSequence buildColoredText(String text) {
        SpannableString str = new SpannableString(text);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#333232")),
                0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           DisIncomingItem item) {
        // Clears whatever the previous row or block left behind, so earlier text never leaks into
        // this row.
        contentBuilder.delete(0, contentBuilder.length());
        contentBuilder.append("级   别：");
        contentBuilder.append(buildColoredText(PartnerLevel.getNameByType(item.level)));
        contentBuilder.append("\n");
        contentBuilder.append("订单号：");
        // A null or empty order number or date shows as an empty value after its label.
        contentBuilder.append(buildColoredText(TextUtils.isEmpty(item.businessNumber) ?
                "" : item.businessNumber));
        contentBuilder.append("\n");
        contentBuilder.append("日   期：");
        contentBuilder.append(buildColoredText(TextUtils.isEmpty(item.createTime) ?
                "" : item.createTime));

        helper.setText(ViewIds.contentTv, contentBuilder);

        contentBuilder.delete(0, contentBuilder.length());
        // The branch depends on whether a minus sign appears anywhere in the amount: "-8.20" goes
        // to the refund branch and "8.20" to the income branch.
        if (item.amount.contains("-")) {
            if (TextUtils.isEmpty(item.amount)) {
            } else {
                // For "-8.20" the split gives "-8" and "20". "-8" and the dot are appended at full
                // size and "20" at 0.75 size, followed by a line break and the refund label at
                // 0.625 size.
                if (item.amount.matches("^-\\d+(\\.\\d+)?$")) {
                    String[] text = item.amount.split("\\.");
                    contentBuilder.append(text[0]);
                    contentBuilder.append(".");
                    if (text.length >= 2) {
                        contentBuilder.append(buildSizedText(0.75f, text[1]));
                    }
                } else {
                    // Strings that contain a minus sign but are not a plain negative decimal, such
                    // as "--1", are appended unchanged.
                    contentBuilder.append(item.amount);
                }
            }
            contentBuilder.append("\n");
            contentBuilder.append(buildSizedText(0.625f, "退款"));
        } else {
            if (TextUtils.isEmpty(item.amount)) {
            } else {
                // Income amounts get an explicit plus sign, so "8.20" shows as "+8", then ".",
                // then "20" with the fraction shrunk.
                contentBuilder.append("+");
                if (item.amount.matches("^\\d+(\\.\\d+)?$")) {
                    String[] text = item.amount.split("\\.");
                    contentBuilder.append(text[0]);
                    contentBuilder.append(".");
                    if (text.length >= 2) {
                        contentBuilder.append(buildSizedText(0.75f, text[1]));
                    }
                } else {
                    contentBuilder.append(item.amount);
                }
            }
            // The label line is appended even when the amount is empty, which leaves just a line
            // break and the income label at 0.625 size.
            contentBuilder.append("\n");
            contentBuilder.append(buildSizedText(0.625f, "收入"));
        }

        helper.setText(ViewIds.amountTv, contentBuilder);
    }
}
