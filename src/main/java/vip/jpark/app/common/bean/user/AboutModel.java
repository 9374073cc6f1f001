/*
 * Holds one entry of text content and passes it through a Parcel. It carries a type code and name,
 * a class id, two titles, a body, a sort value, a show flag and an id, all as strings. Sort and
 * show flag stay strings, so any ordering or visibility check must convert them first. The ten
 * fields are written and read in the same order.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AboutModel implements Parcelable {
    public String typeCode;
    public String typeName;
    public String name;
    public String classId;
    public String title;
    public String title2;
    public String content;
    public String sort;
    public String isShow;
    public String id;

    public AboutModel() {
    }

    protected AboutModel(Parcel in) {
        typeCode = in.readString();
        typeName = in.readString();
        name = in.readString();
        classId = in.readString();
        title = in.readString();
        title2 = in.readString();
        content = in.readString();
        sort = in.readString();
        isShow = in.readString();
        id = in.readString();
    }

    public static final Creator<AboutModel> CREATOR = new Creator<AboutModel>() {
        @Override
        public AboutModel createFromParcel(Parcel in) {
            return new AboutModel(in);
        }

        @Override
        public AboutModel[] newArray(int size) {
            return new AboutModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must list the fields in exactly the order the Parcel constructor reads them, since the
        // Parcel stores values without names.
        dest.writeString(typeCode);
        dest.writeString(typeName);
        dest.writeString(name);
        dest.writeString(classId);
        dest.writeString(title);
        dest.writeString(title2);
        dest.writeString(content);
        dest.writeString(sort);
        dest.writeString(isShow);
        dest.writeString(id);
    }
}
