/*
 * Holds one gem entry of a customization style together with its list of attached links.
 * CustomizeStyleDto parcels a list of these through CREATOR, and the Parcel constructor mirrors
 * writeToParcel field by field.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CustomizeGemDtos implements Parcelable {
    public int id;
    public String url;
    public String goodsName;
    public String price;
    public List<CustomizeLinkDto> customizeLinkDtos;
    public int type;
    public int isDelivery;//是否需要配送
    public int customizeGemQcDtos;

    protected CustomizeGemDtos(Parcel in) {
        id = in.readInt();
        url = in.readString();
        goodsName = in.readString();
        price = in.readString();
        // A list that writeTypedList wrote as null comes back as null here, not as an empty list.
        customizeLinkDtos = in.createTypedArrayList(CustomizeLinkDto.CREATOR);
        type = in.readInt();
        isDelivery = in.readInt();
        customizeGemQcDtos = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the url of the first link, so customizeLinkDtos must be non-null and hold at least
     * one element before this is called.
     */
    public String getMasterUrl() {
        return customizeLinkDtos.get(0).url;
    }

    public static final Creator<CustomizeGemDtos> CREATOR = new Creator<CustomizeGemDtos>() {
        @Override
        public CustomizeGemDtos createFromParcel(Parcel in) {
            return new CustomizeGemDtos(in);
        }

        @Override
        public CustomizeGemDtos[] newArray(int size) {
            return new CustomizeGemDtos[size];
        }
    };

    public CustomizeGemDtos() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(goodsName);
        dest.writeString(price);
        dest.writeTypedList(customizeLinkDtos);
        dest.writeInt(type);
        dest.writeInt(isDelivery);
        dest.writeInt(customizeGemQcDtos);
    }
}
