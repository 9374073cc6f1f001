/*
 * Records a design assignment on a customization style: its times, amount, designer contact, chat
 * id, status and the design productions offered. It is nested inside CustomizeStyleDto. Its
 * DesignProductionOutDto list is parceled together with each entry's DesignLinkDto list, so one
 * write covers the whole tree.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CustomizeStyleDesignDto implements Parcelable {
    public String accepTime;
    public String createTime;
    public int customizeStyleId;
    public String designAmount;
    public String designDay;
    public String designId;
    public String designName;
    public String designPhone;
    public List<DesignProductionOutDto> designProductionOutDtos;
    public int id;
    public String imId;
    public int status;

    /**
     * The twelve reads follow the write order exactly. The typed list sits between designPhone and
     * id, so moving it on only one side misaligns every field after it.
     */
    protected CustomizeStyleDesignDto(Parcel in) {
        accepTime = in.readString();
        createTime = in.readString();
        customizeStyleId = in.readInt();
        designAmount = in.readString();
        designDay = in.readString();
        designId = in.readString();
        designName = in.readString();
        designPhone = in.readString();
        // A list written as null comes back here as null rather than as an empty list.
        designProductionOutDtos = in.createTypedArrayList(DesignProductionOutDto.CREATOR);
        id = in.readInt();
        imId = in.readString();
        status = in.readInt();
    }

    public static final Creator<CustomizeStyleDesignDto> CREATOR = new Creator<CustomizeStyleDesignDto>() {
        @Override
        public CustomizeStyleDesignDto createFromParcel(Parcel in) {
            return new CustomizeStyleDesignDto(in);
        }

        @Override
        public CustomizeStyleDesignDto[] newArray(int size) {
            return new CustomizeStyleDesignDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accepTime);
        dest.writeString(createTime);
        dest.writeInt(customizeStyleId);
        dest.writeString(designAmount);
        dest.writeString(designDay);
        dest.writeString(designId);
        dest.writeString(designName);
        dest.writeString(designPhone);
        dest.writeTypedList(designProductionOutDtos);
        dest.writeInt(id);
        dest.writeString(imId);
        dest.writeInt(status);
    }

    /**
     * Leaves ints at zero and the strings and the list null.
     */
    public CustomizeStyleDesignDto() {
    }
}
