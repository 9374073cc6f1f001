/*
 * Bundles a SkuNewModel base with a list of SkuItemModel rows so both travel together in one
 * Parcel. The base is written as a nested Parcelable and the list as a typed list, and the Parcel
 * constructor reads them back in that same order.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SkuModel implements Parcelable {
    public SkuNewModel skuBase;
    public ArrayList<SkuItemModel> skuList;

    public SkuModel() {
    }


    protected SkuModel(Parcel in) {
        skuBase = in.readParcelable(SkuNewModel.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        skuList = in.createTypedArrayList(SkuItemModel.CREATOR);
    }

    public static final Creator<SkuModel> CREATOR = new Creator<SkuModel>() {
        @Override
        public SkuModel createFromParcel(Parcel in) {
            return new SkuModel(in);
        }

        @Override
        public SkuModel[] newArray(int size) {
            return new SkuModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(skuBase, flags);
        dest.writeTypedList(skuList);
    }
}
