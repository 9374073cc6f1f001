/*
 * Records one media link of a design production, with its business id and type, timestamps, link
 * type, sort position and url. DesignProductionOutDto parcels lists of it through CREATOR.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class DesignLinkDto implements Parcelable {

    public long busId;
    public int busType;
    public String createTime;
    public String id;
    public int linkType;//链接类型  视频 图片（局部 生活 正位视图 绩效核算 成品展示 布料小样）
    public int sort;
    public String updateTime;
    public String url;

    protected DesignLinkDto(Parcel in) {
        // busId is a long and must be read with readLong to match the eight bytes that writeLong
        // puts in the Parcel, since an int read here would misalign every field after it.
        busId = in.readLong();
        busType = in.readInt();
        createTime = in.readString();
        id = in.readString();
        linkType = in.readInt();
        sort = in.readInt();
        updateTime = in.readString();
        url = in.readString();
    }

    public static final Creator<DesignLinkDto> CREATOR = new Creator<DesignLinkDto>() {
        @Override
        public DesignLinkDto createFromParcel(Parcel in) {
            return new DesignLinkDto(in);
        }

        @Override
        public DesignLinkDto[] newArray(int size) {
            return new DesignLinkDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(busId);
        dest.writeInt(busType);
        dest.writeString(createTime);
        dest.writeString(id);
        dest.writeInt(linkType);
        dest.writeInt(sort);
        dest.writeString(updateTime);
        dest.writeString(url);
    }

    public DesignLinkDto() {
    }
}
