/*
 * Holds user, customer and room data together with a list of nested live rooms and an anchor
 * object, and moves it between Android components as a Parcelable. Two groups of fields sit side
 * by side. The first holds the ids, names, room and three totals. The second is the content-number
 * fields (name, portrait, introduction and three counts), which CaptureDataDeliver.transform
 * reads. writeToParcel and the Parcel constructor walk all twenty-one fields in one fixed order,
 * and nested types go through their own CREATOR or class loader.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CaptureFollowResp implements Parcelable {


    /**
     * id : 1
     * userId : 1
     * userName : 用户名
     * custId : 1
     * custName : 公司名称
     * remark : IP简介
     * roomId : 直播间id
     * roomName : 直播间名称
     * attentionStatus : 是否关注
     * liveRoomDtos : 直播间数据
     * totalAttention : 粉丝人数
     * totalThumbUpQty : 点赞人数
     * totalLiveSum : 直播场次
     * userDto : {}
     * isSelected : false
     */

    public String id;
    public String userId;
    public String userName;
    public String custId;
    public String custName;
    public String remark;
    public int roomId;
    public String roomName;
    /**
     * Kept as text; CaptureDataDeliver.transform copies it unchanged.
     */
    public String attentionStatus;

    public List<LiveRoomData> liveRoomDtos;
    public long totalAttention;
    public long totalThumbUpQty;
    public long totalLiveSum;
    public LiveAnchorBean userDto;
    /**
     * Parceled as a single byte, 1 for true and 0 for false, and read back as byte != 0.
     */
    public boolean isSelected;

    /**
     * The next six fields are the content-number set that CaptureDataDeliver.transform maps onto
     * its own name, avatar, remark and counter fields.
     */
    public String contentNumberName;//  	名称
    public String headPortrait;//  	头像
    public String introduction;// 简介
    public long articlesNum;// 文章数量
    public long attentionNum;// 关注数量
    public long upNum;// 点赞数量

    /* *****************************************************************************************
     * 对象实现序列化 Start
     ****************************************************************************************** */

    public CaptureFollowResp() {

    }

    protected CaptureFollowResp(Parcel in) {
        id = in.readString();
        userId = in.readString();
        userName = in.readString();
        custId = in.readString();
        custName = in.readString();
        remark = in.readString();
        roomId = in.readInt();
        roomName = in.readString();
        attentionStatus = in.readString();
        // createTypedArrayList rebuilds each room with LiveRoomData.CREATOR, matching
        // writeTypedList in writeToParcel; a null list written there reads back as null.
        liveRoomDtos = in.createTypedArrayList(LiveRoomData.CREATOR);
        totalAttention = in.readLong();
        totalThumbUpQty = in.readLong();
        totalLiveSum = in.readLong();
        // readParcelable needs LiveAnchorBean's class loader to instantiate the nested anchor; a
        // null userDto comes back as null.
        userDto = in.readParcelable(LiveAnchorBean.class.getClassLoader());
        isSelected = in.readByte() != 0;
        contentNumberName = in.readString();
        headPortrait = in.readString();
        introduction = in.readString();
        articlesNum = in.readLong();
        attentionNum = in.readLong();
        upNum = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(custId);
        dest.writeString(custName);
        dest.writeString(remark);
        dest.writeInt(roomId);
        dest.writeString(roomName);
        dest.writeString(attentionStatus);
        dest.writeTypedList(liveRoomDtos);
        dest.writeLong(totalAttention);
        dest.writeLong(totalThumbUpQty);
        dest.writeLong(totalLiveSum);
        // The flags are passed on, so the nested anchor is written under the same flags as this
        // object.
        dest.writeParcelable(userDto, flags);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(contentNumberName);
        dest.writeString(headPortrait);
        dest.writeString(introduction);
        dest.writeLong(articlesNum);
        dest.writeLong(attentionNum);
        dest.writeLong(upNum);
    }

    public static final Creator<CaptureFollowResp> CREATOR = new Creator<CaptureFollowResp>() {
        @Override
        public CaptureFollowResp createFromParcel(Parcel in) {
            return new CaptureFollowResp(in);
        }

        @Override
        public CaptureFollowResp[] newArray(int size) {
            return new CaptureFollowResp[size];
        }
    };

    /* *****************************************************************************************
     * 对象实现序列化 End
     ****************************************************************************************** */

}
