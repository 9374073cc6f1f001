/*
 * Course purchase details passed between Android components as a Parcelable; all eight string
 * fields are written and read in one fixed order.
 */
package vip.jpark.app.shop.home.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class SubmitOrderModel implements Parcelable {

    public String code;
    public String courseInfoId;
    public String courseInfoCode;
    public String id;
    public String courseInfoName;
    public String originalPrice;
    public String currentPrice;
    public String phone;

    public SubmitOrderModel() {
    }

    /**
     * Reads must mirror writeToParcel field for field: currentPrice comes before originalPrice on
     * both sides, and swapping either side would put the prices in the wrong fields.
     */
    protected SubmitOrderModel(Parcel in) {
        code = in.readString();
        courseInfoId = in.readString();
        courseInfoCode = in.readString();
        id = in.readString();
        courseInfoName = in.readString();
        currentPrice = in.readString();
        originalPrice = in.readString();
        phone = in.readString();
    }

    public static final Creator<SubmitOrderModel> CREATOR = new Creator<SubmitOrderModel>() {
        @Override
        public SubmitOrderModel createFromParcel(Parcel in) {
            return new SubmitOrderModel(in);
        }

        @Override
        public SubmitOrderModel[] newArray(int size) {
            return new SubmitOrderModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position, or
     * every field after it shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(courseInfoId);
        dest.writeString(courseInfoCode);
        dest.writeString(id);
        dest.writeString(courseInfoName);
        dest.writeString(currentPrice);
        dest.writeString(originalPrice);
        dest.writeString(phone);
    }
}
