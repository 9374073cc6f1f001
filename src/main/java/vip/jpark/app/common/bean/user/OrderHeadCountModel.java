/*
 * Holds four int order counts and copies them through an Android Parcel as four ints in a fixed
 * order.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class OrderHeadCountModel implements Parcelable {
    /**
     * The counts are primitives, so they default to 0 when never set, and a missing count looks
     * the same as a zero count.
     */
    public int waitPayAmount;
    public int waitReceiveAmount;
    public int waitEvaluateAmount;
    public int waitSendAmount;

    public OrderHeadCountModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.waitPayAmount);
        dest.writeInt(this.waitReceiveAmount);
        dest.writeInt(this.waitEvaluateAmount);
        dest.writeInt(this.waitSendAmount);
    }


    /**
     * Reads back in the order written: pay, receive, evaluate, send. All four are ints, so
     * swapping two lines here would silently swap counts.
     */
    protected OrderHeadCountModel(Parcel in) {
        this.waitPayAmount = in.readInt();
        this.waitReceiveAmount = in.readInt();
        this.waitEvaluateAmount = in.readInt();
        this.waitSendAmount = in.readInt();
    }

    public static final Parcelable.Creator<OrderHeadCountModel> CREATOR = new Parcelable.Creator<OrderHeadCountModel>() {
        @Override
        public OrderHeadCountModel createFromParcel(Parcel source) {
            return new OrderHeadCountModel(source);
        }

        @Override
        public OrderHeadCountModel[] newArray(int size) {
            return new OrderHeadCountModel[size];
        }
    };
}
