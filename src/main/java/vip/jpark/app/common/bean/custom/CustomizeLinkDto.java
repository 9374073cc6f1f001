/*
 * Records one attached file, with its name, size, link type and url. CustomizeStyleDto and
 * CustomizeGemDtos parcel lists of it through CREATOR.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CustomizeLinkDto implements Parcelable {
    public String fileName;
    public int fileSize;
    public int linkType;
    public String url;

    /**
     * Reads strings and ints in the order writeToParcel writes them: fileName, fileSize, linkType,
     * then url.
     */
    protected CustomizeLinkDto(Parcel in) {
        fileName = in.readString();
        fileSize = in.readInt();
        linkType = in.readInt();
        url = in.readString();
    }

    public static final Creator<CustomizeLinkDto> CREATOR = new Creator<CustomizeLinkDto>() {
        @Override
        public CustomizeLinkDto createFromParcel(Parcel in) {
            return new CustomizeLinkDto(in);
        }

        @Override
        public CustomizeLinkDto[] newArray(int size) {
            return new CustomizeLinkDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeInt(fileSize);
        dest.writeInt(linkType);
        dest.writeString(url);
    }

    public CustomizeLinkDto() {
    }

    /**
     * Fills all four fields directly, for building a link in code rather than from a Parcel.
     */
    public CustomizeLinkDto(String fileName, int fileSize, int linkType, String url) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.linkType = linkType;
        this.url = url;
    }
}
