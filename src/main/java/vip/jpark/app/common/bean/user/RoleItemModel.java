/*
 * Holds a role id and status as two longs and moves them through an Android Parcel, and RoleModel
 * nests one of these.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class RoleItemModel implements Parcelable {
    public long id;
    public long status;

    public RoleItemModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.status);
    }


    /**
     * Reads the two longs back in the written order, id before status, matching writeToParcel.
     */
    protected RoleItemModel(Parcel in) {
        this.id = in.readLong();
        this.status = in.readLong();
    }

    public static final Parcelable.Creator<RoleItemModel> CREATOR = new Parcelable.Creator<RoleItemModel>() {
        @Override
        public RoleItemModel createFromParcel(Parcel source) {
            return new RoleItemModel(source);
        }

        @Override
        public RoleItemModel[] newArray(int size) {
            return new RoleItemModel[size];
        }
    };
}
