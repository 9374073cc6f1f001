/*
 * Runs the order confirmation screen for a list of cart items passed in by start, and turns the
 * user's choices into an order request. onInitData reads the intent extras, draws the item
 * subtotal and asks the presenter for coupons, J-coin balance, invoice template, default address
 * and delivery methods. The presenter answers through showCouponList, showMoney, showInvoice,
 * showAddress and showDeliveries, and the switches, the delivery dialog and activity results also
 * feed in. These write the shared fields couponAmount, jMoneyAmount, deliveryModel, addressInfo
 * and invoiceModel, which refreshPrice combines into payPrice and the styled total. The pay button
 * calls submitOrder, which checks the inputs and then uses either the buy-now or the cart-submit
 * presenter call; showNowBuy then opens checkout and finishes the activity.
 */
package vip.jpark.app.mall.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.main.module.common.base.LoadingHelper;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.mall.OrderConfirmView;
import app.mall.sku.DeductionRuleDialog;
import app.cart.OrderPresenter;
import app.route.RouteNavigator;
import app.service.OrderNavigator;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.DeleteInvoiceModelEvent;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.DeliveryModel;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.JMoneyModel;
import vip.jpark.app.common.uitls.SpannableBuilder;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.adapter.CartOrderAdapter;
import vip.jpark.app.mall.bean.CartChangedEvent;
import vip.jpark.app.mall.bean.NowBuyModel;
import vip.jpark.app.mall.widget.DeliverySelectDialog;

/**
 * 订单确认
 */
public class ConfirmOrderActivity extends BaseMvpActivity<OrderPresenter> implements View.OnClickListener, OrderConfirmView {

    /**
     * View references filled by initViews from the layout; the callbacks below write to them
     * directly, so initViews has to run before any of them.
     */
    RecyclerView recyclerView;
    TextView countText;
    TextView totalPriceText;
    View noAddressView;
    View defAddressView;
    TextView addressAreaText;
    TextView addressText;
    TextView nameText;
    TextView phoneText;
    View addressGroup;
    TextView deliveryButton;
    TextView invoiceText;
    LinearLayout couponLl;
    TextView couponTv;
    EditText remarkEdit;
    TextView payButton;
    Switch jSwitch, invoiceSwitch;
    TextView jMoneyView;
    LinearLayout jLayout;
    TextView currencyText;
    TextView jShowText;
    TextView orderPriceText;
    TextView saleLayout;
    TextView saleText;
    TextView jPriceLayout;
    TextView jPriceText;
    TextView couponLayout;
    TextView couponText;
    ConstraintLayout activityLayout;
    TextView deliveryLayout;
    TextView deliveryText;

    CartOrderAdapter adapter;
    /**
     * Items from the intent; submitOrder reads element 0 to choose the order flow, so the list
     * must not be empty when paying.
     */
    ArrayList<CartOrderModel> cartOrders;
    /**
     * Set only by showAddress with a non-null address; submitOrder refuses to proceed while it is
     * null.
     */
    AddressListInfo addressInfo;
    /**
     * Chosen invoice template; set by showInvoice2 and reset to null by clearInvoice.
     */
    private InvoiceModelItem invoiceModel;

    /**
     * Selected delivery method; refreshPrice adds its freight when its deliveryType is 1, and its
     * id goes into the order request.
     */
    DeliveryModel deliveryModel;
    /**
     * Passed through to the presenter; when payType is 1, an empty value stops submitOrder with a
     * toast.
     */
    String deliveryTime = "";
    /**
     * First coupon from showCouponList, passed as-is to the presenter and null until a non-empty
     * list arrives.
     */
    private CouponItem coupon;
    /**
     * Assigned by showMoney only when checkEquity is true; the J-coin switch listener reads
     * availableAmount from it.
     */
    JMoneyModel jMoneyModel;
    String cartIds;
    int payType = 0;

    /**
     * Decimal strings: totalPrice is the intent price, reformatted to two decimals in onInitData,
     * and payPrice is what refreshPrice last computed after coupon, J coin and freight.
     */
    private String totalPrice = "", payPrice = "";
    /**
     * displayTotal is the pre-discount price shown on the order line, the sum of salePrice and
     * totalPrice when salePrice is present.
     */
    private String displayTotal, salePrice;

