/*
 * Carries the result of an immediate purchase, namely order id, order number and amount, as three
 * strings through Android parcels, written and read in the same order.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class NowBuyModel implements Parcelable {

    public String orderId;
    public String orderNo;
    /**
     * amount stays a String, so no rounding or number parsing happens in this class.
     */
    public String amount;

    public NowBuyModel() {
    }

    protected NowBuyModel(Parcel in) {
        orderId = in.readString();
        orderNo = in.readString();
        amount = in.readString();
    }

    public static final Creator<NowBuyModel> CREATOR = new Creator<NowBuyModel>() {
        @Override
        public NowBuyModel createFromParcel(Parcel in) {
            return new NowBuyModel(in);
        }

        @Override
        public NowBuyModel[] newArray(int size) {
            return new NowBuyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderNo);
        dest.writeString(amount);
    }
}
