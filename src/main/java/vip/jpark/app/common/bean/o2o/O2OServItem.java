/*
 * Describes one service entry in a list, with its id, name, image and two prices kept as strings,
 * and passes it through a Parcel. The only constructor takes a Parcel, so outside this class an
 * instance comes from CREATOR. The five strings are written and read back in one matching order.
 */
package vip.jpark.app.common.bean.o2o;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * O2O 服务列表 item.
 */
@Keep
public final class O2OServItem implements Parcelable {
    public String id;
    public String discountPrice;
    public String price;
    public String serviceName;
    public String serviceImage;

    protected O2OServItem(Parcel in) {
        id = in.readString();
        discountPrice = in.readString();
        price = in.readString();
        serviceName = in.readString();
        serviceImage = in.readString();
    }

    public static final Creator<O2OServItem> CREATOR = new Creator<O2OServItem>() {
        @Override
        public O2OServItem createFromParcel(Parcel in) {
            return new O2OServItem(in);
        }

        @Override
        public O2OServItem[] newArray(int size) {
            return new O2OServItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(discountPrice);
        dest.writeString(price);
        dest.writeString(serviceName);
        dest.writeString(serviceImage);
    }
}
