/*
 * Carries a live room's name, a raw JSON array of video details and a nested LiveRoomData through
 * an Android Parcel. writeToParcel and the Parcel constructor must handle these three fields in
 * the same order, and CREATOR rebuilds instances through that constructor.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/**
 * 说明：[直播间信息]
 */

@Keep
public class LiveData implements Parcelable {
    /**
     * 直播间名称
     */
    public String liveName;
    /**
     * 视频
     */
    public JsonArray liveDetailList;

    public LiveRoomData liveRoomDto;


    public LiveData() {

    }

    protected LiveData(Parcel in) {
        liveName = in.readString();
        String detailJson = in.readString();
        // A null array is written as a null string and comes back as null; any other string is
        // reparsed into a new JsonArray.
        liveDetailList = detailJson == null ? null : new JsonParser().parse(detailJson).getAsJsonArray();
        liveRoomDto = in.readParcelable(LiveRoomData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveName);
        dest.writeString(liveDetailList == null ? null : liveDetailList.toString());
        dest.writeParcelable(liveRoomDto, flags);
    }

    public static final Creator<LiveData> CREATOR = new Creator<LiveData>() {
        @Override
        public LiveData createFromParcel(Parcel in) {
            return new LiveData(in);
        }

        @Override
        public LiveData[] newArray(int size) {
            return new LiveData[size];
        }
    };
}
