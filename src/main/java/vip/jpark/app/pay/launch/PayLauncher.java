package vip.jpark.app.pay.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.service.OrderNavigator;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.pay.PayActivity;

/**
 * Every launcher opens PayActivity, passing only string extras read by the keys it uses;
 * parameters not written into the intent do not reach the payment screen.
 */
public class PayLauncher implements OrderNavigator {

    @Override
    public void openOrder(Activity act, int requestCode, String productid, int goodsType, int goodsNum, String totalPrice, String orderNum, String description, int activity_id) {
        Intent intent = new Intent(act, PayActivity.class);
        intent.putExtra("flag_total_price", productid);
        intent.putExtra("flag_order", totalPrice);
        intent.putExtra("flag_order_no", orderNum);
        intent.putExtra("flag_goods_name", description);
        // The payment result comes back to act's onActivityResult under requestCode.
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openOrderDetail(Activity act, String productid, String totalPrice, String orderNum, String description, String course_Info_Id, String course_info_code) {
        Intent intent = new Intent(act, PayActivity.class);
        intent.putExtra("flag_total_price", productid);
        intent.putExtra("flag_order", totalPrice);
        intent.putExtra("flag_order_no", orderNum);
        intent.putExtra("flag_goods_name", description);
        intent.putExtra("course_Info_Id", course_Info_Id);
        intent.putExtra("course_info_code", course_info_code);
        // Started without a request code, so no result comes back to the caller.
        act.startActivity(intent);
    }


    @Override
    public void openCartCheckout(Context context, ArrayList<CartOrderModel> cartOrderModels, int from, int orderId, String totalPriceStr, String tempCartId, String desc) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("flag_total_price", totalPriceStr);
        intent.putExtra("flag_order", tempCartId);
        intent.putExtra("flag_order_no", desc);
        // The caller gets no result.
        context.startActivity(intent);
    }

    @Override
    public void openOrderFromFragment(Fragment fragment, int requestCode, String totalPriceStr, String orderIdStr, String orderNoStr, String goodsNameStr, String actIdStr, String studyOrderNo) {
        // getContext() is null once the fragment is detached, so call this only while it is
        // attached.
        Intent intent = new Intent(fragment.getContext(), PayActivity.class);
        intent.putExtra("flag_total_price", totalPriceStr);
        intent.putExtra("flag_order", goodsNameStr);
        intent.putExtra("flag_order_no", actIdStr);
        intent.putExtra("flag_goods_name", studyOrderNo);
        // Routed through the fragment, so its own onActivityResult gets the result under
        // requestCode.
        fragment.startActivityForResult(intent, requestCode);

    }
}
