/*
 * Holds one invoice profile in private fields reached through fourteen getters and fourteen
 * setters, and passes it between Android components as a Parcel. The Parcel writer and the Parcel
 * constructor list the fourteen fields in the same order, with strings and ints interleaved, so
 * both sides must change together. Callers fill or read the object only through the accessors, and
 * CREATOR rebuilds it on the receiving side.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class InvoiceModelItem implements Parcelable {
    private String id;
    private String userId;
    private String drawer;//发票抬头
    private String mobile;//手机号
    private String companyName;//企业名称
    private String content;//发票内容
    private String createTime;
    private String dutyParagraph;//税号
    /**
     * Kept as a String here, while ModifyInvoiceModelReqBean sends the same JSON key
     * tacitlyApprove as an int.
     */
    private String tacitlyApprove;//是否选为默认
    /**
     * status, invoiceTitle and type are primitives and travel through writeInt. An unset value
     * reads as 0 rather than null.
     */
    private int status;
    private int invoiceTitle;
    private int type;
    private String updateTime;
    private String email;//发票邮箱

    public InvoiceModelItem() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.drawer);
        dest.writeString(this.mobile);
        dest.writeString(this.companyName);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeString(this.dutyParagraph);
        dest.writeString(this.tacitlyApprove);
        // The three ints sit between tacitlyApprove and updateTime. The constructor must read them
        // at exactly this point, or every string after them would be misread.
        dest.writeInt(this.status);
        dest.writeInt(this.invoiceTitle);
        dest.writeInt(this.type);
        dest.writeString(this.updateTime);
        dest.writeString(this.email);
    }


    /**
     * Rebuilds an item only from bytes laid out by writeToParcel, and is reached through
     * CREATOR.createFromParcel.
     */
    protected InvoiceModelItem(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.drawer = in.readString();
        this.mobile = in.readString();
        this.companyName = in.readString();
        this.content = in.readString();
        this.createTime = in.readString();
        this.dutyParagraph = in.readString();
        this.tacitlyApprove = in.readString();
        this.status = in.readInt();
        this.invoiceTitle = in.readInt();
        this.type = in.readInt();
        this.updateTime = in.readString();
        this.email = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<InvoiceModelItem> CREATOR = new Parcelable.Creator<InvoiceModelItem>() {
        @Override
        public InvoiceModelItem createFromParcel(Parcel source) {
            return new InvoiceModelItem(source);
        }

        @Override
        public InvoiceModelItem[] newArray(int size) {
            return new InvoiceModelItem[size];
        }
    };

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDrawer() {
        return drawer;
    }

    public String getDutyParagraph() {
        return dutyParagraph;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public int getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }

    public String getTacitlyApprove() {
        return tacitlyApprove;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter stores the value as given with no checks, so any string field may be set to
     * null.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDrawer(String drawer) {
        this.drawer = drawer;
    }

    public void setDutyParagraph(String dutyParagraph) {
        this.dutyParagraph = dutyParagraph;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceTitle(int invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTacitlyApprove(String tacitlyApprove) {
        this.tacitlyApprove = tacitlyApprove;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
