/*
 * Describes one course chapter: its video URL, playback length in seconds as text, isTry flag,
 * sort order and viewing status, plus a nested CourseLearningInfoDto. getTime turns the seconds
 * text into a clock string for display. The Parcel constructor and writeToParcel handle the
 * thirteen fields in the same order, and the nested object goes through its own Parcelable code.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

@Keep
public class ChaptersInfoDtos implements Parcelable {
    public CourseLearningInfoDto courseLearningInfoDto;
    public String code;
    public String content;
    public String courseInfoId;
    public boolean isTry;
    public String id;
    public String imgFileUrl;
    public String lecturer;
    public String name;
    public String videoFileUrl;// 视频url,
    public String videoPlaybackTime;// 视频时长单位s,
    public int status;//视频播放记录: 0 或 null 代表未观看，1：观看中，2：已观看播放完成，
    public int sort;//视频排序

    public ChaptersInfoDtos() {

    }

    /**
     * Parses videoPlaybackTime with BigDecimal, so text such as "125.9" is accepted, while
     * non-numeric text throws NumberFormatException.
     */
    public String getTime() {
        // intValue drops the fraction, and the 1000L factor makes the product a long count of
        // milliseconds.
        long time = new BigDecimal(videoPlaybackTime).intValue() * 1000L;
        SimpleDateFormat minHours = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        SimpleDateFormat minSecond = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // Both formatters read the milliseconds as a time since the epoch; fixing them to GMT+0
        // keeps the local zone offset out of the result, so 125000 ms shows as 02:05 in any zone.
        minHours.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        minSecond.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // The HH:mm:ss form is used from 1 hour (3,600,000 ms) up. For example, "125.9"
        // becomes 125000 ms and "02:05", and "36001" becomes "10:00:01".
        if (time >= 60 * 60 * 1000L) {
            return minHours.format(time);
        } else {
            return minSecond.format(time);
        }
    }

    protected ChaptersInfoDtos(Parcel in) {
        // Read first because writeToParcel writes it first; a null nested object reads back as
        // null.
        courseLearningInfoDto = in.readParcelable(CourseLearningInfoDto.class.getClassLoader());
        code = in.readString();
        content = in.readString();
        courseInfoId = in.readString();
        // isTry travels as one byte, 1 for true.
        isTry = in.readByte() != 0;
        id = in.readString();
        imgFileUrl = in.readString();
        lecturer = in.readString();
        name = in.readString();
        videoFileUrl = in.readString();
        videoPlaybackTime = in.readString();
        status = in.readInt();
        sort = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(courseLearningInfoDto, flags);
        dest.writeString(code);
        dest.writeString(content);
        dest.writeString(courseInfoId);
        dest.writeByte((byte) (isTry ? 1 : 0));
        dest.writeString(id);
        dest.writeString(imgFileUrl);
        dest.writeString(lecturer);
        dest.writeString(name);
        dest.writeString(videoFileUrl);
        dest.writeString(videoPlaybackTime);
        dest.writeInt(status);
        dest.writeInt(sort);
    }

    public static final Creator<ChaptersInfoDtos> CREATOR = new Creator<ChaptersInfoDtos>() {
        @Override
        public ChaptersInfoDtos createFromParcel(Parcel in) {
            return new ChaptersInfoDtos(in);
        }

        @Override
        public ChaptersInfoDtos[] newArray(int size) {
            return new ChaptersInfoDtos[size];
        }
    };
}
