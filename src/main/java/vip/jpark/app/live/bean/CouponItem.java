/*
 * Final Parcelable record whose ten fields are all strings, including the start and end time
 * fields and isGotten, so any parsing is left to callers. The Parcel constructor and writeToParcel
 * handle the same fields in the same order, and CREATOR rebuilds objects and arrays from that
 * layout.
 */
package vip.jpark.app.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class CouponItem implements Parcelable {

    public String serialNo;
    public String couponNo;
    public String acount;
    public String name;
    public String useContidion;
    public String getEndTime;
    public String getStartTime;
    public String useEndTime;
    public String useStartTime;
    public String isGotten;

    public CouponItem() {
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them. Moving a field in only one
     * method shifts every later value into the wrong field.
     */
    protected CouponItem(Parcel in) {
        serialNo = in.readString();
        couponNo = in.readString();
        acount = in.readString();
        name = in.readString();
        useContidion = in.readString();
        getEndTime = in.readString();
        getStartTime = in.readString();
        useEndTime = in.readString();
        useStartTime = in.readString();
        isGotten = in.readString();
    }

    public static final Creator<CouponItem> CREATOR = new Creator<CouponItem>() {
        @Override
        public CouponItem createFromParcel(Parcel in) {
            return new CouponItem(in);
        }

        @Override
        public CouponItem[] newArray(int size) {
            return new CouponItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialNo);
        dest.writeString(couponNo);
        dest.writeString(acount);
        dest.writeString(name);
        dest.writeString(useContidion);
        dest.writeString(getEndTime);
        dest.writeString(getStartTime);
        dest.writeString(useEndTime);
        dest.writeString(useStartTime);
        dest.writeString(isGotten);
    }
}
