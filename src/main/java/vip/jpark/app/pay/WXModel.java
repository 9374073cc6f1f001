/*
 * Holds the WeChat prepay fields returned by the server, which PayPresenter copies into a PayReq.
 * @Keep protects the class and its members from being removed or renamed by code shrinking. The
 * Parcelable implementation lets an instance be passed through a Bundle or an Intent.
 */
package vip.jpark.app.pay;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class WXModel implements Parcelable {

    public String appid;
    public String partnerid;
    public String sign;
    public String noncestr;
    public String prepayid;
    public String timestamp;

    public WXModel() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: appid, partnerid, sign,
     * noncestr, prepayid, timestamp. Changing the order in only one of the two methods would put
     * values into the wrong fields.
     */
    protected WXModel(Parcel in) {
        appid = in.readString();
        partnerid = in.readString();
        sign = in.readString();
        noncestr = in.readString();
        prepayid = in.readString();
        timestamp = in.readString();
    }

    public static final Creator<WXModel> CREATOR = new Creator<WXModel>() {
        @Override
        public WXModel createFromParcel(Parcel in) {
            return new WXModel(in);
        }

        @Override
        public WXModel[] newArray(int size) {
            return new WXModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(partnerid);
        dest.writeString(sign);
        dest.writeString(noncestr);
        dest.writeString(prepayid);
        dest.writeString(timestamp);
    }
}
