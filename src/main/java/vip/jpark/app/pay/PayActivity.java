/*
 * Checkout screen where the user pays for an order with Alipay or WeChat. initView reads the order
 * extras and shows the price, and initData pre-selects WeChat and registers a local receiver for
 * WeChat result broadcasts. The buy button sends the checked method to PayPresenter. For Alipay,
 * the presenter's reply comes back through showPayInfo and is handed to AlipayLauncher. For
 * WeChat, the outcome arrives later as a broadcast. Pressing back or the title bar's left area
 * asks for confirmation, then opens the order-detail web page and closes this screen.
 */
package vip.jpark.app.pay;

import app.resource.ViewIds;

import app.resource.LayoutIds;

import app.res2.ColorIds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.UrlConfig;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.route.RouteNavigator;

import vip.jpark.app.common.bean.PayData;
import vip.jpark.app.common.event.ResultEvent;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ThrottledClickListener;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;

/**
 * Desc: 收银台页面
 */
public class PayActivity extends BaseMvpActivity<PayPresenter> implements PayView {

    /**
     * These views are looked up in bindViews, so they stay null until initView has run.
     */
    EasyTitleBar titleBar;
    TextView priceTv;
    CheckBox alipayCheck;
    CheckBox wechatCheck;
    TextView buyBtn;

    //================================= 传递 参数 Start =================================
    String payMethod = "支付";
    // 支付id
    private String orderId = "";
    // 订单编号
    String orderNo;
    /**
     * Filled from the "flag_total_price" extra in initView. It is used both for display and as the
     * amount sent to the server.
     */
    private String totalPrice = "";
    String goodsName;

    /**
     * Set on the first WeChat success broadcast, so any later result broadcast returns early and
     * the screen is not finished or navigated twice.
     */
    boolean paying = false;   //  防止多次跳转
    /**
     * This class never reassigns it, so Alipay payments always pass 1 to AlipayLauncher.
     */
    int orderType = 1;
    String courseInfoId;    //  课程id
    String courseInfoCode;  //  课程编码

    //================================= 传递 参数 End =================================

