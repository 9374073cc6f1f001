/*
 * Holds one logistics trace entry as three strings and makes it Parcelable, so lists of entries
 * can travel inside LogisticsModel and MallLogisticsModel.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LogisticsItemModel implements Parcelable {

    public String time;
    public String fTime;
    public String context;

    public LogisticsItemModel() {
    }

    /**
     * The read order time, fTime, context must match writeToParcel. Because all three are strings,
     * a mismatch would swap values between fields without any error.
     */
    protected LogisticsItemModel(Parcel in) {
        time = in.readString();
        fTime = in.readString();
        context = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(fTime);
        dest.writeString(context);
    }

    public static final Creator<LogisticsItemModel> CREATOR = new Creator<LogisticsItemModel>() {
        @Override public LogisticsItemModel createFromParcel(Parcel in) {return new LogisticsItemModel(in);}

        @Override public LogisticsItemModel[] newArray(int size) {return new LogisticsItemModel[size];}
    };
}
