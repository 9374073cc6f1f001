/*
 * Wraps a list of GoodsModel items as hotList so it can be parcelled. The list is written with
 * writeTypedList and rebuilt through GoodsModel.CREATOR.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

@Keep
public class DayFullModel implements Parcelable {

    public List<GoodsModel>hotList;

    public DayFullModel() {
    }

    protected DayFullModel(Parcel in) {
        // Yields null when the written list was null, otherwise a new ArrayList, whatever List
        // type the field held before parcelling.
        hotList = in.createTypedArrayList(GoodsModel.CREATOR);
    }

    public static final Creator<DayFullModel> CREATOR = new Creator<DayFullModel>() {
        @Override
        public DayFullModel createFromParcel(Parcel in) {
            return new DayFullModel(in);
        }

        @Override
        public DayFullModel[] newArray(int size) {
            return new DayFullModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(hotList);
    }
}
