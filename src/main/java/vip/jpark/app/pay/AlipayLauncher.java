/*
 * Runs an Alipay app payment and acts on the result. startPay calls the SDK's PayTask on a worker
 * thread and posts the result map back through resultHandler. The handler then runs on the looper
 * of the thread that built the launcher. On status "9000" it either posts a ResultEvent or opens
 * the pay-success page with the order details captured at construction; either way it then
 * finishes the activity. Any other status shows a failure toast.
 */
package vip.jpark.app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import app.route.RouteNavigator;

import vip.jpark.app.common.event.ResultEvent;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.pay.alipay.PayResult;

public class AlipayLauncher {

    /**
     * These values are captured once at construction and copied unchanged into the success-page
     * bundle. On success the activity is also finished.
     */
    Activity         activity;
    String           payType;
    int              orderType;
    String           orderId;
    String           courseInfoId;
    String           courseInfoCode;
    String           totalPrice;

    public AlipayLauncher(Activity activity, String payType, int orderType, String orderId, String courseInfoId, String courseInfoCode) {
        this.activity = activity;
        this.payType = payType;
        this.orderType = orderType;
        this.orderId = orderId;
        this.courseInfoId = courseInfoId;
        this.courseInfoCode = courseInfoCode;
    }

    /**
     * Records totalPrice for the handler before the worker thread starts, so the success bundle
     * carries the amount of this payment.
     */
    public void startPay(String payId, String subject, String totalPrice, String alipayContent) {
        this.totalPrice = totalPrice;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the SDK returns a result. This is why it runs on its own
                // thread and not on the caller's thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> payResult = alipay.payV2(alipayContent, true);
                Log.i("msp", payResult.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = payResult;
                // The result map travels in msg.obj and is handled by resultHandler on its own
                // looper, not on the worker thread.
                resultHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 100;
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // When enabledFlag is set, success is announced only as a ResultEvent and
                        // no success page is opened.
                        if (AppConstants.enabledFlag) {
                            Logger.logInfo("BroadcastReceiver GroupBuyPaySuccEvent--------");
                            EventBusUtils.post(new ResultEvent());
                            activity.finish();
                        } else {
                            //  支付成功，提示支付成功
                            ToastUtils.show("支付成功");

                            // These bundle keys are the same ones PayActivity uses for its WeChat
                            // success page. Here, however, the pay type and order type come from
                            // the constructor.
                            Bundle bundle = new Bundle();
                            bundle.putString("flag_total_price", totalPrice);
                            bundle.putString("flag_pay_type", payType);
                            bundle.putInt("flag_order_type", orderType);
                            bundle.putString("order_id", orderId);
                            bundle.putString("course_Info_Id", courseInfoId);
                            bundle.putString("course_info_code", courseInfoCode);
                            RouteNavigator.openWithBundle("/module_mall/pay_succ", bundle);
                            // Result code 100 is reported back to the activity that started this
                            // screen.
                            activity.setResult(100);
                            activity.finish();
                        }
                    } else {
                        //  支付失败，提示支付失败
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // The SDK_CHECK_FLAG case expects a Boolean in msg.obj. A false value shows
                    // the "client not installed" toast.
                    if (!(Boolean) msg.obj) {
                        ToastUtils.show("您还没有安装支付宝客户端!" + msg.obj);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
}
