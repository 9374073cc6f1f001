/*
 * Holds one promotion activity attached to a goods item: its name, type, time window, coupon
 * threshold, discount rate and a selection flag. The fields are written one by one by
 * writeToParcel and read back in the same order by the Parcel constructor.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ShopGoodsActivityDtos implements Parcelable {

    public int activityId;
    public String activityName;
    /**
     * A String here, unlike the int activityType in GoodsModel, so checks against it must compare
     * strings.
     */
    public String activityType;
    public String endTime;
    public String startTime;
    /**
     * Starts false. It is included in the parcel, so a selection made before the object is passed
     * along is kept.
     */
    public boolean isSelect = false;
    public String couponThreshold;
    public String discountRate;

    public ShopGoodsActivityDtos() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activityId);
        dest.writeString(this.activityName);
        dest.writeString(this.activityType);
        dest.writeString(this.endTime);
        dest.writeString(this.startTime);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.couponThreshold);
        dest.writeString(this.discountRate);
    }

    /**
     * Matches writeToParcel one to one. isSelect is restored as true for any non-zero byte.
     */
    protected ShopGoodsActivityDtos(Parcel in) {
        this.activityId = in.readInt();
        this.activityName = in.readString();
        this.activityType = in.readString();
        this.endTime = in.readString();
        this.startTime = in.readString();
        this.isSelect = in.readByte() != 0;
        this.couponThreshold = in.readString();
        this.discountRate = in.readString();
    }

    public static final Creator<ShopGoodsActivityDtos> CREATOR = new Creator<ShopGoodsActivityDtos>() {
        @Override
        public ShopGoodsActivityDtos createFromParcel(Parcel source) {
            return new ShopGoodsActivityDtos(source);
        }

        @Override
        public ShopGoodsActivityDtos[] newArray(int size) {
            return new ShopGoodsActivityDtos[size];
        }
    };
}