    @Override
    public void initData() {
        //  默认选中微信支付
        selectWechat();

        // 注册广播 接收消息
        IntentFilter intentFilter = new IntentFilter();
        // Only these two actions reach payResultReceiver. The registration here is paired with the
        // unregister call in onDestroy.
        intentFilter.addAction(AppConstants.actionWxSuccess);
        intentFilter.addAction(AppConstants.actionWxFail);
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, intentFilter);
    }

    @Override
    public int getLayoutId() {return LayoutIds.activity_mall_select_pay;}

    @Override
    public void initListener() {
        //  支付宝支付
        findViewById(ViewIds.aliPayRl).setOnClickListener(alipayClickListener);
        // The row container and the check box itself both switch the method, so a tap anywhere on
        // the row selects Alipay.
        findViewById(ViewIds.alipay).setOnClickListener(alipayClickListener);
        //  微信支付
        findViewById(ViewIds.wxPayRl).setOnClickListener(wechatClickListener);
        findViewById(ViewIds.weChat).setOnClickListener(wechatClickListener);
    }

    @Override
    public void showPayInfo(PayData data) {
        // data.body is the order string that AlipayLauncher passes to payV2. When goodsName is
        // null, a fixed course name is used as the subject.
        new AlipayLauncher(this, payMethod, orderType, orderId, courseInfoId, courseInfoCode)
                .startPay(orderId,
                        null == goodsName ? "购买J.PARK线上课程" : goodsName,
                        totalPrice,
                        data.body);
    }

    private void bindViews() {
        titleBar = (EasyTitleBar) findViewById(ViewIds.titleBar);
        // Tints the title bar. The remaining lines here bind the views that initView and initData
        // use afterwards.
        titleBar.setBackgroundColor(getResources().getColor(ColorIds.t_F2F2F2));
        priceTv = (TextView) findViewById(ViewIds.price);
        alipayCheck = (CheckBox) findViewById(ViewIds.alipay);
        wechatCheck = (CheckBox) findViewById(ViewIds.weChat);
        buyBtn = (TextView) findViewById(ViewIds.gemDetailBuy);
    }

    @Override
    public void initView() {

        bindViews();

        /*  取消支付弹框              */
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

        // Each extra is null if the launching intent did not provide it. The order id comes from
        // "flag_order".
        totalPrice = getIntent().getStringExtra("flag_total_price");
        orderId = getIntent().getStringExtra("flag_order");
        orderNo = getIntent().getStringExtra("flag_order_no");
        goodsName = getIntent().getStringExtra("flag_goods_name");
        courseInfoId = getIntent().getStringExtra("course_Info_Id");
        courseInfoCode = getIntent().getStringExtra("course_info_code");

        priceTv.setText("¥" + totalPrice);
        // Pressing buy only dispatches to doPay, which reads whichever check box is currently
        // checked.
        buyBtn.setOnClickListener(new ThrottledClickListener(v -> {
            doPay();
        }));
    }

    /*   点击返回键   */
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It goes through the same confirmation as the
        // title bar.
        showCancelDialog();
    }

    //================== 支付方式
    View.OnClickListener alipayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectAlipay();
        }
    };

    View.OnClickListener wechatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectWechat();
        }
    };

    //================== 返回确认
    private void showCancelDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage("您确定要取消本次支付?");
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //  进入订单详情
                String orderDetailPageUrl = UrlConfig.getWebUrl() + "jpark-uniapp/#/pages/course/orderDetail?orderId=" + orderId
                        + "&token=" + UserCache.getInstance().getToken()
                        + "&height=" + DensityUtils.pxToDp(com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity));
                // The page address built above carries the order id, the user's token and the
                // status bar height converted to dp, and is opened in the route's web activity.
                Bundle bundle = new Bundle();
                bundle.putString("flag_url", orderDetailPageUrl);
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);

                // After the order page is opened, the checkout screen closes.
                PayActivity.this.finish();
            }
        });
        // "继续付款" has no listener and leaves the checkout screen in place.
        builder.setNegativeButton("继续付款", null);
        builder.show();
    }

    public void selectAlipay() {
        // The payMethod label becomes the pay type that AlipayLauncher puts into the success
        // bundle.
        payMethod = "支付宝支付";
        alipayCheck.setChecked(true);
        wechatCheck.setChecked(false);
    }

    /**
     * Uses the check boxes, so it needs bindViews to have run first. initData calls it on that
     * assumption.
     */
    public void selectWechat() {
        payMethod = "微信支付";
        alipayCheck.setChecked(false);
        wechatCheck.setChecked(true);
    }

    //===========================   调用支付   ===================================
    public void doPay() {
        // Alipay is checked first. Because the two selectors always set the check boxes in
        // opposite states, only one branch can apply.
        if (alipayCheck.isChecked()) {
            presenter.requestAliPay(orderId, totalPrice);
        } else if (wechatCheck.isChecked() && null != presenter) {
            // When goodsName is null, the WeChat path falls back to the same fixed product name.
            presenter.requestWxPay(orderId, totalPrice, null == goodsName ? "购买J.PARK线上课程" : goodsName, orderNo);
        } else {
            ToastUtils.show("请选择支付方式");
        }
    }

    //===========================   支付结果   ===================================
    /**
     * 监听支付结果的广播
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConstants.actionWxSuccess)) {    //支付成功广播
                // Guards against duplicate success broadcasts for a single payment.
                if (paying) {
                    return;
                }
                paying = true;

                if (AppConstants.enabledFlag) {
                    Logger.logInfo("BroadcastReceiver GroupBuyPaySuccEvent--------");
                    EventBusUtils.post(new ResultEvent());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag_total_price", totalPrice);
                    // WeChat success always sends the pay type "微信支付" and order type 1, unlike the
                    // Alipay path, which uses the fields.
                    bundle.putString("flag_pay_type", "微信支付");
                    bundle.putInt("flag_order_type", 1);
                    bundle.putString("order_id", orderId);
                    bundle.putString("course_Info_Id", courseInfoId);
                    bundle.putString("course_info_code", courseInfoCode);
                    RouteNavigator.openWithBundle("/module_mall/pay_succ", bundle);
                    activity.setResult(100);
                }
                // Finishes the screen on success whichever branch ran above.
                PayActivity.this.finish();
            } else if (intent.getAction().equals(AppConstants.actionWxFail)) {
                // On a failure broadcast the receiver does nothing further, whether or not paying
                // is set.
                if (paying) {
                    return;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData, so no broadcast reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }
}
