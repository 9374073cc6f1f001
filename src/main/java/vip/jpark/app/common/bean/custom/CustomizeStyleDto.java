/*
 * Describes the chosen style of a customization order: its type, category, material, size and
 * remark, plus lists of links and gems and an optional design record. CustomizeDto parcels it as a
 * nested Parcelable. Writing it in turn writes its two typed lists and the design object, and each
 * of those parcels its own children.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CustomizeStyleDto implements Parcelable {
    public int id;
    public int customizeId;
    public int type;//系统款式： 1系统款式， 2 自定义款式， 3 我想设计
    public String category;
    public String material;
    public String size;
    public String remark;
    public List<CustomizeLinkDto> customizeLinkDtos;
    public List<CustomizeGemDtos> customizeGemDtos;
    public CustomizeStyleDesignDto customizeStyleDesignDto;
    public String designNo;

    /**
     * customizeId is read before id because writeToParcel writes it first; the order in which the
     * fields are declared plays no part in the Parcel layout.
     */
    protected CustomizeStyleDto(Parcel in) {
        customizeId = in.readInt();
        id = in.readInt();
        type = in.readInt();
        category = in.readString();
        material = in.readString();
        size = in.readString();
        remark = in.readString();
        customizeLinkDtos = in.createTypedArrayList(CustomizeLinkDto.CREATOR);
        customizeGemDtos = in.createTypedArrayList(CustomizeGemDtos.CREATOR);
        // writeParcelable stores the class name first, and this class loader resolves it; a design
        // written as null comes back as null.
        customizeStyleDesignDto = in.readParcelable(CustomizeStyleDesignDto.class.getClassLoader());
        designNo = in.readString();
    }

    public static final Creator<CustomizeStyleDto> CREATOR = new Creator<CustomizeStyleDto>() {
        @Override
        public CustomizeStyleDto createFromParcel(Parcel in) {
            return new CustomizeStyleDto(in);
        }

        @Override
        public CustomizeStyleDto[] newArray(int size) {
            return new CustomizeStyleDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(customizeId);
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(category);
        dest.writeString(material);
        dest.writeString(size);
        dest.writeString(remark);
        dest.writeTypedList(customizeLinkDtos);
        dest.writeTypedList(customizeGemDtos);
        dest.writeParcelable(customizeStyleDesignDto, flags);
        dest.writeString(designNo);
    }

    public CustomizeStyleDto() {
    }
}
