/*
 * An order-confirmation screen for buying a course. It reads the course from the intent extras and
 * shows its name, image and price. It then fetches the coupons usable at that price, preselects
 * the one with the largest discount, and lets the user pick another from a dialog. Every coupon
 * change stores a money amount in discountAmount and calls updateTotal, which subtracts it from
 * the course price and renders the total and pay amounts through appendPriceSpans. Pressing pay
 * submits the course id and chosen coupon id, hands the result to an OrderNavigator service or the
 * free-purchase success page, and finishes the screen.
 */
package vip.jpark.app.shop.home.study;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.BaseApiCallback;
import app.api.ApiRequest;
import app.route.RouteNavigator;
import app.service.OrderNavigator;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;

import vip.jpark.app.common.bean.CourseModel;
import vip.jpark.app.common.bean.mall.CouponModel;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.common.uitls.SpannableBuilder;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.mall.widget.CouponDialog;
import vip.jpark.app.shop.R;
import vip.jpark.app.shop.home.data.SubmitOrderModel;

/**
 * Registered with ARouter under this path, so other modules open the screen by route string.
 */
@Route(path = "/app/home/submit")
public class SubmitOrderActivity extends BaseMvpActivity {

    TextView orderUserText;
    EasyTitleBar titleBar;
    TextView goPayButton, totalPriceText, coursePriceText, courseNameText, couponNameText;
    ImageView courseImage;
    TextView saleText;
    TextView saleLayout;

    TextView orderPriceText;
    TextView payText;
    LinearLayout couponLayout;

    /**
     * Taken from the "flag_course_infoid" extra and used only in the free-purchase success bundle;
     * the submit request sends courseModel.id instead.
     */
    String courseInfoId = "";

    CourseModel courseModel;
    /**
     * Null means no coupon is applied; it decides whether the sale rows show and which couponId is
     * submitted.
     */
    private CouponModel selectedCoupon;
    /**
     * Decimal string of the money to subtract from the course price, "0" when nothing applies.
     */
    private String discountAmount = "0";
    /**
     * Created in initData and filled from the coupon response; the same instance is handed to the
     * dialog when it is first opened.
     */
    private List<CouponModel> couponList;
    /**
     * Built lazily on the first tap of the coupon row and reused afterwards.
     */
    CouponDialog couponDialog;

    /**
     * The parameter shadows the field, so capping below changes only this local copy. Example:
     * price "99.00" with discount "120" caps to 99.00, giving a total of "0.00". Any parse
     * failure, such as a null or non-numeric price, is swallowed by the empty catch and leaves the
     * texts unchanged.
     */
    private void updateTotal(String discountAmount) {
        try {
            if (new BigDecimal(discountAmount).compareTo(new BigDecimal(courseModel.androidCurrentPrice)) > 0) {
                discountAmount = courseModel.androidCurrentPrice;
            }

            // The sale rows follow selectedCoupon, not the amount, so a coupon worth 0 still shows
            // them.
            if (selectedCoupon == null) {
                saleLayout.setVisibility(View.GONE);
                saleText.setVisibility(View.GONE);
            } else {
                saleLayout.setVisibility(View.VISIBLE);
                saleText.setVisibility(View.VISIBLE);
            }

            // BigDecimal subtraction keeps the larger scale, so "100" minus "20.00" renders as
            // "80.00".
            BigDecimal subtract = new BigDecimal(courseModel.androidCurrentPrice).subtract(new BigDecimal(TextUtils.isEmpty(discountAmount) ? "0" : discountAmount));
            // A negative result stops with a toast before either price text is rewritten.
            if (subtract.compareTo(new BigDecimal(0)) < 0) {
                ToastUtils.show("金额计算错误，不能为0");
                return;
            }

            // Each append is followed by its own size and colour calls, the same pattern
            // appendPriceSpans continues with the price digits.
            SpannableBuilder builder = SpannableBuilder.of(totalPriceText);
            builder.append("总计：");
            builder.setTextSize(14, true);
            builder.setForegroundColor(ContextCompat.getColor(activity, R.color.t_333333));
            builder.append("¥");
            builder.setTextSize(10, true);
            builder.setForegroundColor(ContextCompat.getColor(activity, R.color.primary));

            appendPriceSpans(builder, subtract.toString());

            // The pay text repeats the same amount without the label.
            SpannableBuilder builder1 = SpannableBuilder.of(payText);
            builder1.append("¥");
            builder1.setTextSize(10, true);
            builder1.setForegroundColor(ContextCompat.getColor(activity, R.color.primary));
            appendPriceSpans(builder1, subtract.toString());
        } catch (Exception e) {}
    }

