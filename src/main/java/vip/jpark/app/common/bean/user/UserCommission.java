/*
 * Groups five commission amounts kept as strings, with no parsing or Parcel support done here.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public class UserCommission {
    public String recruitCommission;
    public String saleCommission;
    public String courseCommission;
    public String monthlyAreaLockAward;
    public String monthlyTeamAward;
}
