/*
 * Shows one shop order in full and lets the user act on it according to its status string. start()
 * or the router passes an OrderModel under "order_id"; initData reads it and asks the presenter to
 * load the detail. showOrderDetail then fills prices, items, address, payment, invoice and
 * status-specific buttons, and keeps the model in mOrderDetail for the click handlers. Cancelling,
 * confirming receipt, attaching an invoice and returning from other screens each end in another
 * loadOrderDetail call, so the screen is rebuilt from fresh data. A ShareEvent on the EventBus
 * closes the screen.
 */
package vip.jpark.app.user.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.ContextApiCallback;
import app.route.RouteNavigator;
import app.service.OrderNavigator;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;
import vip.jpark.app.shop.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.event.ShareEvent;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.user.adapter.CancelOrderAdapter;
import vip.jpark.app.user.adapter.order.OrderDetailAdapter;
import vip.jpark.app.user.bean.OrderGoodInfo;
import vip.jpark.app.user.bean.order.CancelOrderInfo;
import vip.jpark.app.user.bean.order.CommentRecordModel;
import vip.jpark.app.user.bean.order.OrderDetailModel;
import vip.jpark.app.user.dialog.BottomDialog;
import vip.jpark.app.user.dialog.RefundReasonDialog;
import vip.jpark.app.user.ui.aftersale.view.ApplyAfterSaleActivity;
import vip.jpark.app.user.ui.order.comment.EvaluateActivity;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mvp.OrderListView;
import vip.jpark.app.user.ui.order.mvp.OrderListPresenter;

/**
 * Reachable by this router path as well as by start(); either way initData expects an OrderModel
 * parcelable under the "order_id" extra and reads its id without a null check.
 */
@Route(path = "/module_user/order_detail")
public class OrderDetailActivity extends BaseMvpActivity<OrderListPresenter> implements OrderListView, View.OnClickListener {

