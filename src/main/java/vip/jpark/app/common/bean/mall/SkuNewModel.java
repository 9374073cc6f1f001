/*
 * Holds SKU property groups, SKU entries and SKU rows, but parcels only props and skuList. props
 * goes through the generic writeList/readList pair and skuList through the typed SkuItemModel
 * creator, and both are read back in the order they were written.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SkuNewModel implements Parcelable {
    public ArrayList<PropsItemData> props;
    public ArrayList<SkuItemData> skus;
    public ArrayList<SkuItemModel> skuList;

    public SkuNewModel() {
    }


    protected SkuNewModel(Parcel in) {
        // readList fills an existing list rather than returning a new one, so props must be
        // created before the call.
        props = new ArrayList<>();
        in.readList(props, SkuItemData.class.getClassLoader());
        // skus is not written by writeToParcel, so it is not read back here
        skuList = in.createTypedArrayList(SkuItemModel.CREATOR);
    }

    public static final Creator<SkuNewModel> CREATOR = new Creator<SkuNewModel>() {
        @Override
        public SkuNewModel createFromParcel(Parcel in) {
            return new SkuNewModel(in);
        }

        @Override
        public SkuNewModel[] newArray(int size) {
            return new SkuNewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(props);
        dest.writeTypedList(skuList);
    }
}
