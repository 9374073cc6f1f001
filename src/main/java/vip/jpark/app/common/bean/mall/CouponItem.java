/*
 * Carries one coupon offer: serial and coupon numbers, amount, name, use condition, claim and use
 * time windows as strings, a claimed marker, a numeric type and an amount after deduction.
 * isRedMoney and isDiscount read the type code, and toString prints every field. It is Parcelable,
 * with writeToParcel and the Parcel constructor sharing one field order. couponAcount is not
 * written, so it is null after a round trip.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class CouponItem implements Parcelable {
    
    /**
     * 下发流水号
     */
    public String serialNo;
    /**
     * 券号
     **/
    public String couponNo;
    /**
     * 面额
     */
    public String acount;
    /**
     * 券名称
     */
    public String name;
    /**
     * 使用条件
     */
    public String useContidion;
    /**
     * 领取截至时间
     */
    public String getEndTime;
    /**
     * 领取开始时间
     */
    public String getStartTime;
    /**
     * 使用截止时间
     */
    public String useEndTime;
    /**
     * 使用开始时间
     */
    public String useStartTime;
    /**
     * 是否已领
     */
    public String isGotten;
    /**
     * 券类型：-1随机红包 4折扣券
     */
    public int type;
    /**
     * 抵扣后价格
     */
    public String couponAcount;
    
    public CouponItem() {
    }
    
    @Override
    public String toString() {
        return "CouponItem{" +
                "serialNo='" + serialNo + '\'' +
                ", couponNo='" + couponNo + '\'' +
                ", acount='" + acount + '\'' +
                ", name='" + name + '\'' +
                ", useContidion='" + useContidion + '\'' +
                ", getEndTime='" + getEndTime + '\'' +
                ", getStartTime='" + getStartTime + '\'' +
                ", useEndTime='" + useEndTime + '\'' +
                ", useStartTime='" + useStartTime + '\'' +
                ", isGotten='" + isGotten + '\'' +
                ", type=" + type +
                ", couponAcount='" + couponAcount + '\'' +
                '}';
    }
    
    /**
     * Compares type to -1, the random red packet code. The result is boxed as Boolean but is never
     * null.
     */
    public Boolean isRedMoney() {
        return type == -1;
    }
    
    /**
     * Compares type to 4, the discount coupon code. A type of 0, the int default, matches neither
     * this check nor isRedMoney.
     */
    public Boolean isDiscount() {
        return type == 4;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    protected CouponItem(Parcel in) {
        this.serialNo = in.readString();
        this.couponNo = in.readString();
        this.acount = in.readString();
        this.name = in.readString();
        this.useContidion = in.readString();
        this.getEndTime = in.readString();
        this.getStartTime = in.readString();
        this.useEndTime = in.readString();
        this.useStartTime = in.readString();
        this.isGotten = in.readString();
        this.type = in.readInt();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven values are written, ending with type, and the Parcel constructor must read them
        // back in this same order.
        dest.writeString(this.serialNo);
        dest.writeString(this.couponNo);
        dest.writeString(this.acount);
        dest.writeString(this.name);
        dest.writeString(this.useContidion);
        dest.writeString(this.getEndTime);
        dest.writeString(this.getStartTime);
        dest.writeString(this.useEndTime);
        dest.writeString(this.useStartTime);
        dest.writeString(this.isGotten);
        dest.writeInt(this.type);
    }
    
    public static final Creator<CouponItem> CREATOR = new Creator<CouponItem>() {
        @Override
        public CouponItem createFromParcel(Parcel source) {
            return new CouponItem(source);
        }
        
        @Override
        public CouponItem[] newArray(int size) {
            return new CouponItem[size];
        }
    };
}
