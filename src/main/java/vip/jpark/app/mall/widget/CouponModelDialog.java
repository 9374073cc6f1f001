/*
 * Shows a bottom-anchored dialog that lists CouponModel entries for collection. Unlike row taps,
 * only a tap on a row's getTv button reaches CouponModelClickListener, because convert registers
 * that child view on each bind and the child-click handler checks its id. The constructor picks
 * the empty-state panel or the list from the list size at that moment, and refresh rebinds every
 * row after the host updates the data. Each row's validity text depends on whether the coupon is
 * held and on timeType.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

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

import vip.jpark.app.common.uitls.LogUtils;
import app.res2.ColorIds;
import app.base.lib.res.DimenRes;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.res.id.Styles;

import vip.jpark.app.common.bean.mall.CouponModel;
import vip.jpark.app.common.uitls.DateParser;
import vip.jpark.app.common.uitls.DisplayUtils;

/**
 *     desc   :  优惠券领取dialog
 */
public final class CouponModelDialog extends AppCompatDialog implements View.OnClickListener {
    private CouponModelAdapter adapter;
    private CouponModelClickListener clickListener;

    public interface CouponModelClickListener {
        /**
         * Receives the adapter position of the row whose getTv button was tapped.
         */
        void onItemClick(int position);
    }

    public CouponModelDialog(@NonNull Context context, List<CouponModel> couponModels) {
        super(context, Styles.BottomDialog);
        View layout = LayoutInflater.from(context).inflate(LayoutIds.layout_dialog_get_coupon, null);
        layout.findViewById(ResourceIds.closeIv).setOnClickListener(this);
        RecyclerView recyclerView = layout.findViewById(ResourceIds.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new vip.jpark.app.baseui.widget.decoration.SpaceDecoration(DisplayUtils.getAppResources().getDimensionPixelSize(DimenRes.app_dp_10)));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            // A zero change duration makes rows redraw at once after refresh instead of
            // cross-fading.
            animator.setChangeDuration(0);
        }
        adapter = new CouponModelAdapter(couponModels);
        recyclerView.setAdapter(adapter);
        // BaseQuickAdapter fires this only for child views registered with addOnClickListener in
        // convert. The id check ignores any other child.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == ResourceIds.getTv && null != clickListener) {
                    clickListener.onItemClick(position);
                }
            }
        });

        LinearLayout noCouponLly = layout.findViewById(ResourceIds.noCouponLly);
        // The list must be non-null. This choice is made only here, so refresh does not switch
        // between the empty panel and the list.
        if (couponModels.size() == 0) {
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

    public void setClickListener(CouponModelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //刷新
    public void refresh(int position) {
        // Rebinds every row from the current list, for example after an item's have flag changes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.closeIv) {
            dismiss();
        }
    }

    static class CouponModelAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

        public CouponModelAdapter(List<CouponModel> list) {
            super(LayoutIds.listitem_get_coupon2, list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CouponModel item) {
            DecimalFormat df = new DecimalFormat("#");
            if (item.isDiscount()) {
                // couponDenomination is a fraction scaled by ten through BigDecimal, e.g. "0.85"
                // gives "8.50", parsed to 8.5 and shown as "8.5折". Non-numeric text throws
                // NumberFormatException.
                String showValue = new BigDecimal(item.couponDenomination).multiply(new BigDecimal(10)).toString();
                holder.setText(ResourceIds.priceTv, String.valueOf(Double.parseDouble(showValue)) + "折");
            } else {

                holder.setText(ResourceIds.priceTv, "¥"+item.getShowMoney(item.couponDenomination));
            }
            LogUtils.log("coupon",item.toString());
            holder.setText(ResourceIds.nameTv, item.couponName);
            // couponThreshold must be a numeric string. Above zero, e.g. 200, the row shows a 满…可用
            // condition; zero or negative shows 无门槛.
            BigDecimal bigDecimal = new BigDecimal(item.couponThreshold);
            if (bigDecimal.compareTo(new BigDecimal(0)) > 0) {
                holder.setText(ResourceIds.conditionTv, String.format("满%s可用", item.getShowMoney(item.couponThreshold)));
            } else {
                holder.setText(ResourceIds.conditionTv, "无门槛");
            }


            // A held coupon always shows its fixed start–end window, with null times replaced by
            // empty strings.
            if (item.have) {
                String startTime = (null != item.startTime ? item.startTime : "");
                String endTime = (null != item.endTime ? item.endTime : "");
                holder.setText(ResourceIds.dateTv, "有效期：" + DateParser.formatRange(startTime, endTime));
            } else {
                // An unheld coupon uses timeType: 0 shows a fixed window, and 1 shows a relative
                // term, e.g. timeDays 7 gives 有效期：领取后7天有效. Any other value leaves dateTv as it
                // was.
                switch (item.timeType) {
                    case 0:
                        String startTime = (null != item.startTime ? item.startTime : "");
                        String endTime = (null != item.endTime ? item.endTime : "");
                        holder.setText(ResourceIds.dateTv, "有效期：" + DateParser.formatRange(startTime, endTime));
                        break;
                    case 1:
                        holder.setText(ResourceIds.dateTv, "有效期：领取后" + item.timeDays + "天有效");
                        break;
                    default:
                        break;
                }
            }

            RoundTextView getTv = holder.getView(ResourceIds.getTv);
            if (item.have) {
                // Held rows get grey text on a light grey button fill and the 已领取 label.
                holder.setBackgroundRes(ResourceIds.couponCl, app.resource.ResourceIds.ic_coupon_has_gotten2);
                getTv.setTextColor(mContext.getResources().getColor(ColorIds.t_999999));
                getTv.getDelegate().setBackgroundColor(mContext.getResources().getColor(ColorIds.color_E6E6E6));

                getTv.setText("已领取");
            } else {
                // Unheld rows get primary-coloured text on a white fill and the 立即领取 label.
                holder.setBackgroundRes(ResourceIds.couponCl, app.resource.ResourceIds.ic_coupon_can_get2);
                getTv.setTextColor(mContext.getResources().getColor(ColorIds.primary));
                getTv.getDelegate().setBackgroundColor(mContext.getResources().getColor(ColorIds.white));
                getTv.setText("立即领取");
            }
            // Registered on every bind so the child-click listener set in the constructor receives
            // taps on this button.
            holder.addOnClickListener(ResourceIds.getTv);
        }
    }
}