    /**
     * Group-buy, activity and room values taken from the intent and forwarded unchanged to buyNow.
     */
    private int totalPoint, givePoint, groupBuyBeginId;
    private String groupBuyInId;
    private int activityType = 0;
    String roomId;
    /**
     * When false, neither coupons nor the J-coin amount are requested.
     */
    private boolean couponEnabled;
    /**
     * Request parameters for loadCoupons: one entry per item (line amount keyed by sku or set id)
     * plus source, activityId and activityType.
     */
    private Map<String, String> reportParams;
    private String source;
    /**
     * Order deduction from the coupon; refreshPrice compares it with "0" to decide whether the
     * discount summary is hidden.
     */
    private String couponAmount = "0";
    /**
     * Empty while the J-coin switch is off, otherwise the amount the coins deduct.
     */
    private String jMoneyAmount = "";
    /**
     * Login token at the last load; onStart reloads coupons, invoice and address when the current
     * token differs.
     */
    private String userId = "";
    /**
     * Mirrors invoiceSwitch; submitOrder refuses to pay while it is true and no template is
     * chosen.
     */
    boolean invoiceChecked = false;

    /**
     * Replaced by showDeliveries and handed to the delivery dialog.
     */
    List<DeliveryModel> deliveryList;
    private List<CouponItem> couponList;

    {
        // This instance initializer runs before the constructor body, so these defaults are in
        // place until onInitData overwrites roomId and couponEnabled from the intent.
        deliveryList = new ArrayList<>();
        couponList = new ArrayList<>();
        roomId = "";
        couponEnabled = true;
        reportParams = new HashMap<>();
    }

    public ConfirmOrderActivity() {
        Boolean.valueOf(true);
    }

    /**
     * Returns the template id only when the invoice switch is on and a template is chosen;
     * otherwise null is sent.
     */
    private String getInvoiceId() {
        if (!invoiceSwitch.isChecked()) {
            return null;
        }
        return invoiceModel != null ? invoiceModel.getId() : null;
    }

    /**
     * Runs the checks in order (negative pay price, invoice switched on without a template, no
     * address or presenter, payType 1 without a delivery time), shows a toast on the first failure
     * and returns. The first item having an actId selects the buy-now call with that item's
     * fields; otherwise the cart call is made with cartIds.
     */
    private void submitOrder() {

        if (Float.valueOf(payPrice) < 0) {
            ToastUtils.show("价格计算错误，请检查优惠券");
            return;
        }
        if (invoiceChecked && invoiceModel == null) {
            ToastUtils.show("请选择发票模块");
            return;
        }
        if (addressInfo == null || mPresenter == null) {
            ToastUtils.show("请选择地址");
            return;
        }
        if (payType == 1 && TextUtils.isEmpty(deliveryTime)) {
            ToastUtils.show("请选择珠宝小鸽送货时间");
            return;
        }
        // buy-now flow when the first item carries an activity id
        if (cartOrders.get(0).actId != null) {
            CartOrderModel cartOrderModel = cartOrders.get(0);
            // The two buyNow calls differ only in the last argument: the selected delivery id, or
            // "" when none is selected.
            if (deliveryModel != null) {
                mPresenter.buyNow(coupon,
                        remarkEdit.getText().toString(),
                        cartOrderModel.actId,
                        cartOrderModel.addnum,
                        cartOrderModel.areatype,
                        cartOrderModel.skuId,
                        cartOrderModel.propsel,
                        cartOrderModel.periodsNo,
                        Long.parseLong(addressInfo.id),
                        deliveryTime,
                        payType,
                        getInvoiceId(),
                        groupBuyBeginId,
                        groupBuyInId,
                        activityType,
                        jMoneyAmount,
                        jMoneyModel != null ? jMoneyModel.key : "",
                        roomId,
                        deliveryModel.id
                );
            } else {
                mPresenter.buyNow(coupon,
                        remarkEdit.getText().toString(),
                        cartOrderModel.actId,
                        cartOrderModel.addnum,
                        cartOrderModel.areatype,
                        cartOrderModel.skuId,
                        cartOrderModel.propsel,
                        cartOrderModel.periodsNo,
                        Long.parseLong(addressInfo.id),
                        deliveryTime,
                        payType,
                        getInvoiceId(),
                        groupBuyBeginId,
                        groupBuyInId,
                        activityType,
                        jMoneyAmount,
                        jMoneyModel != null ? jMoneyModel.key : "",
                        roomId,
                        ""
                );
            }
        } else {
            // The cart flow identifies goods by cartIds alone and sends no group-buy, activity or
            // room values.
            mPresenter.submitOrder(coupon,
                    cartIds,
                    Long.parseLong(addressInfo.id),
                    deliveryTime,
                    payType,
                    getInvoiceId(),
                    jMoneyAmount, jMoneyModel != null ? jMoneyModel.key : "",
                    deliveryModel != null ? deliveryModel.id : ""
            );
        }

    }

