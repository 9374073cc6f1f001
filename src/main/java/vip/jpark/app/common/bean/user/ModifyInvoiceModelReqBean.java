/*
 * Plain request body for changing an invoice profile, turned into JSON by Gson, and it has no
 * methods.
 */
package vip.jpark.app.common.bean.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ModifyInvoiceModelReqBean {
    public String id;
    public String drawer;
    public String mobile;
    public String companyName;
    public String dutyParagraph;
    public String email;
    public int type;
    public int invoiceTitle;
    public String content;//发票内容
    /**
     * Gson writes isDefault under the JSON key tacitlyApprove, as an int.
     */
    @SerializedName("tacitlyApprove")
    public int isDefault;//是否默认
}
