/*
 * Holds six string values for a timed event (the current, start and end times, a discount, an end
 * flag and a status) and passes them between components as a Parcel. Nothing is parsed here: times
 * and flags stay strings, so callers must do any conversion themselves.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class SnatchModel implements Parcelable {
    public String currentTime;
    public String endTime;
    public String discount;
    public String isEnd;
    public String status;
    public String startTime;

    public SnatchModel() {
    }

    protected SnatchModel(Parcel in) {
        currentTime = in.readString();
        endTime = in.readString();
        discount = in.readString();
        isEnd = in.readString();
        status = in.readString();
        startTime = in.readString();
    }

    public static final Creator<SnatchModel> CREATOR = new Creator<SnatchModel>() {
        @Override
        public SnatchModel createFromParcel(Parcel in) {
            return new SnatchModel(in);
        }

        @Override
        public SnatchModel[] newArray(int size) {
            return new SnatchModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order here must match the Parcel constructor, because the Parcel stores these
        // strings without field names.
        dest.writeString(currentTime);
        dest.writeString(endTime);
        dest.writeString(discount);
        dest.writeString(isEnd);
        dest.writeString(status);
        dest.writeString(startTime);
    }
}
