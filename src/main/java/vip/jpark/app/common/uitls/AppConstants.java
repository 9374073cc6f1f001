/*
 * Holds app-wide keys, action names, type codes, question labels and a few adjustable settings as
 * public static fields that other code reads directly.
 */
package vip.jpark.app.common.uitls;

/**
 * 存放特定业务常量
 */
public class AppConstants {

    // 微信的appId
    public static String wxAppId = "YOUR_WX_APP_ID";

    // actions
    public static String actionAddCart = "action_add_cart";
    public static String valueAddCart = "value_add_cart";

    public static String actionWxSuccess = "action_wx_success";
    public static String actionWxFail = "action_wx_fail";

    // sp keys
    public static String spTokenKey = "sp_token_key";
    public static String spValueCartNum = "sp_value_cart_num";

    // params
    public static String couponInfo = "coupon_info";
    public static String helpType = "help_type";

    // types
    public static String typeFull = "full";
    /**
     * The lowercase type fields are non-final and can be reassigned at runtime, while the
     * uppercase constants below are compile-time constants copied into the code that uses them.
     */
    public static String typeOne = "1";
    public static String typeTwo = "2";
    // the same values under the names search and filter screens use
    public static final String TYPE_FULL = "full";
    public static final String GOODS_TYPE_MALL = "1";
    public static final String GOODS_TYPE_GEM = "2";

    /**
     * enabledFlag starts false and maxCount starts at 20; both are non-final, so any change is
     * seen by every reader in the process.
     */
    public static boolean enabledFlag;
    public static int maxCount = 20;

    public static String gemQuestion = "宝石问题";
    public static String paymentQuestion = "款式问题";
    public static String orderQuestion = "订单问题";
    public static String logisticsQuestion = "物流问题";

}
