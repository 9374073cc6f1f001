/*
 * Holds one shareable media entry (a numeric type, its URL and whether it is selected) and parcels
 * the three values in a fixed order.
 */
package vip.jpark.app.common.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ShareImgVideoUrlDto implements Parcelable {
    public int type;
    public String url;
    public boolean isSelect;

    public ShareImgVideoUrlDto() {
    }

    protected ShareImgVideoUrlDto(Parcel in) {
        type = in.readInt();
        url = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<ShareImgVideoUrlDto> CREATOR = new Creator<ShareImgVideoUrlDto>() {
        @Override
        public ShareImgVideoUrlDto createFromParcel(Parcel in) {
            return new ShareImgVideoUrlDto(in);
        }

        @Override
        public ShareImgVideoUrlDto[] newArray(int size) {
            return new ShareImgVideoUrlDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
