/*
 * Shows a bottom-anchored dialog that lists CouponItem entries and reports row taps by position.
 * The constructor inflates the layout, wires the close button, sets up a spaced vertical
 * RecyclerView, and picks the empty-state panel or the list from the list size at that moment.
 * When the host changes coupon data it calls refresh to rebind every row. The host never hears
 * about a row tap unless setClickListener has been called.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import app.res2.ColorIds;
import app.base.lib.res.DimenRes;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.res.id.Styles;

import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.uitls.DateParser;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.SpannableBuilder;

//领券dialog
public final class CouponGetDialog extends AppCompatDialog implements View.OnClickListener {
    private CouponItemAdapter adapter;
    private CouponItemClickListener clickListener;

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface CouponItemClickListener {
        void onItemClick(int position);
    }

    public CouponGetDialog(@NonNull Context context, List<CouponItem> couponItems) {
        super(context, Styles.BottomDialog);
        View layout = LayoutInflater.from(context).inflate(LayoutIds.layout_dialog_get_coupon, null);
        layout.findViewById(ResourceIds.closeIv).setOnClickListener(this);
        RecyclerView recyclerView = layout.findViewById(ResourceIds.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Adds 10dp of space between rows.
        recyclerView.addItemDecoration(new vip.jpark.app.baseui.widget.decoration.SpaceDecoration(DisplayUtils.getAppResources().getDimensionPixelSize(DimenRes.app_dp_10)));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            // A zero change duration makes rows redraw at once after refresh instead of
            // cross-fading.
            animator.setChangeDuration(0);
        }
        adapter = new CouponItemAdapter(couponItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Checked at tap time, so setClickListener may be called after construction.
            if (null != clickListener) {
                clickListener.onItemClick(position);
            }
        });

        LinearLayout noCouponLly = layout.findViewById(ResourceIds.noCouponLly);
        // The list must be non-null. This choice is made only here, so refresh does not switch
        // between the empty panel and the list.
        if (couponItems.size() == 0) {
            noCouponLly.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noCouponLly.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        setContentView(layout);

        Window window = getWindow();
        if (null != window) {
            // Anchors the dialog to the bottom edge, full width and only as tall as its content.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void setClickListener(CouponItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //刷新
    public void refresh(int position) {
        // Rebinds every row from the current list, for example after an item's isGotten changes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.closeIv) {
            dismiss();
        }
    }

    static class CouponItemAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

        public CouponItemAdapter(List<CouponItem> list) {
            super(LayoutIds.listitem_get_coupon, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CouponItem item) {
            // The "#" pattern drops the fraction with half-even rounding, e.g. "99.6" becomes
            // "100" and "50.00" becomes "50".
            DecimalFormat df = new DecimalFormat("#");
            if (item.isDiscount()) {
                // acount is a fraction, scaled by ten through BigDecimal to avoid binary rounding,
                // e.g. "0.85" gives "8.50", parsed to 8.5 and shown as "8.5折". A non-numeric
                // acount throws NumberFormatException.
                String showValue = new BigDecimal(item.acount).multiply(new BigDecimal(10)).toString();
                SpannableBuilder builder = SpannableBuilder.of((TextView) holder.getView(ResourceIds.priceTv));
                builder.append(String.valueOf(Double.parseDouble(showValue)));
                builder.setSize(DisplayUtils.spToDp(60));
                builder.append("折");
                builder.setSize(40);
                builder.build();
            } else {
                SpannableBuilder builder = SpannableBuilder.of((TextView) holder.getView(ResourceIds.priceTv));
                builder.append("¥");
                builder.setSize(40);
                // Cash coupons show the sign before the whole-number amount, e.g. "30.00" shows as
                // ¥30.
                builder.append(df.format(Double.parseDouble(item.acount)));
                builder.setSize(DisplayUtils.spToDp(60));
                builder.build();
            }
            holder.setText(ResourceIds.nameTv, item.name);
            // A null or empty condition shows blank text; otherwise, e.g. "200", it shows
            // "满200可用". A non-numeric value throws.
            String condition = TextUtils.isEmpty(item.useContidion) ? "" : item.useContidion;
            holder.setText(ResourceIds.conditionTv, TextUtils.isEmpty(condition) ? "" : "满" + df.format(Double.parseDouble(condition)) + "可用");

            RoundTextView getTv = holder.getView(ResourceIds.getTv);
            // isGotten is a string, so null or any value other than "true" counts as not yet
            // collected.
            if ("true".equals(item.isGotten)) {
                holder.setBackgroundRes(ResourceIds.couponCl, app.resource.ResourceIds.ic_coupon_has_gotten);
                // Collected coupons show their usage window; missing times become empty strings
                // before formatting.
                String startTime = (null != item.useStartTime ? item.useStartTime : "");
                String endTime = (null != item.useEndTime ? item.useEndTime : "");
                holder.setText(ResourceIds.dateTv, "有效期\n" + DateParser.formatRange(startTime, endTime));
                // Collected rows get grey stroke and text with the 领取成功 label.
                getTv.getDelegate().setStrokeColor(mContext.getResources().getColor(ColorIds.t_999999));
                getTv.setTextColor(mContext.getResources().getColor(ColorIds.t_999999));
                getTv.setText("领取成功");
            } else {
                holder.setBackgroundRes(ResourceIds.couponCl, app.resource.ResourceIds.ic_coupon_can_get);
                // Uncollected coupons show the collection window instead of the usage window.
                String startTime = (null != item.getStartTime ? item.getStartTime : "");
                String endTime = (null != item.getEndTime ? item.getEndTime : "");
                holder.setText(ResourceIds.dateTv, "有效期\n" + DateParser.formatRange(startTime, endTime));
                // Uncollected rows use the primary colour for stroke and text with the 立即领取 label.
                getTv.getDelegate().setStrokeColor(mContext.getResources().getColor(ColorIds.primary));
                getTv.setTextColor(mContext.getResources().getColor(ColorIds.primary));
                getTv.setText("立即领取");
            }
        }
    }
}
