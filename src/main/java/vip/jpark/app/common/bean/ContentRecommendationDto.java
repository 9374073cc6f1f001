/*
 * Wraps a single share-text string so it can be passed between Android components as a Parcelable.
 * The Parcel constructor reads exactly the one string that writeToParcel writes, and CREATOR
 * exposes both to the framework. A null shareCopy is written and read back as null.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ContentRecommendationDto implements Parcelable {

    /**
     * shareCopy : 分享话术
     */

    public String shareCopy;


    /* *****************************************************************************************
     * 对象实现序列化 Start
     ****************************************************************************************** */

    public ContentRecommendationDto() {

    }

    /**
     * Any field added later must be read here at the same position writeToParcel writes it.
     */
    protected ContentRecommendationDto(Parcel in) {
        shareCopy = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareCopy);
    }

    public static final Creator<ContentRecommendationDto> CREATOR = new Creator<ContentRecommendationDto>() {
        @Override
        public ContentRecommendationDto createFromParcel(Parcel in) {
            return new ContentRecommendationDto(in);
        }

        @Override
        public ContentRecommendationDto[] newArray(int size) {
            return new ContentRecommendationDto[size];
        }
    };
    /* *****************************************************************************************
     * 对象实现序列化 End
     ****************************************************************************************** */

}
