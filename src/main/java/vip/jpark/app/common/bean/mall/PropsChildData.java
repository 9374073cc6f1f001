/*
 * Holds one selectable value inside a property group, with a parent int pid and two flags. It is
 * carried through a Parcel as a child of PropsItemData.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PropsChildData implements Parcelable {
    public String name;
    public Long id;
    public int pid;
    public boolean isSelect;
    public boolean isNo;

    public PropsChildData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeValue keeps the boxed id, null included, and readValue restores it as a Long.
        dest.writeValue(this.id);
        dest.writeInt(this.pid);
        // Both flags are written as single bytes, 1 for true. The reader treats any non-zero byte
        // as true, so the isSelect and isNo states survive the round trip.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNo ? (byte) 1 : (byte) 0);
    }

    protected PropsChildData(Parcel in) {
        this.name = in.readString();
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.pid = in.readInt();
        this.isSelect = in.readByte() != 0;
        this.isNo = in.readByte() != 0;
    }

    public static final Creator<PropsChildData> CREATOR = new Creator<PropsChildData>() {
        @Override
        public PropsChildData createFromParcel(Parcel source) {
            return new PropsChildData(source);
        }

        @Override
        public PropsChildData[] newArray(int size) {
            return new PropsChildData[size];
        }
    };
}
