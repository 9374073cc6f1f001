/*
 * Contract for opening order screens from an Activity, a Fragment or a Context, with amounts,
 * order IDs, order numbers and point values passed as plain arguments.
 */
package app.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.CartOrderModel;

/**
 * Many neighbouring parameters share int or String types, so swapped arguments still compile.
 */
public interface OrderNavigator {
    void openOrder(Activity activity, int requestCode, String amount, int goodsType, int goodsNum, String orderId, String orderNo, String description, int activityId);
    void openOrderDetail(Activity activity, String amount, String orderId, String orderNo, String goodsName, String courseInfoId, String courseInfoCode);
    void openOrderFromFragment(Fragment fragment, int requestCode, String amount, String givePoint, String payPoint, String orderId, String orderNo, String actName);
    /**
     * Points are ints here but Strings in openOrderFromFragment, so callers must supply them in a
     * different form for each method.
     */
    void openCartCheckout(Context context, ArrayList<CartOrderModel> cartOrders, int givePoint, int totalPoint, String payPrice, String orderId, String orderNo);
}