    /**
     * Shorter overload that passes empty source and salePrice; with an empty source, onInitData
     * keys report entries by set id rather than sku.
     */
    public static void start(Context context, ArrayList<CartOrderModel> datas, int givePoint, int totalPoint, String totalPrice, String cartIds, int groupBuyBeginId, String groupBuyInId, boolean couponEnabled, int activityType, String roomId) {
        start(context, datas, givePoint, totalPoint, totalPrice, cartIds, groupBuyBeginId, groupBuyInId, couponEnabled, activityType, "", "", roomId);
    }

    /**
     * Packs every argument into extras whose keys onInitData reads back; a key changed on only one
     * side falls back to that read's default.
     */
    public static void start(Context context, ArrayList<CartOrderModel> datas, int givePoint, int totalPoint, String totalPrice, String cartIds, int groupBuyBeginId,
                             String groupBuyInId, boolean couponEnabled, int activityType, String source, String salePrice, String roomId) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putParcelableArrayListExtra("flag_datas", datas);
        intent.putExtra("flag_total_price", totalPrice);
        intent.putExtra("flag_total_point", totalPoint);
        intent.putExtra("flag_give_point", givePoint);
        intent.putExtra("flag_cart_ids", cartIds);
        intent.putExtra("flag_groupbuy_begin_id", groupBuyBeginId);
        intent.putExtra("flag_groupbuy_in_id", groupBuyInId);
        intent.putExtra("flag_coupon", couponEnabled);
        intent.putExtra("activity_type", activityType);
        intent.putExtra("flag_room_id", roomId);
        intent.putExtra("flag_source", source);
        intent.putExtra("flag_sale_price", salePrice);
        context.startActivity(intent);
    }

    /**
     * Computes totalPrice minus coupon minus J coin, stops with a toast if the result is negative,
     * then adds freight for deliveryType 1. Example: totalPrice "100.00", coupon "10", J coin
     * "5.5", freight "8" gives payPrice "92.5", shown as "92" in large text and ".50" in small
     * text. Any exception, such as a non-numeric amount, is swallowed, which leaves payPrice and
     * the views as far as they were updated.
     */
    private void refreshPrice(String couponAmount, String jMoneyAmount, DeliveryModel delivery) {
        try {
            BigDecimal rmbTotal = new BigDecimal(totalPrice)
                    .subtract(new BigDecimal(TextUtils.isEmpty(couponAmount) ? "0" : couponAmount))
                    .subtract(new BigDecimal(StringUtils.isEmpty(jMoneyAmount) ? "0" : jMoneyAmount));

            // On a negative result payPrice keeps its previous value, so a later submitOrder does
            // not see the negative figure.
            if (rmbTotal.compareTo(new BigDecimal(0)) < 0) {
                ToastUtils.show("金额计算错误，不能为0");
                return;
            }

            if (delivery != null && delivery.deliveryType == 1) {
                deliveryText.setVisibility(View.VISIBLE);
                deliveryLayout.setVisibility(View.VISIBLE);
                deliveryText.setText(String.format("+￥%s", delivery.freight));
                rmbTotal = rmbTotal.add(new BigDecimal(delivery.freight));
            } else {
                deliveryText.setVisibility(View.GONE);
                deliveryLayout.setVisibility(View.GONE);
            }
            // Stored unformatted, so it may carry any number of decimals; submitOrder checks it
            // and showNowBuy passes it to checkout.
            payPrice = rmbTotal.toString();

            String priceAmount = rmbTotal.toString();
            SpannableBuilder builder2 = SpannableBuilder.with(totalPriceText);
            builder2.append("总计：");
            builder2.setFontSize(10, true);
            builder2.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.t_333333));
            builder2.append("￥");
            builder2.setFontSize(10, true);
            builder2.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.primary));

            // DecimalFormat uses the default locale's separator; if that is not a dot, the split
            // branch is skipped and the raw rmbTotal is appended instead.
            final DecimalFormat df = new DecimalFormat("#0.00");
            priceAmount = df.format(new BigDecimal(priceAmount));

            // Always shows the pre-discount displayTotal, whatever discounts apply.
            orderPriceText.setText(String.format("￥%s", displayTotal));

            // The sale lines are only ever made visible here, never hidden again.
            if (StringUtils.isNotEmpty(salePrice)) {
                saleLayout.setVisibility(View.VISIBLE);
                saleText.setVisibility(View.VISIBLE);
                saleText.setText(String.format("-￥%s", salePrice));
            }
            // the discount summary uses the stored coupon and J-coin amounts
            if (StringUtils.isEmpty(salePrice) && this.couponAmount.equals("0") && StringUtils.isEmpty(this.jMoneyAmount)
                    && (delivery == null || delivery.deliveryType == 0)
            ) {
                // Hidden only when there is no sale price, no coupon amount, no J-coin use and no
                // paid delivery.
                activityLayout.setVisibility(View.GONE);
            } else {
                activityLayout.setVisibility(View.VISIBLE);
            }

            if (!priceAmount.contains(".")) {
                builder2.append(rmbTotal.toString());
                builder2.setFontSize(16, true);
            } else {
                String[] split = priceAmount.split("\\.");
                builder2.append(split[0]);
                builder2.setFontSize(16, true);
                builder2.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.primary));
                builder2.append(".");
                builder2.setFontSize(10, true);
                builder2.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.primary));
                builder2.append(split[1]);
                builder2.setFontSize(10, true);
            }

            builder2.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.primary));
            // Applies the accumulated spans to totalPriceText.
            builder2.create();
        } catch (Exception ignored) {

        }
    }


    /**
     * Shows the delivery options; a selection replaces deliveryModel, relabels the button and
     * reprices with the current coupon and J-coin amounts.
     */
    private void showDeliveryDialog(View view) {
        DeliverySelectDialog deliverySelectDialog = new DeliverySelectDialog(getContext(), deliveryList);
        deliverySelectDialog.show();
        deliverySelectDialog.setOnDeliverySelectedListener(new DeliverySelectDialog.OnDeliverySelectedListener() {
            @Override
            public void onDeliverySelected(DeliveryModel deliveryModel) {
                ConfirmOrderActivity.this.deliveryModel = deliveryModel;
                deliveryButton.setText(deliveryModel.showName());
                refreshPrice(couponAmount, jMoneyAmount, ConfirmOrderActivity.this.deliveryModel);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInitData() {
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // remark field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        cartOrders = getIntent().getParcelableArrayListExtra("flag_datas");
        totalPoint = getIntent().getIntExtra("flag_total_point", 0);
        givePoint = getIntent().getIntExtra("flag_give_point", 0);
        totalPrice = getIntent().getStringExtra("flag_total_price");
        // Starts payPrice equal to the intent total so submitOrder has a value before any
        // repricing.
        payPrice = totalPrice;
        cartIds = getIntent().getStringExtra("flag_cart_ids");
        roomId = getIntent().getStringExtra("flag_room_id");
        couponEnabled = getIntent().getBooleanExtra("flag_coupon", true);
        groupBuyBeginId = getIntent().getIntExtra("flag_groupbuy_begin_id", 0);
        groupBuyInId = getIntent().getStringExtra("flag_groupbuy_in_id");
        source = getIntent().getStringExtra("flag_source");
        salePrice = getIntent().getStringExtra("flag_sale_price");
        activityType = getIntent().getIntExtra("activity_type", 0);

        // With salePrice "20" and totalPrice "99.5" this gives "119.50"; ROUND_DOWN truncates, so
        // a sum of 119.505 also shows as "119.50".
        displayTotal = StringUtils.isNotEmpty(salePrice) ? new BigDecimal(salePrice)
                .add(new BigDecimal(totalPrice)).setScale(2, BigDecimal.ROUND_DOWN).toString() : totalPrice;

        int num = 0;
        final DecimalFormat df = new DecimalFormat("#0.00");
        // num sums the quantities for the header. Each report value is addnum × labelPrice to two
        // decimals, for example 2 × "49.9" gives "99.80". Items with a null set id are skipped in
        // the non-cart branch, and repeated keys keep the last item's value.
        for (int index = 0; index < cartOrders.size(); index++) {
            CartOrderModel data = cartOrders.get(index);
            num += data.addnum;
            if (source.equals("shoppingCart")) {
                reportParams.put(String.valueOf(data.skuId), df.format(new BigDecimal(data.addnum).multiply(new BigDecimal(data.labelPrice))));
            } else {
                if (data.setid != null) {
                    reportParams.put(String.valueOf(data.setid), df.format(new BigDecimal(data.addnum).multiply(new BigDecimal(data.labelPrice))));
                }
            }
        }
        // These keys are added after the item entries and overwrite any item entry with the same
        // key.
        reportParams.put("source", source);
        reportParams.put("activityId", String.valueOf(groupBuyBeginId));
        reportParams.put("activityType", String.valueOf(activityType));

        SpannableBuilder builder1 = SpannableBuilder.with(countText);
        builder1.append(String.format("共%s件商品 小计：", num));
        builder1.setFontSize(14, true);
        builder1.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.t_333333));
        builder1.append("\u00a5");
        builder1.setFontSize(10, true);
        builder1.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.primary));

        // Reformatted after displayTotal is derived; refreshPrice, loadJAmount and the
        // discount-coupon formula all use this two-decimal string.
        totalPrice = df.format(new BigDecimal(totalPrice));
        BigDecimal rmb1Total = new BigDecimal(0);
        // The subtotal comes from label prices, not from totalPrice, and is truncated to two
        // decimals after each item: 2 × "49.9" then 1 × "10" gives 99.80, then 109.80.
        for (CartOrderModel datum : cartOrders) {
            rmb1Total = new BigDecimal(datum.labelPrice)
                    .multiply(new BigDecimal(datum.addnum))
                    .add(rmb1Total)
                    .setScale(2, BigDecimal.ROUND_DOWN);
        }
        String priceAmount = rmb1Total.toString();
        // With scale 2 the string normally contains a dot; only an empty item list leaves the
        // plain "0", which takes the first branch.
        if (!priceAmount.contains(".")) {
            builder1.append(priceAmount);
            builder1.setFontSize(16, true);
        } else {
            String[] split = priceAmount.split("\\.");
            builder1.append(split[0]);
            builder1.setFontSize(16, true);
            builder1.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.primary));
            builder1.append(".");
            builder1.setFontSize(10, true);
            builder1.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.primary));
            builder1.append(split[1]);
            builder1.setFontSize(10, true);
        }
        builder1.setForegroundColor(ContextCompat.getColor(mActivity, ColorIds.primary));
        builder1.create();


        // The first pricing pass runs with no coupon, no J coin and no delivery chosen yet.
        refreshPrice(couponAmount, jMoneyAmount, deliveryModel);
        adapter = new CartOrderAdapter(cartOrders);
        recyclerView.setAdapter(adapter);
        // The J-coin amount is first requested against the full total and requested again by
        // showCouponList once a coupon reduces it.
        if (couponEnabled) {
            mPresenter.loadCoupons(reportParams);
            mPresenter.loadJAmount(totalPrice);
        }
        mPresenter.loadInvoice();
        mPresenter.loadDefaultAddress(0L);
        mPresenter.loadDeliveryMethods();

        // throttleFirst drops clicks arriving within one second of an accepted click, so a quick
        // double tap submits only once.
        com.jakewharton.rxbinding2.view.RxView.clicks(payButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) clicked -> {
                    submitOrder();
                });

    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_mall_confirm;
    }

    @Override
    public void bindListeners() {
        findViewById(ResourceIds.addressView).setOnClickListener(this);
        invoiceText.setOnClickListener(this);
        couponLl.setOnClickListener(this);
        jMoneyView.setOnClickListener(this);
        deliveryButton.setOnClickListener(this);
        // Turning the switch on requires jMoneyModel; the switch row only becomes visible in
        // showMoney, after that field has been set.
        jSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    jShowText.setVisibility(View.VISIBLE);
                    jMoneyAmount = jMoneyModel.availableAmount;//抵扣多少钱j
                    jPriceLayout.setVisibility(View.VISIBLE);
                    jPriceText.setVisibility(View.VISIBLE);
                    jPriceText.setText(String.format("-￥%s", jMoneyAmount));
                } else {

                    jShowText.setVisibility(View.GONE);
                    jMoneyAmount = "";
                    jPriceLayout.setVisibility(View.GONE);
                    jPriceText.setVisibility(View.GONE);
                }
                refreshPrice(couponAmount, jMoneyAmount, deliveryModel);
            }
        });

        // Switching off only hides the label and keeps invoiceModel, but getInvoiceId then returns
        // null, so no invoice is sent.
        invoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    invoiceChecked = true;
                    invoiceText.setVisibility(View.VISIBLE);
                    if (invoiceModel == null) {
                        invoiceText.setText("请选择发票模板");
                    }
                } else {
                    invoiceChecked = false;
                    invoiceText.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * orderPriceLayout is looked up but only kept as a local.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(ResourceIds.recycleView);
        countText = (TextView) findViewById(ResourceIds.countTv);
        totalPriceText = (TextView) findViewById(ResourceIds.total_price);
        defAddressView = findViewById(ResourceIds.defAddressTv);
        noAddressView = findViewById(ResourceIds.noAddressTv);
        addressAreaText = (TextView) findViewById(ResourceIds.addressAreaTv);
        addressText = (TextView) findViewById(ResourceIds.address);
        nameText = (TextView) findViewById(ResourceIds.name);
        phoneText = (TextView) findViewById(ResourceIds.phone);
        addressGroup = findViewById(ResourceIds.addressGroup);
        deliveryButton = (TextView) findViewById(ResourceIds.xiaoge);
        invoiceText = (TextView) findViewById(ResourceIds.invoiceModelTv);
        couponLl = (LinearLayout) findViewById(ResourceIds.couponLl);
        couponTv = (TextView) findViewById(ResourceIds.couponTv);
        remarkEdit = (EditText) findViewById(ResourceIds.remarkEt);
        payButton = (TextView) findViewById(ResourceIds.go_pay);
        jSwitch = (Switch) findViewById(ResourceIds.switch3);
        invoiceSwitch = (Switch) findViewById(ResourceIds.switchFaPiao);
        jMoneyView = (TextView) findViewById(ResourceIds.j_money);
        jLayout = (LinearLayout) findViewById(ResourceIds.jLl);
        currencyText = (TextView) findViewById(ResourceIds.currencyTv);
        jShowText = (TextView) findViewById(ResourceIds.jShow);
        TextView orderPriceLayout = (TextView) findViewById(ResourceIds.orderPriceLly);
        orderPriceText = (TextView) findViewById(ResourceIds.orderPrice);
        saleLayout = (TextView) findViewById(ResourceIds.saleLly);
        saleText = (TextView) findViewById(ResourceIds.sale);
        jPriceLayout = (TextView) findViewById(ResourceIds.jPriceLly);
        jPriceText = (TextView) findViewById(ResourceIds.jPrice);
        couponLayout = (TextView) findViewById(ResourceIds.couponLly);
        couponText = (TextView) findViewById(ResourceIds.coupon);
        activityLayout = findViewById(ResourceIds.activityLly);
        deliveryLayout = (TextView) findViewById(ResourceIds.deliveryLly);
        deliveryText = (TextView) findViewById(ResourceIds.delivery);
    }

    /**
     * setChecked(false) fires the invoice switch listener when the switch was on, which also
     * clears invoiceChecked and hides the label.
     */
    private void clearInvoice() {
        invoiceModel = null;
        invoiceText.setText("");
        invoiceSwitch.setChecked(false);
    }

    /**
     * A null item or one without an id is treated as having no template and clears the current
     * selection.
     */
    @Override
    public void showInvoice(InvoiceModelItem invoiceModelItem) {
        if (invoiceModelItem == null || invoiceModelItem.getId() == null) {
            clearInvoice();
        } else {
            showInvoice2(invoiceModelItem);
        }
    }

    /**
     * Returns early when checkEquity is false, keeping any previous jMoneyModel. Resetting the
     * switch to off fires its listener only if it was on, which clears jMoneyAmount and reprices.
     * Example: count 500 with useCondition 1000 hides the switch and shows the threshold text
     * instead, with the icon moved to the end side.
     */
    @Override
    public void showMoney(JMoneyModel jMoneyModel) {
        if (!jMoneyModel.checkEquity) return;
        this.jMoneyModel = jMoneyModel;
        jSwitch.setChecked(false);
        jLayout.setVisibility(View.VISIBLE);
        int jAmount = jMoneyModel.count;
        if (jAmount >= jMoneyModel.useCondition) {
            currencyText.setText(String.format("共%sJ币，可用%sJ币", jAmount, String.valueOf(jMoneyModel.availableUse)));
            jMoneyView.setCompoundDrawablesRelativeWithIntrinsicBounds(app.resource.ResourceIds.j_money, 0, 0, 0);
            jSwitch.setVisibility(View.VISIBLE);
            jShowText.setText(String.format("本次使用 %s 个币  抵扣 %s 块", jMoneyModel.useJCurrent, jMoneyModel.availableAmount));
        } else {
            jSwitch.setVisibility(View.GONE);
            currencyText.setText(String.format("共%sJ币，满%sJ币可用", jMoneyModel.count, String.valueOf(jMoneyModel.useCondition)));
            jMoneyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.j_money, 0);
        }
    }

    /**
     * Posts a cart-changed event, hands items, points, payPrice and the new order id and number to
     * the order navigator, and finishes this screen.
     */
    @Override
    public void showNowBuy(NowBuyModel nowBuyModel) {
        String orderId = nowBuyModel.orderId;
        EventBus.getDefault().post(new CartChangedEvent());
        ServiceRegistry.dispatch(OrderNavigator.class, new ServiceCallback<OrderNavigator>() {
            @Override
            public void onResult(OrderNavigator navigator) {
                navigator.openCartCheckout(mActivity, cartOrders, givePoint, totalPoint, payPrice, nowBuyModel.orderId, nowBuyModel.orderNo);
            }
        });
        finish();
    }

    /**
     * A null address only hides the default tag and leaves any earlier address in place.
     */
    @Override
    public void showAddress(AddressListInfo info) {
        if (info == null) {
            defAddressView.setVisibility(View.GONE);
            return;
        }
        if (info.isDefault == 1) {
            defAddressView.setVisibility(View.VISIBLE);
        } else {
            defAddressView.setVisibility(View.GONE);
        }
        addressInfo = info;
        noAddressView.setVisibility(View.GONE);
        addressGroup.setVisibility(View.VISIBLE);
        phoneText.setText(addressInfo.mobile);
        nameText.setText(addressInfo.consignee);
        addressAreaText.setText(addressInfo.province + addressInfo.city
                + addressInfo.area);
        addressText.setText(addressInfo.street + addressInfo.address);
    }

    /**
     * type 2 means electronic and anything else paper; invoiceTitle 2 means company and anything
     * else personal.
     */
    public void showInvoice2(InvoiceModelItem invoiceModelItem) {
        invoiceModel = invoiceModelItem;
        String type = "纸质发票";
        if (invoiceModel.getType() == 2) {
            type = "电子发票";
        }
        String invoiceType = "个人";
        if (invoiceModel.getInvoiceTitle() == 2) {
            invoiceType = "单位";
        }
        invoiceText.setText(String.format("%s-%s", type, invoiceType));
    }

    /**
     * Only the first coupon is applied. A discount coupon deducts totalPrice × (1 − acount), for
     * example "200.00" with acount "0.85" gives 30.00; otherwise acount is the fixed deduction.
     * Then the J-coin amount is requested again on the remaining 170.00. An empty list, or a
     * coupon with an empty acount, leaves the previous amount.
     */
    @Override
    public void showCouponList(List<CouponItem> couponItemList) {
        couponList.clear();
        couponList.addAll(couponItemList);
        if (!couponList.isEmpty()) {
            couponLl.setVisibility(View.VISIBLE);
            coupon = couponList.get(0);
            couponTv.setText(coupon.name);
            if (!TextUtils.isEmpty(coupon.acount)) {
                this.couponAmount = coupon.isDiscount() ? new BigDecimal(totalPrice).multiply(new BigDecimal("1").subtract(new BigDecimal(coupon.acount))).setScale(2, BigDecimal.ROUND_DOWN).toString() : coupon.acount;  // 订单抵扣金额
                refreshPrice(couponAmount, jMoneyAmount, deliveryModel);
                couponLayout.setVisibility(View.VISIBLE);
                couponText.setVisibility(View.VISIBLE);
                couponText.setText(String.format("-￥%s", couponAmount));
                if (mPresenter != null) {
                    mPresenter.loadJAmount(new BigDecimal(totalPrice).subtract(new BigDecimal(couponAmount)).toString());
                }
            }
        }
    }

    /**
     * Records the token now, so the first onStart with the same login does not trigger a reload.
     */
    @Override
    public void initView() {
        initViews();
        if (UserCache.getInstance().isLoggedIn()) {
            userId = UserCache.getInstance().getToken();
        }
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager slm = new LinearLayoutManager(this);
        slm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(slm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Runs on the main thread; clears the selection only if the deleted template is the one
     * currently chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyInvoiceModel(DeleteInvoiceModelEvent event) {
        if (invoiceModel != null && invoiceModel.getId() != null) {
            if (invoiceModel.getId().equals(event.getInvoiceId())) {
                clearInvoice();
            }
        }
    }

    /**
     * Request code 0 is the invoice list and 1 the address list, matching the codes used by
     * onClick and openAddressList. An invoice result without extras clears the selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                showInvoice2(data.getExtras().getParcelable("invoiceModelItem"));
            } else {
                clearInvoice();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            showAddress(data.getParcelableExtra("SELECTED_ADDRESS"));
        }
    }

    /**
     * Dispatches on the clicked view id; views not listed do nothing.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ResourceIds.j_money) {
            DeductionRuleDialog dialog = new DeductionRuleDialog(getContext(), jMoneyModel);
            dialog.show();

        } else if (i == ResourceIds.couponLl) {
            // no action for the coupon row

        } else if (i == ResourceIds.addressView) {
            openAddressList();

        } else if (i == ResourceIds.xiaoge) {
            showDeliveryDialog(v);

        } else if (i == ResourceIds.invoiceModelTv) {
            // Opens the invoice list in select mode; its result returns through onActivityResult
            // with request code 0.
            Bundle _bundle = new Bundle();
            _bundle.putBoolean("isSelectMode", true);
            RouteNavigator.openWithBundleForResult(mActivity, "/module_user/invoice_list", _bundle, 0);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps modifyInvoiceModel receiving
        // events for the activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a login change it reloads coupons (if enabled), the invoice and the default address,
     * but not delivery methods or the J-coin amount.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (UserCache.getInstance().isLoggedIn()) {
            if (!userId.equals(UserCache.getInstance().getToken())) {
                userId = UserCache.getInstance().getToken();
                if (couponEnabled) {
                    mPresenter.loadCoupons(reportParams);
                }
                mPresenter.loadInvoice();
                mPresenter.loadDefaultAddress(0L);
            }
        }
    }

    @Override
    public void initPresenter() {
        Boolean.valueOf(true);
        // Attaches the shared loading helper to this activity.
        LoadingHelper.attach(this);
    }

    /**
     * Every entry with whetherDefault 1 is marked selected and repriced in turn, so with several
     * defaults the last one becomes deliveryModel; with none, the previous selection stays.
     */
    @Override
    public void showDeliveries(List<DeliveryModel> deliveryList) {
        this.deliveryList = deliveryList;
        for (int i = 0; i < deliveryList.size(); i++) {
            if (deliveryList.get(i).whetherDefault == 1) {
                deliveryModel = deliveryList.get(i);
                this.deliveryList.get(i).isSelect = true;
                deliveryButton.setText(deliveryModel.showName());
                refreshPrice(couponAmount, jMoneyAmount, deliveryModel);
            }
        }
    }

    /**
     * Opens the address list in select mode; the chosen address returns through onActivityResult
     * with request code 1.
     */
    public void openAddressList() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectMode", true);
        RouteNavigator.openWithBundleForResult(mActivity, "/module_user/address_list", bundle, 1);
    }


}
