/*
 * Lets a tag id and name travel in Intents and Bundles through Parcelable. The parcel constructor
 * reads the fields in the same order writeToParcel writes them.
 */
package vip.jpark.app.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One value of a goods parameter (see ParameterModel.info): its id and name.
 */
@Keep
public class TagInfo implements Parcelable {
    public long id;
    public String name;

    public TagInfo() {
    }

    /**
     * Reads id, then name; this order must match writeToParcel, or the values are read into the
     * wrong fields.
     */
    protected TagInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild single tags and arrays of
     * tags.
     */
    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo(in);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }
}
