/*
 * Plain holder of the fields for adding a bank card, with public fields and no Parcel support or
 * logic.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

@Keep
public final class AddBankReqBean {
    public String abbr;
    public String attribution;
    public String bankName;
    public String bankcard;
    public String code;
    public String idCard;
    public String mobile;
    public String realName;
    public int type;
    public String shopUserId;

}
