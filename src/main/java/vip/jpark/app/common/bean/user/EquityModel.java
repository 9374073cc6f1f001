/*
 * Carries four string fields of an equity entry and flattens them into an Android Parcel and back.
 * Writing and reading visit the fields in one fixed order. A field added on one side must be added
 * at the same position on the other, or every later string shifts by one.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class EquityModel implements Parcelable {
    public String equityName;
    public String equityLightIcon;
    public String equityStatus;
    public String status;

    public EquityModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.equityName);
        dest.writeString(this.equityLightIcon);
        dest.writeString(this.equityStatus);
        dest.writeString(this.status);
    }


    /**
     * Reads the strings in the order writeToParcel wrote them, and a null comes back as null.
     */
    protected EquityModel(Parcel in) {
        this.equityName = in.readString();
        this.equityLightIcon = in.readString();
        this.equityStatus = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<EquityModel> CREATOR = new Parcelable.Creator<EquityModel>() {
        @Override
        public EquityModel createFromParcel(Parcel source) {
            return new EquityModel(source);
        }

        @Override
        public EquityModel[] newArray(int size) {
            return new EquityModel[size];
        }
    };
}
