/*
 * Bundles a logistics company code and name, a logistics number and a phone with a list of trace
 * entries, and parcels them in a fixed order. The entry list is written as a typed list and
 * rebuilt through LogisticsItemModel.CREATOR, so the two classes must stay in step.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LogisticsModel implements Parcelable {

    public String                    logisticsCompanyCode;
    public String                    logisticsCompanyName;
    public String                    logisticsSn;
    public String                    officialPhone;
    public ArrayList<LogisticsItemModel> data;

    public LogisticsModel() {
    }

    protected LogisticsModel(Parcel in) {
        logisticsCompanyCode = in.readString();
        logisticsCompanyName = in.readString();
        logisticsSn = in.readString();
        officialPhone = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so data may be
        // null after unparceling, while an empty list stays empty.
        data = in.createTypedArrayList(LogisticsItemModel.CREATOR);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logisticsCompanyCode);
        dest.writeString(logisticsCompanyName);
        dest.writeString(logisticsSn);
        dest.writeString(officialPhone);
        dest.writeTypedList(data);
    }

    public static final Creator<LogisticsModel> CREATOR = new Creator<LogisticsModel>() {
        @Override public LogisticsModel createFromParcel(Parcel in) {return new LogisticsModel(in);}

        @Override public LogisticsModel[] newArray(int size) {return new LogisticsModel[size];}
    };
}
