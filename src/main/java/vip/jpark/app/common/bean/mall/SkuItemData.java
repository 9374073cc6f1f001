/*
 * Pairs an int skuId with a propPath String and passes the pair through a Parcel. writeToParcel
 * writes skuId and then propPath, and the Parcel constructor reads them back in that order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class SkuItemData implements Parcelable {
    /**
     * An int here, while GoodsModel keeps skuId as a Long. Values outside the int range cannot be
     * held in this field.
     */
    public int skuId;
    public String propPath;

    public SkuItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.skuId);
        dest.writeString(this.propPath);
    }

    protected SkuItemData(Parcel in) {
        this.skuId = in.readInt();
        this.propPath = in.readString();
    }

    public static final Creator<SkuItemData> CREATOR = new Creator<SkuItemData>() {
        @Override
        public SkuItemData createFromParcel(Parcel source) {
            return new SkuItemData(source);
        }

        @Override
        public SkuItemData[] newArray(int size) {
            return new SkuItemData[size];
        }
    };
}
