/*
 * Opens the payment screen for an order by packing the order's details into intent extras. Each of
 * the four entry points stores the total under "flag_total_price", the order id under "flag_order"
 * and the order number under "flag_order_no", so the payment screen reads them from the same keys
 * whatever the caller. Some entry points also add a goods or activity name, or course identifiers.
 * Two of them start the screen for a result, so the payment outcome comes back to the caller under
 * its request code; the other two start it with no result.
 */
package vip.jpark.app.pay.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.service.OrderNavigator;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.pay.PayActivity;

public class PayLauncher implements OrderNavigator {

    @Override
    public void openOrder(Activity act, int requestCode, String amount, int goodsType, int goodsNum, String orderId, String orderNo, String description, int activityId) {
        Intent intent = new Intent(act, PayActivity.class);
        intent.putExtra("flag_total_price", amount);
        intent.putExtra("flag_order", orderId);
        intent.putExtra("flag_order_no", orderNo);
        intent.putExtra("flag_goods_name", description);
        // Starting for a result sends the payment screen's result to this activity's
        // onActivityResult, tagged with requestCode.
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openOrderDetail(Activity act, String amount, String orderId, String orderNo, String goodsName, String courseInfoId, String courseInfoCode) {
        Intent intent = new Intent(act, PayActivity.class);
        intent.putExtra("flag_total_price", amount);
        intent.putExtra("flag_order", orderId);
        intent.putExtra("flag_order_no", orderNo);
        intent.putExtra("flag_goods_name", goodsName);
        intent.putExtra("course_Info_Id", courseInfoId);
        intent.putExtra("course_info_code", courseInfoCode);
        // Uses a plain start, so the caller gets no result back; this is the only path that passes
        // the two course keys.
        act.startActivity(intent);
    }


    @Override
    public void openCartCheckout(Context context, ArrayList<CartOrderModel> cartOrders, int givePoint, int totalPoint, String payPrice, String orderId, String orderNo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("flag_total_price", payPrice);
        intent.putExtra("flag_order", orderId);
        intent.putExtra("flag_order_no", orderNo);
        // Only the price, order id and order number are passed, with no goods name key.
        context.startActivity(intent);
    }

    @Override
    public void openOrderFromFragment(Fragment fragment, int requestCode, String amount, String givePoint, String payPoint, String orderId, String orderNo, String actName) {
        // The intent is built from the fragment's context, which is null if the fragment is not
        // attached.
        Intent intent = new Intent(fragment.getContext(), PayActivity.class);
        intent.putExtra("flag_total_price", amount);
        intent.putExtra("flag_order", orderId);
        intent.putExtra("flag_order_no", orderNo);
        intent.putExtra("flag_goods_name", actName);
        // Starting through the fragment sends the result to the fragment's own onActivityResult
        // rather than the host activity's.
        fragment.startActivityForResult(intent, requestCode);

    }
}
