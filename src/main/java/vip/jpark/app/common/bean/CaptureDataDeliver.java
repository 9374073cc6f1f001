/*
 * Carries a user's name, remark, room id, follow status, three counters and avatar URL between
 * Android components as a Parcelable. transform builds one from either a CaptureFollowResp or a
 * LiveRoomData, so screens read one set of names whatever the source was. The Parcel constructor
 * reads the nine fields in the same order writeToParcel writes them, and CREATOR ties the two
 * together for the framework.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CaptureDataDeliver implements Parcelable {


    /**
     * userId : 1
     * userName : 用户名
     * remark : IP简介
     * roomId : 2323232
     * attentionStatus : 0
     * totalAttention : 12323232
     * totalThumbUpQty : 10000
     * totalLiveSum : 1000
     * userAvatarUrl : htttp://xxxx.xxx
     */

    public String userId;
    public String userName;
    public String remark;
    /**
     * Kept as an int, although LiveRoomData supplies the room id as text that transform has to
     * parse.
     */
    public int roomId;
    public String attentionStatus;
    public long totalAttention;
    public long totalThumbUpQty;
    public long totalLiveSum;
    public String userAvatarUrl;

    public CaptureDataDeliver() {

    }

    /**
     * Branches on the runtime type; any other type, null included, returns a bean whose strings
     * are null and whose numbers are zero.
     */
    public static CaptureDataDeliver transform(Object obj) {
        CaptureDataDeliver bean = new CaptureDataDeliver();
        if (obj instanceof CaptureFollowResp) {
            CaptureFollowResp item = (CaptureFollowResp) obj;
            // From CaptureFollowResp the content-number fields are used: contentNumberName for the
            // name, attentionNum, upNum and articlesNum for the counters, and headPortrait and
            // introduction for the avatar and remark.
            bean.userId = item.userId;
            bean.userName = item.contentNumberName;
            bean.roomId = item.roomId;
            bean.attentionStatus = item.attentionStatus;
            bean.totalAttention = item.attentionNum;
            bean.totalThumbUpQty = item.upNum;
            bean.totalLiveSum = item.articlesNum;
            bean.userAvatarUrl = item.headPortrait;
            bean.remark = item.introduction;
        } else if (obj instanceof LiveRoomData) {
            LiveRoomData item = (LiveRoomData) obj;
            bean.userId = item.userid;
            bean.userName = item.nickname;
            bean.remark = item.anchorIntroduction;
            // Integer.parseInt throws NumberFormatException when roomid is null or not a whole
            // number, for example "12a".
            bean.roomId = Integer.parseInt(item.roomid);
            // The boolean is stored as text: true gives "1" and false gives "0".
            bean.attentionStatus = item.attentionStatus ? "1" : "0";
            bean.totalAttention = item.totalAttention;
            bean.totalThumbUpQty = item.totalThumbUpQty;
            bean.totalLiveSum = item.totalLiveSum;
            bean.userAvatarUrl = item.userUrl;
        }
        return bean;
    }

    /* *****************************************************************************************
     * 对象实现序列化 Start
     ****************************************************************************************** */

    protected CaptureDataDeliver(Parcel in) {
        // Parcel stores values without names, so this order must match writeToParcel exactly; a
        // swapped pair would load the wrong values into the fields.
        userId = in.readString();
        userName = in.readString();
        remark = in.readString();
        roomId = in.readInt();
        attentionStatus = in.readString();
        totalAttention = in.readLong();
        totalThumbUpQty = in.readLong();
        totalLiveSum = in.readLong();
        userAvatarUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(remark);
        dest.writeInt(roomId);
        dest.writeString(attentionStatus);
        dest.writeLong(totalAttention);
        dest.writeLong(totalThumbUpQty);
        dest.writeLong(totalLiveSum);
        dest.writeString(userAvatarUrl);
    }

    /**
     * Used by the framework to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<CaptureDataDeliver> CREATOR = new Creator<CaptureDataDeliver>() {
        @Override
        public CaptureDataDeliver createFromParcel(Parcel in) {
            return new CaptureDataDeliver(in);
        }

        @Override
        public CaptureDataDeliver[] newArray(int size) {
            return new CaptureDataDeliver[size];
        }
    };

    /* *****************************************************************************************
     * 对象实现序列化 End
     ****************************************************************************************** */
}