    @Override
    public void initData() {
        couponList = new ArrayList<>();
        // The intent extra can be null, which leaves courseInfoId null rather than the empty
        // default.
        courseInfoId = getIntent().getStringExtra("flag_course_infoid");
        orderUserText.setText(String.format("下单账户： %s", UserCache.getInstance().getPhone()));
        if (getIntent().getExtras() != null) {
            // Without extras or the "lesson_info" parcelable, the method returns here, before
            // coupons are loaded or totals drawn.
            courseModel = (CourseModel) getIntent().getExtras().getParcelable("lesson_info");
            if (courseModel == null) return;

            if (courseModel.imgs.size() > 0) {
                // Only the first image is shown, with corner radius 9.
                GlideImageLoader2.loadRoundedImage(courseImage, courseModel.imgs.get(0), 9);
            }
            courseNameText.setText(courseModel.name);
            PriceFormatter.setPriceText(coursePriceText, courseModel.androidCurrentPrice, 16, 10);


            // The request is asynchronous, so the updateTotal call below runs first with "0" and
            // shows the full price. The coupon response may overwrite it later.
            loadCoupons(courseModel.androidCurrentPrice);

            SpannableBuilder builder = SpannableBuilder.of(orderPriceText);
            builder.append("¥");
            builder.setTextSize(10, true);
            builder.setForegroundColor(ContextCompat.getColor(activity, R.color.primary));

            appendPriceSpans(builder, courseModel.androidCurrentPrice);
            updateTotal(discountAmount);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void initListener() {
        goPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string tells the server no coupon is used.
                String couponId = (selectedCoupon == null) ? "" : selectedCoupon.couponId;
                ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseOrder/submitOrder");
                request.setContext(getContext());
                request.addParam("courseInfoId", courseModel.id);
                // The source parameter is sent as the fixed value 1.
                request.addParam("source", 1);
                request.addParam("couponId", couponId);
                request.execute(new BaseApiCallback<SubmitOrderModel>() {
                    @Override
                    public void onSuccess(final SubmitOrderModel submitOrderModel) {
                        // The success step goes through the OrderNavigator service looked up from
                        // the registry; onEmpty passes this callback to CallbackDispatcher.
                        ServiceRegistry.dispatch(OrderNavigator.class, new ServiceCallback<OrderNavigator>() {
                            @Override
                            public void onEmpty() {
                                CallbackDispatcher.dispatch(this);
                            }

                            @Override
                            public void onResult(OrderNavigator navigator) {
                                // A server price above zero opens order detail for payment. Zero,
                                // for example when a coupon covers the whole price, goes straight
                                // to the success page marked "0元购买" with order type 1.
                                if (new BigDecimal(submitOrderModel.currentPrice).compareTo(new BigDecimal(0)) > 0) {
                                    navigator.openOrderDetail(activity, submitOrderModel.currentPrice, submitOrderModel.id,
                                            submitOrderModel.code, submitOrderModel.courseInfoName, submitOrderModel.courseInfoId, submitOrderModel.courseInfoCode);
                                } else {
                                    Bundle b = new Bundle();
                                    b.putString("flag_total_price", submitOrderModel.currentPrice);
                                    b.putString("flag_pay_type", "0元购买");
                                    b.putInt("flag_order_type", 1);
                                    b.putString("order_id", submitOrderModel.id);
                                    // This value comes from the intent extra, not from the
                                    // response.
                                    b.putString("course_Info_Id", courseInfoId);
                                    b.putString("course_info_code", submitOrderModel.courseInfoCode);
                                    RouteNavigator.openWithBundle("/module_mall/pay_succ", b);
                                }
                                // Finishing here removes the confirmation screen from the back
                                // stack after either branch.
                                activity.finish();
                            }
                        });
                    }
                });

            }
        });

        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sentinel with type -2 and couponId "-1" is appended only once, when the
                // dialog is first built.
                if (couponDialog == null) {
                    // Entry meaning "no coupon"
                    CouponModel couponModel = new CouponModel();
                    couponModel.type = -2;
                    couponModel.couponId = "-1";
                    couponList.add(couponModel);
                    couponDialog = new CouponDialog(getContext(), couponList, selectedCoupon);
                    couponDialog.setSelectListener(coupon -> {
                        // Choosing the sentinel, or a null selection, clears the coupon and resets
                        // the discount to "0".
                        if (coupon == null || coupon.type == -2) {
                            selectedCoupon = null;
                            couponNameText.setText("不使用优惠");
                            discountAmount = "0";
                        } else {
                            selectedCoupon = coupon;
                            if (StringUtils.isNotEmpty(selectedCoupon.couponName))
                                couponNameText.setText(selectedCoupon.couponName);
                            // A coupon with no denomination updates the name and resets the
                            // discount to 0, and the total is recomputed.
                            if (TextUtils.isEmpty(selectedCoupon.couponDenomination)) {
                                discountAmount = "0";
                                saleText.setText(String.format("-￥%s", discountAmount));
                                updateTotal(discountAmount);
                                return;
                            }

                            // For a discount coupon, the denomination is a price ratio, and the
                            // saving is price × (1 − ratio) truncated to 2 decimals. Example:
                            // price 100, denomination 0.8 gives 100 × 0.2 = "20.00". Otherwise the
                            // denomination is a fixed amount used as is.
                            if (selectedCoupon.isDiscount()) {
                                discountAmount = new BigDecimal(courseModel.androidCurrentPrice)
                                        .multiply(new BigDecimal("1").subtract(new BigDecimal(selectedCoupon.couponDenomination)))
                                        .setScale(2, BigDecimal.ROUND_DOWN).toString();
                            } else {
                                discountAmount = selectedCoupon.couponDenomination;
                            }
                            saleText.setText(String.format("-￥%s", discountAmount));
                        }
                        updateTotal(discountAmount);
                    });
                }

