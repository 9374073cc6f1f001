/*
 * Shows a bottom-sheet list of coupons in which at most one is marked as selected, and reports the
 * user's choice through CouponSelectListener. The constructor builds the list, wires the close
 * button and sizes the window. The adapter's selectedId is the one piece of state shared by the
 * click handler and the row binding. A tap closes the dialog, updates selectedId and rebinds every
 * row, so the selection indicators follow it. A row with type -2 is the "no coupon" entry, and
 * choosing it reports null. Coupons are drawn as a discount, a red-money amount or a fixed amount,
 * and all but type -1 also get a validity line.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.res.id.Styles;

import vip.jpark.app.common.bean.mall.CouponModel;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.common.uitls.SpannableBuilder;

/**
 * 功能描述：选择优惠券弹窗
 * 包含：不使用优惠券选项
 */
public final class CouponDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Optional. When it is null, a tap still closes the dialog and rebinds the rows, but nothing
     * is reported and selectedId stays as it was.
     */
    private CouponSelectListener selectListener;

    /**
     * @param data    卡券列表
     * @param coupon  之前选择的卡券。可空
     */
    public CouponDialog(Context context, List<CouponModel> data, CouponModel coupon) {
        // Uses the bottom-dialog theme. The window attributes set at the end of the constructor
        // then pin the dialog to the bottom edge.
        super(context, Styles.BottomDialog);

        View contentView = LayoutInflater.from(context).inflate(LayoutIds.layout_dialog_use_coupon, null);
        contentView.findViewById(ResourceIds.closeIv).setOnClickListener(this);

        RecyclerView recyclerView = contentView.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With a zero change duration, the full rebind after each tap does not cross-fade the
        // changed rows.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
        }
        // The previously chosen coupon may be null. In that case nothing starts out selected.
        CouponAdapter adapter = new CouponAdapter(data, coupon);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closing.
            dismiss();
            if (selectListener != null) {
                // The && binds tighter than the ||, so this reads as "already selected, or the
                // no-coupon row". For example, with selectedId "A", tapping A reports null and
                // clears the selection, while tapping B reports B and stores "B".
                CouponModel item = adapter.getData().get(position);
                //  原来选择了,再点一次是取消使用
                if (adapter.selectedId != null && adapter.selectedId.equals(item.id)
                        || item.type == -2) {
                    selectListener.onSelected(null);
                    // Resets to the empty string, which is the adapter's initial value, rather
                    // than to null, so the null guards in convert still let the indicators update.
                    adapter.selectedId = "";
                } else {
                    selectListener.onSelected(item);
                    adapter.selectedId = item.id;
                }
            }
            // Rebinds every row so that each background level is recomputed from the new
            // selectedId.
            adapter.notifyDataSetChanged();
        });

        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            // The values -1 and -2 are the platform constants MATCH_PARENT and WRAP_CONTENT,
            // giving a full-width sheet sized to its content.
            attributes.width = -1;
            attributes.height = -2;
        }
    }

    public void setSelectListener(CouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.closeIv) {
            dismiss();
        }
    }

    public interface CouponSelectListener {
        void onSelected(CouponModel item);
    }

    static class CouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {

        /**
         * The id of the selected coupon, or "" when there is none. It can become null if the
         * initial coupon's id is null, which is why convert checks it before comparing.
         */
        public String selectedId = "";

        public CouponAdapter(List<CouponModel> data, CouponModel selectedCoupon) {
            super(LayoutIds.listitem_use_coupon, data);

            // A null coupon leaves selectedId as "".
            if (selectedCoupon != null) {
                selectedId = selectedCoupon.id;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponModel item) {

            // -2：不使用优惠券
            if (item.type == -2) {
                // The no-coupon layout and the coupon card are toggled in opposite directions, so
                // each row shows only one of the two.
                helper.setGone(ResourceIds.noCouponLly, true);
                helper.setGone(ResourceIds.couponCl, false);

                // Level 1 marks the row as selected and level 0 as unselected. The drawable's
                // level decides which image is shown.
                if (selectedId != null) {
                    helper.getView(ResourceIds.noCouponSelectIv).getBackground().setLevel(selectedId.equals(item.id) ? 1 : 0);
                }

            } else {

                helper.setGone(ResourceIds.noCouponLly, false);
                helper.setGone(ResourceIds.couponCl, true);

                DecimalFormat df = new DecimalFormat("#");
                if (item.isDiscount()) {
                    // The denomination is a fraction scaled by 10, and the round trip through
                    // double drops trailing zeros. For example, "0.85" becomes BigDecimal 8.50 and
                    // then the double 8.5, which displays as "8.5折". The denomination must parse
                    // as a decimal.
                    String discount = new BigDecimal(item.couponDenomination).multiply(new BigDecimal(10)).toString();
                    SpannableBuilder.with((TextView) helper.getView(ResourceIds.priceTv))
                            .append(String.valueOf(Double.parseDouble(discount)))
                            .setTextSize(DisplayUtils.spToDp(60))
                            .append("折")
                            .setTextSize(40)
                            .create();
                } else if (item.isRedMoney()) {
                    // Red-money coupons leave the number's layout to PriceFormatter, using the two
                    // size values given here.
                    PriceFormatter.setPriceText((TextView) helper.getView(ResourceIds.priceTv), item.couponDenomination, 18, 14);
                } else {
                    // A fixed-amount coupon shows a small "¥" followed by the amount from
                    // getShowMoney in the larger size.
                    SpannableBuilder.with((TextView) helper.getView(ResourceIds.priceTv))
                            .append("¥")
                            .setTextSize(40)
                            .append(item.getShowMoney(item.couponDenomination))
                            .setTextSize(DisplayUtils.spToDp(60))
                            .create();
                }

                helper.setText(ResourceIds.nameTv, item.couponName);

                // A threshold above zero gives "满…可用" with the amount from getShowMoney. Zero or a
                // negative value gives "无门槛". The threshold must parse as a decimal before the
                // emptiness check is reached.
                helper.setText(ResourceIds.conditionTv, new BigDecimal(item.couponThreshold).compareTo(new BigDecimal(0)) > 0 ? String.format("满%s可用", TextUtils.isEmpty(item.couponThreshold) ? "" : item.getShowMoney(item.couponThreshold)) : "无门槛");

                if (selectedId != null) {
                    helper.getView(ResourceIds.selectIv).getBackground().setLevel(selectedId.equals(item.id) ? 1 : 0);
                }

                // The get button is hidden on every coupon row in this dialog.
                helper.setGone(ResourceIds.getTv, false);
                // Only rows whose type is not -1 have their date text set here. The couponState 1
                // branch and the other branch build the same text.
                if (item.type != -1) {
                    if (item.couponState == 1) {
                        String receiveTime = item.receiveTime == null ? "" : item.receiveTime;
                        String invalidTime = item.invalidTime == null ? "" : item.invalidTime;

                        // Each time value is cut at its first space, so only the part before the
                        // space is shown. A value without a space is used whole, and a null value
                        // becomes empty, so two missing values display as "~" alone.
                        int index1 = receiveTime.indexOf(" ");
                        int index2 = invalidTime.indexOf(" ");
                        String receiveTime2 = index1 >= 0 ? receiveTime.substring(0, index1) : receiveTime ;
                        String invalidTime2 = index2 >= 0 ? invalidTime.substring(0, index2) : invalidTime ;
                        helper.setText(ResourceIds.dateTv, String.format("有效期\n%s~%s", receiveTime2, invalidTime2));
                    } else {
                        String receiveTime = item.receiveTime == null ? "" : item.receiveTime;
                        String invalidTime = item.invalidTime == null ? "" : item.invalidTime;

                        int index1 = receiveTime.indexOf(" ");
                        int index2 = invalidTime.indexOf(" ");
                        String receiveTime2 = index1 >= 0 ? receiveTime.substring(0, index1) : receiveTime ;
                        String invalidTime2 = index2 >= 0 ? invalidTime.substring(0, index2) : invalidTime ;
                        helper.setText(ResourceIds.dateTv, String.format("有效期\n%s~%s", receiveTime2, invalidTime2));
                    }
                }
            }
        }
    }
}
