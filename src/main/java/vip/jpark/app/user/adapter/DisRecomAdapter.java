/*
 * Binds recommended-partner records to rows, writing a four-line detail block (serial number,
 * level, masked phone, join time) and setting up an unbind button. A shared SpannableStringBuilder
 * field is cleared at the start of each bind, and values are coloured "#333333". The button shows
 * only when release is "0", and its style and click handling depend on whether status is 2.
 */
package vip.jpark.app.user.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.ResourceIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.DisRecomItem;
import vip.jpark.app.common.bean.user.PartnerLevel;
import vip.jpark.app.common.uitls.PriceTextFormatter;

public final class DisRecomAdapter
        extends BaseQuickAdapter<DisRecomItem, BaseViewHolder> {

    /**
     * Reused by every bind; convert empties it before appending, so rows never share leftover
     * text.
     */
    private SpannableStringBuilder contentBuilder =
            new SpannableStringBuilder("");

    public DisRecomAdapter(List<DisRecomItem> data) {
        super(LayoutIds.listitem_dis_recom, data);
    }

    private CharSequence buildColoredText(String text) {
        SpannableString str = new SpannableString(text);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           DisRecomItem item) {
        contentBuilder.delete(0, contentBuilder.length());
        contentBuilder.append("序      号：");
        // The serial number is the adapter position plus one, so position 0 shows 1.
        contentBuilder.append(buildColoredText(String.valueOf(helper.getAdapterPosition() + 1)));
        contentBuilder.append("\n");
        contentBuilder.append("级      别：");
        contentBuilder.append(buildColoredText(PartnerLevel.getNameByType(item.level)));
        contentBuilder.append("\n");
        contentBuilder.append("账      号：");
        // A null or empty phone number shows as an empty value; otherwise
        // PriceTextFormatter.maskPhoneNumber supplies the text shown.
        contentBuilder.append(buildColoredText(TextUtils.isEmpty(item.phone) ?
                "" : PriceTextFormatter.maskPhoneNumber(item.phone)));
        contentBuilder.append("\n");
        contentBuilder.append("加入时间：");
        contentBuilder.append(buildColoredText(TextUtils.isEmpty(item.registrationTime) ?
                "" : item.registrationTime));

        helper.setText(ViewIds.contentTv, contentBuilder);

        final View unbindTv = helper.getView(ViewIds.unbindTv);
        // Visibility is set on every bind, so a recycled row hides the button again when release
        // is anything other than "0", including null.
        unbindTv.setVisibility("0".equals(item.release)
                ? View.VISIBLE
                : View.GONE);
        // Any status other than 2 gives the orange unbind button and registers it for the
        // adapter's child clicks; status 2 gives the blue pending-review style.
        if(item.status!=2) {
            helper.setBackgroundRes(ViewIds.unbindTv,
                                    ResourceIds.shape_border_ff6b00_25)
                  .setTextColor(ViewIds.unbindTv, Color.parseColor("#FF6B00"))
                  .setText(ViewIds.unbindTv, "解除");
            helper.addOnClickListener(ViewIds.unbindTv);
        }else {
            helper.setBackgroundRes(ViewIds.unbindTv,
                                    ResourceIds.shape_border_4abcdf_25)
                  .setTextColor(ViewIds.unbindTv, Color.parseColor("#4ABCDF"))
                  .setText(ViewIds.unbindTv, "待审核");
            // Removing the listener stops a recycled row that was once wired for child clicks from
            // reporting clicks for a pending item.
            unbindTv.setOnClickListener(null);
        }
    }
}
