/*
 * Holds a helper entry with file details and a nested list of ContentInfo items, and moves it
 * across an Android Parcel. writeToParcel and the Parcel constructor visit the same eleven fields
 * in the same order. The list goes last and is written and rebuilt through ContentInfo.CREATOR.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class HelperModel implements Parcelable {
    public String typeCode;
    public String typeName;
    public String name;
    public int sort;
    public Boolean isShow;
    public String originalName;
    public String fileKey;
    public String size;
    public String fileType;
    public String id;
    /**
     * Element order is kept across the Parcel, and each element is flattened by
     * ContentInfo.writeToParcel.
     */
    public ArrayList<ContentInfo> contentInfos;

    public HelperModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeCode);
        dest.writeString(this.typeName);
        dest.writeString(this.name);
        dest.writeInt(this.sort);
        dest.writeValue(this.isShow);
        dest.writeString(this.originalName);
        dest.writeString(this.fileKey);
        dest.writeString(this.size);
        dest.writeString(this.fileType);
        dest.writeString(this.id);
        // writeTypedList writes a length before the elements, with -1 for a null list. This lets
        // createTypedArrayList restore a null list as null and an empty list as an empty list.
        dest.writeTypedList(this.contentInfos);
    }


    protected HelperModel(Parcel in) {
        this.typeCode = in.readString();
        this.typeName = in.readString();
        this.name = in.readString();
        this.sort = in.readInt();
        this.isShow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.originalName = in.readString();
        this.fileKey = in.readString();
        this.size = in.readString();
        this.fileType = in.readString();
        this.id = in.readString();
        this.contentInfos = in.createTypedArrayList(ContentInfo.CREATOR);
    }

    public static final Parcelable.Creator<HelperModel> CREATOR = new Parcelable.Creator<HelperModel>() {
        @Override
        public HelperModel createFromParcel(Parcel source) {
            return new HelperModel(source);
        }

        @Override
        public HelperModel[] newArray(int size) {
            return new HelperModel[size];
        }
    };
}
