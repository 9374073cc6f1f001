/*
 * Carries summary figures for orders, commission, withdrawals, users and shops, all held as String
 * values with no parsing or arithmetic here.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class HomeData {

    public String orderNum;
    public String orderMoney;
    public String commissionAmount;
    public String withdrawalsAmount;
    public String withdrawalsEndAmount;
    public String todayUserNum;
    public String yesterdayUserNum;
    public String totalUserNum;
    public String totalShopNum;
    public String advanceMoney;
    public String todayShopNum;
    public String yesterdayShopNum;
}
