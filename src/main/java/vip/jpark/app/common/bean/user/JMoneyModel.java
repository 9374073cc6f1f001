/*
 * Holds count, availability and deduction-rule fields and sends them through an Android Parcel.
 * Three ints go first, then the strings, with one Boolean between them. The constructor reads them
 * back in that same order.
 */
package vip.jpark.app.common.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class JMoneyModel implements Parcelable {
    public int count;
    public int availableUse;
    public int useCondition;
    public String availableAmount;
    public String useJCurrent;
    /**
     * Defaults to true only for objects made by the no-argument constructor. The Parcel
     * constructor overwrites it with whatever was written, which may be null.
     */
    public Boolean checkEquity = true;
    public String jCurrentDeductedRule;
    public String key;

    public JMoneyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.availableUse);
        dest.writeInt(this.useCondition);
        dest.writeString(this.availableAmount);
        dest.writeString(this.useJCurrent);
        // writeValue is used because checkEquity is a boxed Boolean that may be null. readValue on
        // the other side restores it with its type.
        dest.writeValue(this.checkEquity);
        dest.writeString(this.jCurrentDeductedRule);
        dest.writeString(this.key);
    }


    protected JMoneyModel(Parcel in) {
        this.count = in.readInt();
        this.availableUse = in.readInt();
        this.useCondition = in.readInt();
        this.availableAmount = in.readString();
        this.useJCurrent = in.readString();
        this.checkEquity = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.jCurrentDeductedRule = in.readString();
        this.key = in.readString();
    }

    public static final Parcelable.Creator<JMoneyModel> CREATOR = new Parcelable.Creator<JMoneyModel>() {
        @Override
        public JMoneyModel createFromParcel(Parcel source) {
            return new JMoneyModel(source);
        }

        @Override
        public JMoneyModel[] newArray(int size) {
            return new JMoneyModel[size];
        }
    };
}
