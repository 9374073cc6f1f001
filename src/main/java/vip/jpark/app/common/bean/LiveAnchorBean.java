/*
 * Holds an anchor's id, remark, file key and two name fields, and parcels all five strings in
 * declaration order. nickname is marked @Deprecated but is still written and read, between fileKey
 * and userName. Removing it therefore means changing both the constructor and writeToParcel
 * together.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LiveAnchorBean implements Parcelable {

    /**
     * id : 2
     * remark : ip简介
     * nickname : 用户名称
     */

    public String id;
    public String remark;
    public String fileKey;
    @Deprecated
    public String nickname;
    public String userName;

    /* *****************************************************************************************
     * 对象实现序列化 Start
     ****************************************************************************************** */

    public LiveAnchorBean() {

    }

    /**
     * Reads mirror writeToParcel string for string; CaptureFollowResp restores its userDto through
     * CREATOR and this constructor.
     */
    protected LiveAnchorBean(Parcel in) {
        id = in.readString();
        remark = in.readString();
        fileKey = in.readString();
        nickname = in.readString();
        userName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(remark);
        dest.writeString(fileKey);
        dest.writeString(nickname);
        dest.writeString(userName);
    }

    public static final Creator<LiveAnchorBean> CREATOR = new Creator<LiveAnchorBean>() {
        @Override
        public LiveAnchorBean createFromParcel(Parcel in) {
            return new LiveAnchorBean(in);
        }

        @Override
        public LiveAnchorBean[] newArray(int size) {
            return new LiveAnchorBean[size];
        }
    };

    /* *****************************************************************************************
     * 对象实现序列化 End
     ****************************************************************************************** */
}
