/*
 * Holds one after-sale entry (quantity, order line, id, refund price as text, status) and lets
 * Android pass it between components inside a Parcel, writing and reading its fields in one fixed
 * order.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AfterSaleData implements Parcelable {

    public int           num;
    public OrderLineData orderLineDto;
    public String        id;
    public String        refundPrice;
    public int           status;

    public AfterSaleData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and reordering either side
     * shifts every later value. The nested order line is rebuilt with OrderLineData's class loader
     * and comes back null if null was written.
     */
    protected AfterSaleData(Parcel in) {
        num = in.readInt();
        orderLineDto = in.readParcelable(OrderLineData.class.getClassLoader());
        id = in.readString();
        refundPrice = in.readString();
        status = in.readInt();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeParcelable(orderLineDto, flags);
        dest.writeString(id);
        dest.writeString(refundPrice);
        dest.writeInt(status);
    }

    public static final Creator<AfterSaleData> CREATOR = new Creator<AfterSaleData>() {
        @Override public AfterSaleData createFromParcel(Parcel in) {return new AfterSaleData(in);}

        @Override public AfterSaleData[] newArray(int size) {return new AfterSaleData[size];}
    };
}
