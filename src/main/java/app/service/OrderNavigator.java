package app.service;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.CartOrderModel;

/**
 * Many neighbouring parameters share int or String types, so swapped arguments still compile. In
 * openOrderFromFragment the parameter named activity is a Fragment.
 */
public interface OrderNavigator {
    void openOrder(Activity activity, int type, String iccid, int requestCode, int activityId, String lotteryAd, String luckyName, String lotteryParentId, int packTypeId);
    void openOrderDetail(Activity activity, String id, String lotteryName, String meal, String efficiencyDates, String description, String enjoy);
    void openOrderFromFragment(Fragment activity, int type, String orderType, String shopName, String shopImg, String shopFreight, String orderNo, String reservatinShopId);
    void openCartCheckout(Context context, ArrayList<CartOrderModel> param, int requestCode, int fromType, String orderCouponData, String validIccid, String sn);
}
