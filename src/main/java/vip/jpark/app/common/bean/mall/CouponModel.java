/*
 * Carries one coupon held by or offered to the user: ids, face value, name, threshold, time
 * fields, state, type code, a have flag, and a validity window given either as dates or as a day
 * count. getShowMoney formats an amount string for display, isRedMoney and isDiscount read the
 * type code, and toString prints most fields. It is Parcelable, with writeToParcel and the Parcel
 * constructor walking all fourteen fields in one order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Coupon实体类
 **/
@Keep
public final class CouponModel implements Parcelable {
    
    /**
     * 优惠券ID
     */
    public String couponId;
    /**
     * ID
     */
    public String id;
    /**
     * 优惠券面额
     */
    public String couponDenomination;
    /**
     * 券名称
     */
    public String couponName;
    /**
     * 券的门槛限制
     */
    public String couponThreshold;
    
    // 失效时间
    public String invalidTime;
    
    // 领取时间
    public String receiveTime;
    
    /**
     * 优惠券状态
     */
    public int couponState;
    /**
     * 优惠券类型：-1随机红包 4折扣券
     */
    public int type = 0;
    
    public boolean have;
    //有效期开始时间
    public String startTime;
    //有效期结束时间
    public String endTime;
    //时间类型
    public int timeType;
    //X天内有效
    public int timeDays;
    
    public CouponModel() {
    }
    
    @Override
    public String toString() {
        return "CouponModel{" +
                "couponId='" + couponId + '\'' +
                ", id='" + id + '\'' +
                ", couponDenomination='" + couponDenomination + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponThreshold='" + couponThreshold + '\'' +
                ", invalidTime='" + invalidTime + '\'' +
                ", receiveTime='" + receiveTime + '\'' +
                ", couponState=" + couponState +
                ", type=" + type +
                ", have=" + have +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
    
    // 整数金额去掉小数部分，否则原样返回
    public String getShowMoney(String money) {
        // For example, "20.00" parses to 20.0, its fraction is 0, and "20" is returned. "19.50"
        // has a fraction of 0.5, so the input string is returned unchanged, trailing zero
        // included. A null or non-numeric string makes parseDouble throw.
        String tip;
        double v = Double.parseDouble(money);
        int i = (int) v;
        // Math.floor keeps the fraction non-negative, so "-1.5" gives 0.5 and still counts as
        // having a fraction, where subtracting the int cast would give -0.5.
        double k = v - Math.floor(v);
        if (k > 0) {
            tip = money;
        } else {
            tip = i + "";
        }
        return tip;
    }
    
    public Boolean isRedMoney() {
        // Uses the same -1 red packet code as CouponItem. type defaults to 0, so a fresh object is
        // neither a red packet nor a discount coupon.
        return type == -1;
    }
    
    public Boolean isDiscount() {
        return type == 4;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    protected CouponModel(Parcel in) {
        this.couponId = in.readString();
        this.id = in.readString();
        this.couponDenomination = in.readString();
        this.couponName = in.readString();
        this.couponThreshold = in.readString();
        this.invalidTime = in.readString();
        this.receiveTime = in.readString();
        this.couponState = in.readInt();
        this.type = in.readInt();
        this.have = in.readByte() != 0;
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.timeType = in.readInt();
        this.timeDays = in.readInt();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeString(this.id);
        dest.writeString(this.couponDenomination);
        dest.writeString(this.couponName);
        dest.writeString(this.couponThreshold);
        dest.writeString(this.invalidTime);
        dest.writeString(this.receiveTime);
        dest.writeInt(this.couponState);
        dest.writeInt(this.type);
        // The flag travels as one byte, and the constructor treats any nonzero byte as true.
        dest.writeByte((byte) (have ? 1 : 0));
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.timeType);
        dest.writeInt(this.timeDays);
    }
    
    public static final Creator<CouponModel> CREATOR = new Creator<CouponModel>() {
        @Override
        public CouponModel createFromParcel(Parcel source) {
            return new CouponModel(source);
        }
        
        @Override
        public CouponModel[] newArray(int size) {
            return new CouponModel[size];
        }
    };
}
