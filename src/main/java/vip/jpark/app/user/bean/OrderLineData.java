/*
 * Carries one order line's goods name, numeric id, picture, property text, price and activity id,
 * and parcels them for AfterSaleData and other holders that embed it.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class OrderLineData implements Parcelable {

    /**
     * actId is the last value written and read, so both ends must keep it after price.
     */
    public long actId;

    public String goodsName;
    public long   id;
    public String masterPicUrl;
    public String prop;

    public String price;

    public OrderLineData() {
    }

    /**
     * Read order mirrors writeToParcel: goodsName, id, masterPicUrl, prop, price, actId.
     */
    protected OrderLineData(Parcel in) {
        goodsName = in.readString();
        // id and actId use long slots, and reading either with readInt would misalign every later
        // field.
        id = in.readLong();
        masterPicUrl = in.readString();
        prop = in.readString();
        price = in.readString();
        actId = in.readLong();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeLong(id);
        dest.writeString(masterPicUrl);
        dest.writeString(prop);
        dest.writeString(price);
        dest.writeLong(actId);
    }

    public static final Creator<OrderLineData> CREATOR = new Creator<OrderLineData>() {
        @Override public OrderLineData createFromParcel(Parcel in) {return new OrderLineData(in);}

        @Override public OrderLineData[] newArray(int size) {return new OrderLineData[size];}
    };
}
