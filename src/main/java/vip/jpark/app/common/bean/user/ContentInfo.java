/*
 * Holds one content entry as public fields and lets Android pass it between components as a
 * Parcel. A Parcel carries no field names, so writeToParcel and the Parcel constructor must visit
 * the fields in the same order and with the same types. HelperModel nests a list of these and
 * rebuilds it through CREATOR.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ContentInfo implements Parcelable {
    public String typeCode;
    public String typeName;
    public String name;
    public String classId;
    public String title;
    public String title2;
    public String content;
    public int sort;
    public Boolean isShow;
    public Boolean isRecommend;
    public String id;

    public ContentInfo() {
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
        dest.writeString(this.classId);
        dest.writeString(this.title);
        dest.writeString(this.title2);
        dest.writeString(this.content);
        dest.writeInt(this.sort);
        // writeValue stores a type tag before the value, so a null isShow or isRecommend survives
        // the round trip. The primitive sort goes through writeInt and cannot be null.
        dest.writeValue(this.isShow);
        dest.writeValue(this.isRecommend);
        dest.writeString(this.id);
    }


    protected ContentInfo(Parcel in) {
        this.typeCode = in.readString();
        this.typeName = in.readString();
        this.name = in.readString();
        this.classId = in.readString();
        this.title = in.readString();
        this.title2 = in.readString();
        this.content = in.readString();
        this.sort = in.readInt();
        // readValue returns Object, so the result is cast to Boolean. A null written earlier comes
        // back as null.
        this.isShow = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isRecommend = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.id = in.readString();
    }

    public static final Parcelable.Creator<ContentInfo> CREATOR = new Parcelable.Creator<ContentInfo>() {
        @Override
        public ContentInfo createFromParcel(Parcel source) {
            return new ContentInfo(source);
        }

        @Override
        public ContentInfo[] newArray(int size) {
            return new ContentInfo[size];
        }
    };
}
