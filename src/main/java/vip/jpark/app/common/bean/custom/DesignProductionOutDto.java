/*
 * Groups the links of one design production with its flag and production id, and is parceled as a
 * list inside CustomizeStyleDesignDto.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DesignProductionOutDto implements Parcelable {
    public List<DesignLinkDto> designLinkDtos;
    public String flag;
    public String productionId;
    /**
     * Not written to or read from the Parcel, so an instance rebuilt by CREATOR starts with false
     * whatever the original held.
     */
    public boolean isSelect = false;

    protected DesignProductionOutDto(Parcel in) {
        // A list written as null comes back here as null rather than as an empty list.
        designLinkDtos = in.createTypedArrayList(DesignLinkDto.CREATOR);
        flag = in.readString();
        productionId = in.readString();
    }

    public static final Creator<DesignProductionOutDto> CREATOR = new Creator<DesignProductionOutDto>() {
        @Override
        public DesignProductionOutDto createFromParcel(Parcel in) {
            return new DesignProductionOutDto(in);
        }

        @Override
        public DesignProductionOutDto[] newArray(int size) {
            return new DesignProductionOutDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(designLinkDtos);
        dest.writeString(flag);
        dest.writeString(productionId);
    }

    public DesignProductionOutDto() {
    }
}
