/*
 * Pairs one attribute value string with a selected flag, and is Parcelable so both survive being
 * passed between Android components.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class AttrItemsWrapper implements Parcelable {
    public boolean isSelect;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as a byte, 1 for true and 0 for false, and the constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.value);
    }

    public AttrItemsWrapper() {
    }

    protected AttrItemsWrapper(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.value = in.readString();
    }

    public static final Creator<AttrItemsWrapper> CREATOR = new Creator<AttrItemsWrapper>() {
        @Override
        public AttrItemsWrapper createFromParcel(Parcel source) {
            return new AttrItemsWrapper(source);
        }

        @Override
        public AttrItemsWrapper[] newArray(int size) {
            return new AttrItemsWrapper[size];
        }
    };
}
