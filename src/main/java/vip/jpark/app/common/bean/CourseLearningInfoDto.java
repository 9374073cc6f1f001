/*
 * Holds progress data for one course chapter: the chapter code and id, name, image, a percentage,
 * a status and the video length in seconds as text. It is nested in ChaptersInfoDtos and parceled
 * through that class's writeParcelable and readParcelable calls. The Parcel constructor reads the
 * seven fields in the order writeToParcel writes them.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CourseLearningInfoDto implements Parcelable {

    public String courseChaptersInfoCode;
    public String courseChaptersInfoId;
    public String name;
    public String imgFileUrl;
    /**
     * The stated range is 0 or 1-100, but the int passes through the Parcel unchanged with no
     * range check.
     */
    public int learningCercentage;// 视频学习百分比:0 1-100
    public int status;
    public String videoPlaybackTime;//视频总时长s

    public CourseLearningInfoDto() {

    }

    /* *****************************************************************************************
     * 对象实现序列化 Start
     ****************************************************************************************** */

    protected CourseLearningInfoDto(Parcel in) {
        // This order must match writeToParcel field for field, because ChaptersInfoDtos restores
        // this object from the middle of its own stream.
        courseChaptersInfoCode = in.readString();
        courseChaptersInfoId = in.readString();
        name = in.readString();
        imgFileUrl = in.readString();
        learningCercentage = in.readInt();
        status = in.readInt();
        videoPlaybackTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseChaptersInfoCode);
        dest.writeString(courseChaptersInfoId);
        dest.writeString(name);
        dest.writeString(imgFileUrl);
        dest.writeInt(learningCercentage);
        dest.writeInt(status);
        dest.writeString(videoPlaybackTime);
    }

    public static final Creator<CourseLearningInfoDto> CREATOR = new Creator<CourseLearningInfoDto>() {
        @Override
        public CourseLearningInfoDto createFromParcel(Parcel in) {
            return new CourseLearningInfoDto(in);
        }

        @Override
        public CourseLearningInfoDto[] newArray(int size) {
            return new CourseLearningInfoDto[size];
        }
    };
    /* *****************************************************************************************
     * 对象实现序列化 End
     ****************************************************************************************** */

}