    /**
     * Packs the whole OrderModel, not just its id, under the key "order_id"; initData reads it
     * back with getParcelableExtra and takes the id from it.
     */
    public static void start(Context context, OrderModel orderModel) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderModel);
        context.startActivity(intent);
    }

    TextView commissionTv;

    /**
     * Views bound once in initView and rewritten on each showOrderDetail call; many rows are
     * switched between VISIBLE and GONE per status, so a later load can hide what an earlier one
     * showed.
     */
    TextView statusTv, recipientNameTv, recipientPhoneTv, recipientAddressTv, payPriceTv, goodsCountTv, totalPriceTv,
            tipsTv, leftBtn, rightBtn, sourceTv, registerNameTv, registerPhoneTv;
    private TextView invoiceEmailTv, invoiceTitleTypeTv, invoiceStatusTv, invoiceHeaderTv;
    AppCompatTextView remarkTv, payTypeTv;
    LinearLayout payInfoLly1, payInfoLly2, payPriceLly, invoiceInfoLly1, invoiceInfoLly2, invoiceInfoLly3, invoiceInfoLly4, invoiceNoneLly, invoiceEmailLly, invoiceStatusLly,
            invoiceTitleTypeLly, deliveryInfoLly, returnStatusLly, commissionLly, expressAmountLly,
            orderNoteLly, applyAfterSaleLly, wuliuLly, bottomBarLly, couponLly, jbDiscountLly, salePriceLly;
    AppCompatTextView orderNoTv, sendTypeTv, sendTimeTv, payTimeTv, createTimeTv, invoiceNameTv, invoiceNumTv, invoiceContentTv, invoiceTypeTv;
    TextView wuliuTv, wuliuTimeTv, applyInvoiceTv, needPayTv, codeTv, jbDiscountTv, couponDiscountTv, salePriceTv, expressAmountTv, invoiceTitle;
    TextView bottomFirstBtn, bottomSecondBtn, bottomThirdBtn, returnTv, returnStatusTv;
    RecyclerView recyclerView;
    OrderDetailAdapter orderDetailAdapter;
    ConstraintLayout o2oInfoCl;
    ImageView statusImg;

    private RecyclerView mRecycleView;
    /**
     * Holds the most recent cancel popup so submitCancel can dismiss it after a successful
     * request; it stays null until the first popup is built, and submitCancel only dismisses it
     * when it is non-null.
     */
    private BottomDialog mCancelDialog;
    private Button mCancelBtn;

    /**
     * Title of the reason row currently ticked in the cancel popup; reset to null whenever the
     * popup opens, so the cancel button refuses to submit until a row is picked.
     */
    private String cancelReason;
    /**
     * Whether any row in the cancel popup is ticked; recomputed on every row tap and used only to
     * switch the cancel button's clickable state.
     */
    private boolean isSelect = false;
    /**
     * Id of the order on screen, copied from the intent model in initData and passed to every
     * reload, cancel, confirm and review request.
     */
    String orderId = "";
    String orderSerial = "";
    /**
     * Latest detail handed to showOrderDetail; null until the first load arrives, and the click
     * handlers read status, payAmount, orderNo and headId from it.
     */
    OrderDetailModel mOrderDetail;
    OrderModel orderModel;
    RelativeLayout bottomRly;
    EasyTitleBar titleBar;
    /**
     * True while the after-sale button (statuses 3, 4, 7) or the refund button (status 2) is in
     * multi-item selection mode; both flags are reset on each showOrderDetail because the adapter
     * and the button listeners are rebuilt there.
     */
    boolean isMulti;
    boolean isRefundMulti;


    /**
     * Looks up every view by id; the only listener set here is the title bar's right-hand area,
     * which opens customer service for this activity's context.
     */
    @Override
    public void initView() {

        statusTv = findViewById(R.id.orderDetailTitleStatus);
        TextView statusLeftDesTv = findViewById(R.id.orderStatus);
        recipientNameTv = findViewById(R.id.orderDetailRecipientsName);
        salePriceLly = findViewById(R.id.salePriceLly);
        salePriceTv = findViewById(R.id.salePriceTv);
        expressAmountLly = findViewById(R.id.expressAmountLly);
        expressAmountTv = findViewById(R.id.expressAmount);
        recipientPhoneTv = findViewById(R.id.orderDetailRecipientsPhone);
        recipientAddressTv = findViewById(R.id.orderDetailRecipientsAddress);
        payPriceTv = findViewById(R.id.orderDetailPayPrice);
        needPayTv = findViewById(R.id.tv_order_need_pay);
        payPriceLly = findViewById(R.id.ll_order_payPrice);
        commissionLly = findViewById(R.id.commissionAmountLLy);
        recyclerView = findViewById(R.id.recyclerView);
        totalPriceTv = findViewById(R.id.totalPriceTv);
        couponDiscountTv = findViewById(R.id.couponDiscountTv);
        jbDiscountTv = findViewById(R.id.jbDiscountTv);
        leftBtn = findViewById(R.id.orderLeftBtn);
        rightBtn = findViewById(R.id.orderRightBtn);
        sourceTv = findViewById(R.id.source);
        registerPhoneTv = findViewById(R.id.registerPhone);
        registerNameTv = findViewById(R.id.registerName);
        o2oInfoCl = findViewById(R.id.o2oInfoCl);
        codeTv = findViewById(R.id.codeTv);

        bottomRly = findViewById(R.id.bottom);

        titleBar = findViewById(R.id.titleBar);

        couponLly = findViewById(R.id.ll_order_coupon);
        jbDiscountLly = findViewById(R.id.ll_order_jbDiscount);
        applyAfterSaleLly = findViewById(R.id.ll_order_apply);
        bottomFirstBtn = findViewById(R.id.tv_order_bottom1);
        bottomSecondBtn = findViewById(R.id.tv_order_bottom2);
        wuliuLly = findViewById(R.id.ll_order_wuliu);
        wuliuTv = findViewById(R.id.tv_order_detail_wuliu);
        wuliuTimeTv = findViewById(R.id.tv_order_detail_wuliu_time);
        statusImg = findViewById(R.id.iv_order_img);
        bottomBarLly = findViewById(R.id.ll_order_bottom);
        tipsTv = findViewById(R.id.tv_order_tips);
        bottomThirdBtn = findViewById(R.id.tv_order_bottom3);
        returnStatusTv = findViewById(R.id.tv_order_status);
        commissionTv = findViewById(R.id.commissionAmountTv);

        orderNoTv = findViewById(R.id.tv_order_detail_no);
        sendTypeTv = findViewById(R.id.tv_order_detail_send_type);
        createTimeTv = findViewById(R.id.tv_order_detail_create_time);
        payTypeTv = findViewById(R.id.tv_order_detail_pay_type);
        payInfoLly1 = findViewById(R.id.ll_order_pay_info1);
        payInfoLly2 = findViewById(R.id.ll_order_pay_info2);

        applyInvoiceTv = findViewById(R.id.tvApplyFaPiao);
        invoiceNoneLly = findViewById(R.id.ll_order_fapiao_info_none);
        invoiceHeaderTv = findViewById(R.id.invoiceHeader);
        invoiceInfoLly1 = findViewById(R.id.ll_order_fapiao_info1);
        invoiceInfoLly2 = findViewById(R.id.ll_order_fapiao_info2);
        invoiceInfoLly3 = findViewById(R.id.ll_order_fapiao_info3);
        invoiceInfoLly4 = findViewById(R.id.ll_order_fapiao_info4);
        invoiceEmailLly = findViewById(R.id.ll_order_fapiao_email);
        invoiceTitleTypeLly = findViewById(R.id.ll_order_fapiao_title_type);
        invoiceStatusLly = findViewById(R.id.ll_order_fapiao_status);
        invoiceEmailTv = findViewById(R.id.tvFaPiaoEmail);
        invoiceTitleTypeTv = findViewById(R.id.tvFaPiaoTitleType);
        invoiceStatusTv = findViewById(R.id.tvFaPiaoStatus);

        deliveryInfoLly = findViewById(R.id.ll_order_send_info2);
        orderNoteLly = findViewById(R.id.ll_order_note);
        returnTv = findViewById(R.id.tv_order_detail_return);

        deliveryInfoLly = findViewById(R.id.ll_order_send_info);
        returnStatusLly = findViewById(R.id.ll_order_return_status);
        payTimeTv = findViewById(R.id.tv_order_detail_pay_time);
        invoiceTypeTv = findViewById(R.id.tv_order_detail_fapiao_type);
        invoiceNameTv = findViewById(R.id.tv_order_detail_fapiao_name);
        invoiceTitle = findViewById(R.id.tv_order_detail_fapiao_title);
        invoiceNumTv = findViewById(R.id.tv_order_detail_fapiao_hao);
        invoiceContentTv = findViewById(R.id.tv_order_detail_fapiao_note);

        sendTimeTv = findViewById(R.id.tv_order_detail_send_time);

        remarkTv = findViewById(R.id.tv_order_detail_beizhu);
        goodsCountTv = findViewById(R.id.tv_order_detail_num);

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerServiceHelper.openCustomerService(OrderDetailActivity.this.getContext());
            }
        });

    }

    /**
     * Prepares the goods list and starts the first load. The decoration gives every item a 10 dp
     * top gap, nested scrolling is switched off on the list, and setHasFixedSize tells
     * RecyclerView that adapter changes do not alter its own size.
     */
    @Override
    public void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtils.dp2px(view.getContext(), 10.0F);
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // The extra holds the OrderModel itself; orderId is taken from it here and kept for later
        // reloads and requests.
        orderModel = getIntent().getParcelableExtra("order_id");

        orderId = orderModel.getOrderId();

        // Without a presenter nothing is requested and the screen keeps its layout defaults.
        if (presenter == null) {
            return;
        }

        presenter.loadOrderDetail(orderModel.getOrderId());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    /**
     * Only these four views use the activity as listener; the status-specific buttons get their
     * own lambdas in showOrderDetail.
     */
    @Override
    public void bindListeners() {
        findViewById(R.id.copyClick).setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        applyInvoiceTv.setOnClickListener(this);
    }

    /**
     * Rebuilds the screen from one loaded detail and runs again after each reload. Most rows set
     * their visibility both ways, and setOnClickListener replaces an earlier listener, so repeated
     * loads do not stack handlers.
     */
    @Override
    public void showOrderDetail(OrderDetailModel data) {

        mOrderDetail = data;
        // Selection modes restart off because the adapter and the after-sale listeners are rebuilt
        // below.
        isMulti = false;
        isRefundMulti = false;

        // Amount rows follow different rules: the points discount hides only on the exact string
        // "0.00", the coupon row shows for any non-empty value even "0.00", the sale discount
        // hides on null, empty or "0.00", shipping gets a "+" prefix and commission has no sign.
        // For example jParkAmount "12.50" shows as "-¥12.50".
        if (!data.jParkAmount.equals("0.00")) {
            jbDiscountLly.setVisibility(View.VISIBLE);
            jbDiscountTv.setText(String.format("-¥%s", data.jParkAmount));
        } else {
            jbDiscountLly.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.couponAmount)) {
            couponLly.setVisibility(View.VISIBLE);
            couponDiscountTv.setText(String.format("-¥%s", data.couponAmount));
        } else {
            couponLly.setVisibility(View.GONE);
        }

        if (data.discountAmount != null && !TextUtils.isEmpty(data.discountAmount) && !data.discountAmount.equals("0.00")) {
            salePriceLly.setVisibility(View.VISIBLE);
            salePriceTv.setText(String.format("-¥%s", data.discountAmount));
        } else {
            salePriceLly.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.expressAmount)) {
            expressAmountLly.setVisibility(View.VISIBLE);
            expressAmountTv.setText(String.format("+¥%s", data.expressAmount));
        } else {
            expressAmountLly.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.commissionAmount)) {
            commissionLly.setVisibility(View.VISIBLE);
            commissionTv.setText(String.format("¥%s", data.commissionAmount));
        } else {
            commissionLly.setVisibility(View.GONE);
        }


        // Remark, express text and express time are written unconditionally; the remark row is
        // then hidden unless orderNote is non-empty.
        remarkTv.setText(data.orderNote);
        wuliuTv.setText(data.expressText);
        wuliuTimeTv.setText(data.expressTime);

        // Sums quantities rather than lines: two lines with num 2 and 3 give a count of 5.
        int goodsTotal = 0;

        for (int i = 0; i < data.buyList.size(); i++) {

            goodsTotal += data.buyList.get(i).num;

        }

        goodsCountTv.setText("共计" + goodsTotal + "件商品");

        // A new adapter is built over data.buyList on every load and bound to the list, replacing
        // the previous one.
        orderDetailAdapter = new OrderDetailAdapter(data.buyList);

        orderDetailAdapter.bindToRecyclerView(recyclerView);
        orderNoteLly.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.orderNote)) {
            orderNoteLly.setVisibility(View.VISIBLE);
        }

        /*状态改变*/
        updateStatusIcon(data.status);

        // After-sale bar: statuses 3, 4 and 7 offer after-sale, status 2 offers a refund, every
        // other status hides the bar. The header icon and title were already set by
        // updateStatusIcon just above.
        switch (data.status) {
            case "3":
            case "4":
            case "7":
                applyAfterSaleLly.setVisibility(View.VISIBLE);
                bottomFirstBtn.setVisibility(View.GONE);
                bottomSecondBtn.setText("申请售后");

                // Zero-amount orders keep the button but grey its text; the click handlers below
                // then refuse with a toast instead of opening the form.
                if (mOrderDetail.payAmount.equals("0.00")) {
                    bottomSecondBtn.setTextColor(getResources().getColor(R.color.t_CCCCCC));
                }

                // Single-item order: one tap goes straight to the form for item 0. In status 3 a
                // reason dialog chooses the type, reason position 0 passing 3 and any other
                // position passing 0; statuses 4 and 7 pass 0 directly.
                if (data.buyList.size() == 1) {
                    bottomFirstBtn.setVisibility(View.GONE);
                    bottomSecondBtn.setOnClickListener(v -> {
                        if (mOrderDetail.payAmount.equals("0.00")) {
                            ToastUtils.show("0元购买暂不支持售后，敬请谅解");
                            return;
                        }
                        switch (data.status) {
                            case "2":
                                ApplyAfterSaleActivity.startApplyAfterSale(this, data.buyList.get(0), 3, data.headId);
                                break;
                            case "3":
                                RefundReasonDialog refundReasonDialog = new RefundReasonDialog(OrderDetailActivity.this);

                                refundReasonDialog.setOnReasonSelectListener(((reason, position) -> {
                                    if (position == 0) {
                                        ApplyAfterSaleActivity.startApplyAfterSale(this, data.buyList.get(0), 3, data.headId);
                                    } else {
                                        ApplyAfterSaleActivity.startApplyAfterSale(this, data.buyList.get(0), 0, data.headId);
                                    }
                                }));

                                refundReasonDialog.show();

                                break;
                            case "4":
                            case "7":
                                ApplyAfterSaleActivity.startApplyAfterSale(this, data.buyList.get(0), 0, data.headId);
                                break;

                        }
                    });
                } else {
                    // Multi-item order takes two taps. The first, with isMulti false, marks every
                    // item isShow true and isSelect false so the adapter shows pick boxes, reveals
                    // bottomFirstBtn as the way out and sets isMulti. The second opens the form
                    // for the first ticked item, with the same type rules as the single-item case.
                    bottomSecondBtn.setOnClickListener(v -> {
                        if (mOrderDetail.payAmount.equals("0.00")) {
                            ToastUtils.show("0元购买暂不支持售后，敬请谅解");
                            return;
                        }

                        if (isMulti) {
                            // Defaults to index 0 when nothing is ticked; with items A, B, C and
                            // both B and C ticked, the loop stops at i = 1 and B is used.
                            int count = 0;
                            for (int i = 0; i < orderDetailAdapter.getData().size(); i++) {
                                if (orderDetailAdapter.getData().get(i).isSelect) {
                                    count = i;
                                    break;
                                }
                            }
                            switch (data.status) {
                                case "2":
                                    ApplyAfterSaleActivity.startApplyAfterSale(this, data.buyList.get(count), 3, data.headId);
                                    break;
                                case "3":
                                    OrderGoodInfo bean = data.buyList.get(count);
                                    RefundReasonDialog refundReasonDialog = new RefundReasonDialog(OrderDetailActivity.this);

                                    refundReasonDialog.setOnReasonSelectListener(((reason, position) -> {
                                        ApplyAfterSaleActivity.startApplyAfterSale(this, bean, position == 0 ? 3 : 0, data.headId);
                                    }));

                                    refundReasonDialog.show();
                                    break;
                                case "4":
                                case "7":
                                    ApplyAfterSaleActivity.startApplyAfterSale(this, data.buyList.get(count), 0, data.headId);
                                    break;

                            }
                        } else {
                            for (int i = 0; i < orderDetailAdapter.getData().size(); i++) {
                                OrderGoodInfo item = orderDetailAdapter.getItem(i);
                                // A null item ends the handler before notifyDataSetChanged and
                                // before isMulti is set, so the list is not refreshed and the next
                                // tap starts selection mode again.
                                if (item == null) {
                                    return;
                                }
                                item.isShow = true;
                                item.isSelect = false;
                            }
                            orderDetailAdapter.notifyDataSetChanged();
                            bottomFirstBtn.setVisibility(View.VISIBLE);
                            isMulti = true;
                        }
                    });
                }
                // Leaves selection mode: hides the pick boxes, clears isMulti and hides itself.
                // The isSelect flags stay as they are until the next entry resets them.
                bottomFirstBtn.setOnClickListener(v -> {
                    for (int i = 0; i < orderDetailAdapter.getData().size(); i++) {
                        orderDetailAdapter.getData().get(i).isShow = false;
                    }
                    orderDetailAdapter.notifyDataSetChanged();
                    isMulti = false;
                    bottomFirstBtn.setVisibility(View.GONE);
                });
                break;
            // Status 2 mirrors the after-sale branch with a refund label and isRefundMulti, always
            // passing type 3 and never showing the reason dialog; here the button is not greyed
            // for zero-amount orders, only blocked by the toast.
            case "2":
                applyAfterSaleLly.setVisibility(View.VISIBLE);
                bottomFirstBtn.setVisibility(View.GONE);
                bottomSecondBtn.setText("退款");

                if (data.buyList.size() == 1) {
                    bottomFirstBtn.setVisibility(View.GONE);
                    bottomSecondBtn.setOnClickListener(v -> {
                        if (mOrderDetail.payAmount.equals("0.00")) {
                            ToastUtils.show("0元购买暂不支持售后，敬请谅解");
                        } else {
                            ApplyAfterSaleActivity.startApplyAfterSale(this, data.buyList.get(0), 3, data.headId);
                        }
                    });
                } else {
                    bottomSecondBtn.setOnClickListener(v -> {
                        if (mOrderDetail.payAmount.equals("0.00")) {
                            ToastUtils.show("0元购买暂不支持售后，敬请谅解");
                        } else {
                            if (isRefundMulti) {
                                // Same first-ticked rule as the after-sale flow: index 0 when
                                // nothing is ticked.
                                int count = 0;
                                for (int i = 0; i < orderDetailAdapter.getData().size(); i++) {
                                    if (orderDetailAdapter.getData().get(i).isSelect) {
                                        count = i;
                                        break;
                                    }
                                }
                                ApplyAfterSaleActivity.startApplyAfterSale(this, data.buyList.get(count), 3, data.headId);
                            } else {
                                for (int i = 0; i < orderDetailAdapter.getData().size(); i++) {
                                    OrderGoodInfo item = orderDetailAdapter.getItem(i);
                                    if (item == null) {
                                        return;
                                    }
                                    item.isShow = true;
                                    item.isSelect = false;
                                }
                                orderDetailAdapter.notifyDataSetChanged();
                                bottomFirstBtn.setVisibility(View.VISIBLE);
                                isRefundMulti = true;
                            }
                        }
                    });
                }
                // Leaves refund selection mode by hiding the pick boxes, clearing isRefundMulti
                // and hiding this button.
                bottomFirstBtn.setOnClickListener(v -> {
                    for (int i = 0; i < orderDetailAdapter.getData().size(); i++) {
                        orderDetailAdapter.getData().get(i).isShow = false;
                    }
                    orderDetailAdapter.notifyDataSetChanged();
                    isRefundMulti = false;
                    bottomFirstBtn.setVisibility(View.GONE);
                });

                break;
            default:
                applyAfterSaleLly.setVisibility(View.GONE);
                break;
        }

        // The goods total is recomputed locally as the sum of price × num in BigDecimal, so string
        // prices stay exact: "19.90" × 2 plus "5.00" × 1 gives "¥44.80". A price string BigDecimal
        // cannot parse throws NumberFormatException here.
        BigDecimal price = new BigDecimal("0");

        // With a null buyList everything below, including totals, address, payment, invoice and
        // the status buttons, keeps its previous content.
        if (data.buyList == null) {
            return;
        }

        for (int i = 0; i < data.buyList.size(); i++) {
            OrderGoodInfo goodsInfo = data.buyList.get(i);


            BigDecimal multiply = new BigDecimal(goodsInfo.price).multiply(new BigDecimal(goodsInfo.num));

            price = price.add(multiply);
        }
        totalPriceTv.setText(String.format("¥%s", price.toString()));

        createTimeTv.setText(data.createTime);
        orderNoTv.setText(data.orderNo);

        recipientNameTv.setText("联系人：" + data.addressee);
        recipientPhoneTv.setText(data.phone);

        recipientAddressTv.setText(String.format("地   址：%s", data.site));

        // Payment label by payType 1, 2 or 3; any other value hides the pay rows. The payTime
        // check right after decides visibility again, so an unknown payType with a payTime still
        // shows both rows, with the label left unchanged.
        switch (data.payType) {
            case 1:
                payTypeTv.setText("支付宝支付");
                break;
            case 2:
                payTypeTv.setText("微信支付");
                break;
            case 3:
                payTypeTv.setText("积分");
                break;
            default:
                payInfoLly1.setVisibility(View.GONE);
                payInfoLly2.setVisibility(View.GONE);
                break;
        }
        /*隐藏支付方式*/
        if (data.payTime == null) {
            payInfoLly1.setVisibility(View.GONE);
            payInfoLly2.setVisibility(View.GONE);
        } else {
            payInfoLly1.setVisibility(View.VISIBLE);
            payInfoLly2.setVisibility(View.VISIBLE);
        }
        /*隐藏物流信息*/
        if (data.deliveryTime == null) {
            deliveryInfoLly.setVisibility(View.GONE);
        } else {
            deliveryInfoLly.setVisibility(View.VISIBLE);
            sendTimeTv.setText(data.deliveryTime);
        }

        // payTime is written even when null; in that case the rows holding it were hidden just
        // above.
        payTimeTv.setText(data.payTime);

        // The same remark feeds two views; updateStatusIcon makes returnStatusTv visible only for
        // status 5.
        returnTv.setText(data.remark);
        returnStatusTv.setText(data.remark);

        /*显示发票详情*/
        showInvoiceInfo(data.invoiceDto);

        // Pay total: hidden for status 5. Otherwise it is labelled as the amount due for status 1
        // and the amount paid for all other statuses, and built as a "¥" span plus a payAmount
        // span (an empty string when null), both coloured #333333.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (data.status.equals("5")) {
            payPriceLly.setVisibility(View.GONE);
        } else {
            payPriceLly.setVisibility(View.VISIBLE);
            if (data.status.equals("1")) {
                needPayTv.setText("应付总额：");
            } else {
                needPayTv.setText("实付总额：");
            }

            SpannableString rmb = new SpannableString("¥");

            rmb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    0, rmb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(rmb);

            SpannableString payPriceString = new SpannableString(data.payAmount == null ? "" : data.payAmount);
            payPriceString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    0, payPriceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append(payPriceString);

            payPriceTv.setText(builder);
        }

        invoiceTypeTv.setText(data.invoice);


        // Status-specific action bar: status 1 shows the cancel and pay-now buttons handled in
        // onClick; status 2 hides both bottom bars; statuses 3 and 4 show the logistics row and
        // the third bottom button; every other code, including unknown ones through default, hides
        // bottomRly.
        switch (mOrderDetail.status) {

            case "1":

                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.VISIBLE);

                leftBtn.setText("取消订单");
                rightBtn.setText("立即付款");

                break;
            case "2":

                bottomRly.setVisibility(View.GONE);
                bottomBarLly.setVisibility(View.GONE);

                break;
            case "3":

                tipsTv.setVisibility(View.GONE);
                // The pickup block with its service code shows only when delivery is present; it
                // is hidden again further down when expressMethod is empty.
                if (data.delivery != null) {
                    o2oInfoCl.setVisibility(View.VISIBLE);
                    codeTv.setText(data.delivery.getServiceCode());
                }

                bottomRly.setVisibility(View.GONE);

                wuliuLly.setVisibility(View.VISIBLE);
                bottomBarLly.setVisibility(View.VISIBLE);

                // Logistics opens with the express id and the first item's picture; the row is
                // hidden at the end when expressId is empty.
                wuliuLly.setOnClickListener(v -> LogisticsActivity.launcher.start(getContext(), mOrderDetail.expressId, mOrderDetail.buyList.get(0).masterPicUrl, 1));

                // Confirming receipt reuses submitCancel with an empty remark, which sends status
                // "4" instead of a cancellation.
                bottomThirdBtn.setOnClickListener(v -> {
                    CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(activity);
                    dialogBuilder.setMessage("是否确认收货?");
                    dialogBuilder.setNegativeButton("取消", null);
                    dialogBuilder.setPositiveButton("确认收货", "#f44c41", view -> {
                        submitCancel("", orderId, mOrderDetail.orderNo);
                    });
                    dialogBuilder.show();
                });

                break;

            case "4":
                // 已收货
                wuliuLly.setVisibility(View.VISIBLE);
                bottomBarLly.setVisibility(View.VISIBLE);

                tipsTv.setVisibility(View.GONE);
                bottomThirdBtn.setText("立即评价");

                wuliuLly.setOnClickListener(v -> LogisticsActivity.launcher.start(getContext(), mOrderDetail.expressId, mOrderDetail.buyList.get(0).masterPicUrl, 1));

                // Review opens EvaluateActivity with one CommentRecordModel per bought item,
                // copying name, SKU, picture, goods id and line id; on return, onActivityResult
                // reloads the order.
                bottomThirdBtn.setOnClickListener(v -> {

                    Intent intent = new Intent(getContext(), EvaluateActivity.class);

                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderNum", mOrderDetail.orderNo);

                    ArrayList<CommentRecordModel> commentRecordModels = new ArrayList<>();

                    for (int i = 0; i < mOrderDetail.buyList.size(); i++) {
                        CommentRecordModel model = new CommentRecordModel();

                        model.actName = mOrderDetail.buyList.get(i).goodsName;
                        model.prop = mOrderDetail.buyList.get(i).skuName;
                        model.masterPicUrl = mOrderDetail.buyList.get(i).masterPicUrl;
                        model.goodsId = mOrderDetail.buyList.get(i).goodsId;
                        model.lineId = mOrderDetail.buyList.get(i).orderLineId;

                        commentRecordModels.add(model);
                    }
                    intent.putParcelableArrayListExtra("models", commentRecordModels);


                    startActivityForResult(intent, 102);

                });


                break;
            case "5":
            case "6":
            case "8":
            // Placing default among the cases is legal Java; unknown status codes land here and
            // only hide bottomRly.
            default:
                bottomRly.setVisibility(View.GONE);
                break;
            case "9":
            case "7":
                bottomRly.setVisibility(View.GONE);
                break;
            case "10": {
                bottomRly.setVisibility(View.GONE);
            }
        }

        // An empty expressMethod falls back to a fixed courier label and hides the pickup block,
        // overriding what status 3 showed above.
        if (StringUtils.isNotEmpty(data.expressMethod)) {
            sendTypeTv.setText(data.expressMethod);
        } else {
            sendTypeTv.setText("顺丰快递");
            o2oInfoCl.setVisibility(View.GONE);
        }

        // Register name and phone are only overwritten when non-empty, so an empty value keeps
        // whatever the view held before.
        if (StringUtils.isNotEmpty(data.registerName)) {
            registerNameTv.setText(data.registerName);
        }

        if (StringUtils.isNotEmpty(data.registerPhone)) {
            registerPhoneTv.setText(data.registerPhone);
        }

        // Source codes 1, 2 and 3 map to labels; null or any other code leaves the text as it was.
        if (data.source != null && data.source == 1) {
            sourceTv.setText("来源方式：其他");
        } else if (data.source != null && data.source == 2) {
            sourceTv.setText("来源方式：注册");
        } else if (data.source != null && data.source == 3) {
            sourceTv.setText("来源方式：购买");
        }

        // Runs last so it overrides the status 3 and 4 branches that made the logistics row
        // visible.
        if (StringUtils.isEmpty(mOrderDetail.expressId)) {
            wuliuLly.setVisibility(View.GONE);
        }
    }

    /*显示发票信息详情*/
    private void showInvoiceInfo(InvoiceModelItem invoiceDto) {
        // Switches the invoice block as a whole: an invoice shows all seven detail rows and hides
        // the "none" row, while null does the reverse. Title type 1 is handled as personal,
        // showing the drawer name and mobile under a phone label; any other value is handled as a
        // company, showing the company name and taxpayer number. Status 3 reads as issued, every
        // other status as not issued.
        if (invoiceDto != null) {
            /*显示出发票信息*/
            invoiceInfoLly1.setVisibility(View.VISIBLE);
            invoiceInfoLly2.setVisibility(View.VISIBLE);
            invoiceInfoLly3.setVisibility(View.VISIBLE);
            invoiceInfoLly4.setVisibility(View.VISIBLE);

            invoiceEmailLly.setVisibility(View.VISIBLE);
            invoiceTitleTypeLly.setVisibility(View.VISIBLE);
            invoiceStatusLly.setVisibility(View.VISIBLE);

            invoiceNoneLly.setVisibility(View.GONE);

            if (invoiceDto.getInvoiceTitle() == 1) {
                //个人
                invoiceNameTv.setText(invoiceDto.getDrawer());
                invoiceTitle.setText("电      话：");
                invoiceHeaderTv.setText("抬      头：");
                invoiceNumTv.setText(invoiceDto.getMobile());
                invoiceTitleTypeTv.setText("个人");
            } else {
                //单位
                invoiceNameTv.setText(invoiceDto.getCompanyName());
                invoiceTitle.setText("纳税人识别号：");
                invoiceNumTv.setText(invoiceDto.getDutyParagraph());
                invoiceTitleTypeTv.setText("单位");
                invoiceHeaderTv.setText("单位名称：");
            }

            invoiceEmailTv.setText(invoiceDto.getEmail());
            invoiceStatusTv.setText(invoiceDto.getStatus() == 3 ? "已开票" : "未开票");
            invoiceContentTv.setText(invoiceDto.getContent());

        } else {//没有发票信息
            /*隐藏发票信息*/
            invoiceInfoLly1.setVisibility(View.GONE);
            invoiceInfoLly2.setVisibility(View.GONE);
            invoiceInfoLly3.setVisibility(View.GONE);
            invoiceInfoLly4.setVisibility(View.GONE);
            invoiceEmailLly.setVisibility(View.GONE);
            invoiceTitleTypeLly.setVisibility(View.GONE);
            invoiceStatusLly.setVisibility(View.GONE);
            invoiceNoneLly.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showOrderList(List<OrderModel> data) {

    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void showError() {

    }

    /**
     * Every returned activity triggers a reload at the end, whatever the request or result code,
     * so returning from payment (100), review (102) or the invoice picker refreshes the screen.
     * For 0x1234 with extras, the chosen invoice is first attached to the order by headId and
     * invoiceId; on a non-null reply it is shown at once and the order is reloaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x1234 && data != null && data.getExtras() != null) {
            // Only the presence of extras is checked here, not resultCode.
            InvoiceModelItem invoiceModelItem = data.getExtras().getParcelable("invoiceModelItem");
            ApiRequest request = ApiRequest.get("demo-mall/order/applyInvoiceByOrder");
            request.addParam("headId", mOrderDetail.headId);
            request.withToken();
            request.addParam("invoiceId", invoiceModelItem.getId());
            request.execute(new ContextApiCallback<InvoiceModelItem>(activity) {
                @Override
                public void onSuccess(InvoiceModelItem itemModel) {
                    if (itemModel != null) {
                        showInvoiceInfo(itemModel);
                        presenter.loadOrderDetail(orderId);
                    }
                }
            });
        }

        presenter.loadOrderDetail(orderId);
    }

    /**
     * Routes the four listeners set in bindListeners. The left button cancels for statuses 1 and
     * 2, the right button pays for status 1, and other codes do nothing. Only the copy branch
     * checks mOrderDetail for null.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.orderLeftBtn) {
            switch (mOrderDetail.status) {
                case "5":
                    break;
                case "2":
                case "1":
                    showCancelPopup(orderId, mOrderDetail.orderNo);
                    break;
                case "6":
                    break;
            }
        } else if (v.getId() == R.id.orderRightBtn) {
            switch (mOrderDetail.status) {
                case "1":

                    // Payment goes through the OrderNavigator service looked up in
                    // ServiceRegistry. onResult opens it with request code 100, the pay amount and
                    // this order's id; onEmpty hands the callback to CallbackDispatcher.
                    ServiceRegistry.dispatch(OrderNavigator.class, new ServiceCallback<OrderNavigator>() {
                        @Override
                        public void onEmpty() {
                            CallbackDispatcher.dispatch(this);
                        }

                        @Override
                        public void onResult(OrderNavigator orderNavigator) {
                            orderNavigator.openOrder(activity, 100, mOrderDetail.payAmount, 0, 0, orderId, "", orderSerial, 1);
                        }
                    });

                    break;
                case "2":
                case "5":
                case "6":
                    break;
            }
        } else if (v.getId() == R.id.copyClick) {
            if (mOrderDetail != null) {
                copyToClipboard(mOrderDetail.orderNo);
            }
        } else if (v.getId() == R.id.tvApplyFaPiao) {

            // Opens the invoice list in selection mode with request code 0x1234, which
            // onActivityResult handles.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelectMode", true);

            RouteNavigator.openWithBundleForResult(activity, "/module_user/invoice_list", bundle, 0x1234);

        }
    }

    /**
     * Registration here pairs with unregistering in onDestroy; without it the bus would keep
     * holding and posting to the destroyed activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any ShareEvent, delivered on the main thread, closes this screen; the event's content is not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(ShareEvent shareEvent) {
        finish();

    }

    /*复制订单编号到剪切板*/
    private void copyToClipboard(String orderNo) {
        // Copies the order number as plain text with no label; the confirmation toast appears only
        // when the clipboard service exists.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, orderNo);
        if (cmb != null) {
            ToastUtils.show("已复制");
            cmb.setPrimaryClip(clip);
        }
    }

    /**
     * Builds a fresh popup each time with four fixed reasons, all unticked. Tapping a row clears
     * every row before testing the tapped one, so the else branch always runs, exactly one row is
     * ticked after any tap, and cancelReason ends as that row's title.
     */
    private void showCancelPopup(String orderId, String orderNo) {
        List<CancelOrderInfo> mCancelOrderInfo = new ArrayList<>();
        cancelReason = null;
        for (int i = 0; i < 4; i++) {
            CancelOrderInfo cancelOrderInfo = new CancelOrderInfo();
            cancelOrderInfo.setIsSelect(0);
            switch (i) {
                case 0:
                    cancelOrderInfo.setTitle("订单不能按时送达");
                    break;
                case 1:
                    cancelOrderInfo.setTitle("信息填写错误，重新拍");
                    break;
                case 2:
                    cancelOrderInfo.setTitle("我不想买了");
                    break;
                case 3:
                    cancelOrderInfo.setTitle("其他原因");
                    break;
            }
            mCancelOrderInfo.add(cancelOrderInfo);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_order_cancel_view, null);
        mRecycleView = view.findViewById(R.id.popOrderCancelRcl);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCancelBtn = view.findViewById(R.id.popOrderCancelBtn);
        CancelOrderAdapter cancelOrderAdapter = new CancelOrderAdapter(mCancelOrderInfo);

        mRecycleView.setAdapter(cancelOrderAdapter);

        cancelOrderAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            isSelect = false;
            for (int i = 0; i < cancelOrderAdapter.getData().size(); i++) {
                cancelOrderAdapter.getData().get(i).setIsSelect(0);
            }

            if (cancelOrderAdapter.getData().get(position).getIsSelect() == 1) {
                cancelOrderAdapter.getData().get(position).setIsSelect(0);
            } else {
                cancelOrderAdapter.getData().get(position).setIsSelect(1);
            }
            cancelOrderAdapter.notifyDataSetChanged();

            // cancelReason keeps the title of the ticked row; it is cleared each time the popup
            // is opened.
            for (int i = 0; i < cancelOrderAdapter.getData().size(); i++) {
                if (cancelOrderAdapter.getData().get(i).getIsSelect() == 1) {
                    isSelect = true;
                    cancelReason = cancelOrderAdapter.getData().get(i).getTitle();
                }
            }

            if (isSelect) {
                // setClickable only matters after the first row tap; setOnClickListener below
                // already marks the button clickable, so an early tap reaches the empty-reason
                // toast.
                mCancelBtn.setClickable(true);
            } else {
                mCancelBtn.setClickable(false);
            }
        });

        mCancelBtn.setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(cancelReason)) {
                submitCancel(cancelReason, orderId, orderNo);
            } else {
                ToastUtils.show("请选择取消订单的理由");
            }
        });

        // Shown as a full-width bottom sheet anchored to the goods list that closes on an outside
        // touch, with the page behind dimmed to 0.7 alpha.
        BottomDialog.Builder builder = new BottomDialog.Builder(getContext());
        builder.setContentView(view);
        builder.setSize(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        builder.setOutsideTouchable(true);
        builder.setAnimationStyle(R.style.Animation_Bottom_Dialog);
        builder.enableBackgroundDark(true);
        builder.setBackgroundAlpha(0.7f);
        mCancelDialog = builder.create();

        mCancelDialog.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts one JSON body to the cancellation endpoint for two actions: a non-empty remark sends
     * status "5" with the reason to cancel, and an empty remark sends status "4" to confirm
     * receipt. Both include orderId and orderNo. On success it shows the matching toast, dismisses
     * the cancel popup if one exists and reloads the order; no failure handler is overridden here.
     */
    private void submitCancel(String remark, String orderId, String orderNo) {
        JsonObject json = new JsonObject();
        if (!TextUtils.isEmpty(remark)) {
            json.addProperty("status", "5");
            json.addProperty("remark", remark);
        } else {
            json.addProperty("status", "4");
        }
        json.addProperty("orderId", orderId);
        json.addProperty("orderNo", orderNo);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());

        ApiRequest request = ApiRequest.post("demo-mall/order/cancellationOfOrder");
        request.setContext(getContext());
        request.withToken();
        request.setBody(requestBody);

        request.execute(new ContextApiCallback<Object>(activity) {

            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(!TextUtils.isEmpty(remark) ? "取消订单成功" : "您已确认收货");
                if (mCancelDialog != null) {
                    mCancelDialog.dismiss();
                }
                presenter.loadOrderDetail(orderId);
            }

        });
    }

    /**
     * Sets the header icon and title per status code. Code 6 and any unknown value hide the icon
     * and leave the title text from before. Status 5 also hides the return-status row and shows
     * the plain return-status text filled from the remark.
     */
    private void updateStatusIcon(String orderStatus) {

        switch (orderStatus) {
            case "1":
                statusImg.setImageResource(R.drawable.order_nopay);
                statusTv.setText("待付款");
                break;
            case "2":
                statusImg.setImageResource(R.drawable.order_nosend);
                statusTv.setText("待发货");
                break;
            case "3":
                statusImg.setImageResource(R.drawable.order_noreivce);
                statusTv.setText("待收货");
                break;
            case "4":
                statusImg.setImageResource(R.drawable.icon_order_3);
                statusTv.setText("待评价");
                break;
            case "5":
                statusImg.setImageResource(R.drawable.order_dis);
                statusTv.setText("已取消");
                returnStatusLly.setVisibility(View.GONE);
                returnStatusTv.setVisibility(View.VISIBLE);
                break;
            case "7":
                statusImg.setImageResource(R.drawable.order_finish);
                statusTv.setText("已评论");
                break;
            case "8":
                statusImg.setImageResource(R.drawable.order_delete);
                statusTv.setText("已删除");
                break;
            case "9":
                statusImg.setImageResource(R.drawable.order_return);
                statusTv.setText("退款中");
                break;
            case "10":
                statusImg.setImageResource(R.drawable.order_havereturn);
                statusTv.setText("已退款");
                break;
            case "11":
                statusImg.setImageResource(R.drawable.order_saleing);
                statusTv.setText("售后中");
                break;
            case "12":
                statusImg.setImageResource(R.drawable.order_salefinish);
                statusTv.setText("售后结束");
                break;
            case "13":
                statusImg.setImageResource(R.drawable.order_tuan);
                statusTv.setText("拼团中");
                break;
            default:

                statusImg.setVisibility(View.GONE);

                break;

        }

    }

}
