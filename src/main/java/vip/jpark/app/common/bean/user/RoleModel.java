/*
 * Wraps two flags and an optional RoleItemModel and sends them through an Android Parcel. The
 * flags go first as bytes and the nested role goes last.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RoleModel implements Parcelable {
    public boolean isApply;
    public boolean isHold;
    public RoleItemModel role;

    public RoleModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.isApply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHold ? (byte) 1 : (byte) 0);
        // writeParcelable also writes the class name, so a null role is stored as a marker and
        // read back as null.
        dest.writeParcelable(this.role, flags);
    }


    protected RoleModel(Parcel in) {
        this.isApply = in.readByte() != 0;
        this.isHold = in.readByte() != 0;
        // The class loader of RoleItemModel is passed so the class name written earlier can be
        // resolved to its CREATOR.
        this.role = in.readParcelable(RoleItemModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<RoleModel> CREATOR = new Parcelable.Creator<RoleModel>() {
        @Override
        public RoleModel createFromParcel(Parcel source) {
            return new RoleModel(source);
        }

        @Override
        public RoleModel[] newArray(int size) {
            return new RoleModel[size];
        }
    };
}
