package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * A voucher offered on the home page.
 */
@Keep
public class VoucherModel {
    public String serialNo;
    public String name;
    public String acount;
    public String useContidion;
}
