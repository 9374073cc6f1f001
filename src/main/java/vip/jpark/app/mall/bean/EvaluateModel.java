/*
 * Bundles a list of ShopEvaluateModel reviews in data with an int recordsTotal and passes both
 * through Android parcels, the list first and then the count.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class EvaluateModel implements Parcelable {

    public ArrayList<ShopEvaluateModel> data;
    public int recordsTotal;

    public EvaluateModel() {
    }


    protected EvaluateModel(Parcel in) {
        // Each element is rebuilt through ShopEvaluateModel.CREATOR, so that class's own read and
        // write order must also hold for this list to come back intact.
        data = in.createTypedArrayList(ShopEvaluateModel.CREATOR);
        recordsTotal = in.readInt();
    }

    public static final Creator<EvaluateModel> CREATOR = new Creator<EvaluateModel>() {
        @Override
        public EvaluateModel createFromParcel(Parcel in) {
            return new EvaluateModel(in);
        }

        @Override
        public EvaluateModel[] newArray(int size) {
            return new EvaluateModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
        dest.writeInt(recordsTotal);
    }
}