                couponDialog.show();

            }
        });
    }

    /**
     * Splits on a literal dot (escaped, since split takes a regex) so the integer part draws at
     * size 18 and the dot and fraction at size 10. Example: "79.50" becomes "79" large, then "."
     * and "50" small. A string without a dot is drawn whole at size 18.
     */
    public void appendPriceSpans(SpannableBuilder builder, String priceStr) {
        if (!priceStr.contains(".")) {
            builder.append(priceStr);
            builder.setTextSize(18, true);
        } else {
            String[] priceSpans = priceStr.split("\\.");

            builder.append(priceSpans[0]);
            builder.setTextSize(18, true);
            builder.setForegroundColor(ContextCompat.getColor(activity, R.color.primary));

            builder.append(".");
            builder.setTextSize(10, true);
            builder.setForegroundColor(ContextCompat.getColor(activity, R.color.primary));

            builder.append(priceSpans[1]);
            builder.setTextSize(10, true);
        }
        // This colour call applies after the last appended part in either branch, and build then
        // writes the result to the builder's TextView.
        builder.setForegroundColor(ContextCompat.getColor(activity, R.color.primary));
        builder.build();
    }

    @Override
    public void initView() {
        orderUserText = findViewById(R.id.orderUser);
        titleBar = findViewById(R.id.titleBar);
        // The title bar background is forced to white over whatever the layout sets.
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        goPayButton = findViewById(R.id.go_pay);
        totalPriceText = findViewById(R.id.totalPrice);
        coursePriceText = findViewById(R.id.coursePrice);
        courseNameText = findViewById(R.id.courseName);
        courseImage = findViewById(R.id.courseImg);
        orderPriceText = findViewById(R.id.orderPrice);
        TextView orderPrice = findViewById(R.id.orderPriceLly);
        TextView payLayout = findViewById(R.id.payLly);
        payText = findViewById(R.id.pay);

        saleText = findViewById(R.id.sale);
        saleLayout = findViewById(R.id.saleLly);
        couponNameText = findViewById(R.id.couponName);
        couponLayout = findViewById(R.id.couponLly);
    }

    /**
     * Asks the server for the coupons usable on this course at the given amount. A null or empty
     * result only changes the coupon label. A non-empty one is scanned for the largest saving,
     * preselected, and then stored as the dialog's list.
     */
    public void loadCoupons(String amount) {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/courseCoupon/getCurrentUsableCourseCouponList");
        request.setContext(getContext());
        request.addParam("courseId", courseModel.id);
        request.addParam("amount", amount);
        request.execute(new BaseApiCallback<List<CouponModel>>() {
            @Override
            public void onSuccess(List<CouponModel> result) {
                if (result != null && result.size() > 0) {
                    // Preselect the coupon giving the largest discount
                    String maxDiscount = "0";
                    CouponModel maxCoupon = null;
                    for (CouponModel coupon : result) {
                        // Coupons without a denomination cannot be valued and are never
                        // preselected.
                        if (TextUtils.isEmpty(coupon.couponDenomination)) continue;
                        String discountString;
                        if (coupon.isDiscount()) {
                            discountString = new BigDecimal(courseModel.androidCurrentPrice)
                                    .multiply(new BigDecimal("1").subtract(new BigDecimal(coupon.couponDenomination)))
                                    .setScale(2, BigDecimal.ROUND_DOWN).toString();
                        } else {
                            discountString = coupon.couponDenomination;
                        }

                        if (new BigDecimal(discountString).compareTo(new BigDecimal(maxDiscount)) > 0) {
                            maxDiscount = discountString;
                            maxCoupon = coupon;
                        }
                    }
                    if (maxCoupon != null) {
                        selectedCoupon = maxCoupon;
                        if (StringUtils.isNotEmpty(selectedCoupon.couponName))
                            couponNameText.setText(selectedCoupon.couponName);
                        if (!TextUtils.isEmpty(selectedCoupon.couponDenomination)) {
                            if (selectedCoupon.isDiscount()) {
                                discountAmount = new BigDecimal(courseModel.androidCurrentPrice)
                                        .multiply(new BigDecimal("1").subtract(new BigDecimal(selectedCoupon.couponDenomination)))
                                        .setScale(2, BigDecimal.ROUND_DOWN).toString();
                            } else {
                                discountAmount = selectedCoupon.couponDenomination;
                            }
                            saleText.setText(String.format("-￥%s", discountAmount));
                            updateTotal(discountAmount);
                        }
                    }
                    // The list is replaced only after the preselection, and it keeps every
                    // returned coupon, including ones that were skipped.
                    couponList.clear();
                    couponList.addAll(result);
                } else {
                    couponNameText.setText("无可用优惠券");
                }
            }
        });
    }
}
