/*
 * Represents one named parameter group with a long id and a list of TagInfo entries, parcelled as
 * name, id, then info. The parcel order differs from the field declarations, so any change must
 * follow writeToParcel and the constructor, not the declaration order.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ParameterModel implements Parcelable {

    public ArrayList<TagInfo> info;
    public String name;
    public long id;

    public ParameterModel() {
    }

    /**
     * Private, so instances are built from a parcel only through CREATOR.
     */
    private ParameterModel(Parcel in) {
        name = in.readString();
        id = in.readLong();
        info = in.createTypedArrayList(TagInfo.CREATOR);
    }

    public static final Creator<ParameterModel> CREATOR = new Creator<ParameterModel>() {
        @Override
        public ParameterModel createFromParcel(Parcel in) {
            return new ParameterModel(in);
        }

        @Override
        public ParameterModel[] newArray(int size) {
            return new ParameterModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(id);
        dest.writeTypedList(info);
    }
}
