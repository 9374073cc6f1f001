/*
 * Holds one live room's details (stream addresses, status codes, counters, host and chat ids,
 * goods lists and nested statistics) and moves them through a Parcel. The Parcel constructor and
 * writeToParcel read and write all 42 fields in one fixed order, so adding or moving a field needs
 * the same change in both at the same position. Equality and hashing rest only on roomid, userid
 * and chatRoomid, and getEndTimeStr cuts a clock time out of endTime.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

/**
 * 说明：直播间通用的 LiveRoomData 的定义
 */
@Keep
public class LiveRoomData implements Parcelable {
    /**
     * 直播封面图
     */
    public String bannerUrl;
    /**
     * 类别ID
     */
    public String categoryid;

    /**
     * 类别名称
     */
    public String categoryname;
    /**
     * 视频通道id
     */
    public String channelid;
    /**
     * 视频通道名称
     */
    public String channelname;
    /**
     * 评论数量
     */
    public String commentqty;
    /**
     * 获取HLS资源播放地址
     */
    public String hlspullurl;
    /**
     * HTTP地址
     */
    public String httppullurl;
    /**
     * //获取RTMP资源播放地址
     */
    public String rtmppullurl;
    /**
     * 是否精彩推荐
     */
    public String isHot;

    /**
     * true，fasle
     */
    public Boolean indexHot;
    /**
     * 直播状态（-1：关闭，1：未开播（待直播），2：直播中，3:已暂停，4:未完成（已录制未提交审核）5.待审核（已提交待审核）6.已删除）
     */
    public int liveStatus;

    /**
     * //0 - 待审核 ，1 - 审核已通过 ，2 - 审核未通过
     */
    public int auditStatus;

    /**
     * 是否关注true,false
     */
    public Boolean attentionStatus = false;
    /**
     * 介绍的产品id
     */
    public String productid;
    /**
     * 获取产品
     */
    public String productparams;

    /**
     * RTMP推流地址
     */
    public String pushurl;
    /**
     * 直播ID
     */
    public String roomid;
    /**
     * 直播房间号
     */
    public String roomname;
    /**
     * 直播间类型
     */
    public String roomtype;
    /**
     * 直播发起人ID
     */
    public String userid;
    /**
     * 用户名
     */
    public String username;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 主播ID,必须为account,不能是userId
     */
    public String useraccid;
    /**
     * 网易云信聊天室id
     */
    public String chatRoomid;
    /**
     * 点赞数
     */
    public String thumbupqty;
    /**
     * 总点赞数
     */
    public long totalThumbUpQty;

    /**
     * 观看数
     */
    public String viewingNumber;

    /**
     * 头像地址(废弃)
     */
    public String userUrl;

    /**
     * 视频直播地址
     */
    @Deprecated
    public String videoUrl;
    /**
     * 审核意见(废弃)
     */
    public String auditOpinion;

    /**
     * 直播时间(结束)
     * HH:mm
     */
    public String endTime;

    /**
     * 直播日期
     */
    public String liveTimeOption;

    /**
     * 直播日期2
     */
    public String liveTime;

    /**
     * 主播介绍
     */
    public String anchorIntroduction;

    /**
     * 历史直播总额(废弃)
     */
    public long totalLiveSum;

    /**
     * 总关注数
     */
    public long totalAttention;

    /**
     * 视频直播回放地址 url
     */
    public List<String> videoUrlArray;

    /**
     * 商品list(废弃)
     */
    @Deprecated
    public List<GoodsModel> products;

    /**
     * 商品list
     */
    public List<GoodsModel> goodsList;

    /**
     * 累计统计对象
     */
    public ContentNumberDto contentNumberDto;

    /**
     * 主题推荐
     */
    public ContentRecommendationDto contentRecommendationDto;

    /**
     * Leaves attentionStatus at false and every other field at its default of null or zero.
     */
    public LiveRoomData() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; one mismatch would shift every later field.
     */
    protected LiveRoomData(Parcel in) {
        bannerUrl = in.readString();
        categoryid = in.readString();
        categoryname = in.readString();
        channelid = in.readString();
        channelname = in.readString();
        commentqty = in.readString();
        hlspullurl = in.readString();
        httppullurl = in.readString();
        rtmppullurl = in.readString();
        isHot = in.readString();
        // indexHot and attentionStatus are boxed Booleans, so they go through readValue and
        // writeValue, which keep null; a null attentionStatus comes back as null rather than the
        // false default.
        indexHot = (Boolean) in.readValue(Boolean.class.getClassLoader());
        liveStatus = in.readInt();
        auditStatus = in.readInt();
        attentionStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        productid = in.readString();
        productparams = in.readString();
        pushurl = in.readString();
        roomid = in.readString();
        roomname = in.readString();
        roomtype = in.readString();
        userid = in.readString();
        username = in.readString();
        nickname = in.readString();
        useraccid = in.readString();
        chatRoomid = in.readString();
        thumbupqty = in.readString();
        // The totals totalThumbUpQty, totalLiveSum and totalAttention travel as longs, while
        // thumbupqty, commentqty and viewingNumber travel as strings.
        totalThumbUpQty = in.readLong();
        viewingNumber = in.readString();
        userUrl = in.readString();
        videoUrl = in.readString();
        auditOpinion = in.readString();
        endTime = in.readString();
        liveTimeOption = in.readString();
        liveTime = in.readString();
        anchorIntroduction = in.readString();
        totalLiveSum = in.readLong();
        totalAttention = in.readLong();
        // The string list and both GoodsModel lists are rebuilt as new lists, the GoodsModel ones
        // through GoodsModel.CREATOR; a list written as null is read back as null.
        videoUrlArray = in.createStringArrayList();
        products = in.createTypedArrayList(GoodsModel.CREATOR);
        goodsList = in.createTypedArrayList(GoodsModel.CREATOR);
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        contentNumberDto = in.readParcelable(ContentNumberDto.class.getClassLoader());
        contentRecommendationDto = in.readParcelable(ContentRecommendationDto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bannerUrl);
        dest.writeString(categoryid);
        dest.writeString(categoryname);
        dest.writeString(channelid);
        dest.writeString(channelname);
        dest.writeString(commentqty);
        dest.writeString(hlspullurl);
        dest.writeString(httppullurl);
        dest.writeString(rtmppullurl);
        dest.writeString(isHot);
        dest.writeValue(indexHot);
        dest.writeInt(liveStatus);
        dest.writeInt(auditStatus);
        dest.writeValue(attentionStatus);
        dest.writeString(productid);
        dest.writeString(productparams);
        dest.writeString(pushurl);
        dest.writeString(roomid);
        dest.writeString(roomname);
        dest.writeString(roomtype);
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(useraccid);
        dest.writeString(chatRoomid);
        dest.writeString(thumbupqty);
        dest.writeLong(totalThumbUpQty);
        dest.writeString(viewingNumber);
        dest.writeString(userUrl);
        dest.writeString(videoUrl);
        dest.writeString(auditOpinion);
        dest.writeString(endTime);
        dest.writeString(liveTimeOption);
        dest.writeString(liveTime);
        dest.writeString(anchorIntroduction);
        dest.writeLong(totalLiveSum);
        dest.writeLong(totalAttention);
        dest.writeStringList(videoUrlArray);
        dest.writeTypedList(products);
        dest.writeTypedList(goodsList);
        // flags is passed on so the nested objects are written in the same context as this one.
        dest.writeParcelable(contentNumberDto, flags);
        dest.writeParcelable(contentRecommendationDto, flags);
    }

    /**
     * Two rooms are equal when roomid, userid and chatRoomid all match by String.equals; every
     * other field is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveRoomData)) {
            return false;
        }
        LiveRoomData liveRoomData = (LiveRoomData) obj;
        if (!this.roomid.equals(liveRoomData.roomid)) {
            return false;
        }
        if (!this.userid.equals(liveRoomData.userid)) {
            return false;
        }
        return this.chatRoomid.equals(liveRoomData.chatRoomid);
    }

    /**
     * Combines the same three ids as equals with the usual 31 multiplier and counts a null id as
     * 0; for example roomid "a" (hash 97) with the other two null gives 31 * (31 * 97 + 0) + 0 =
     * 93217.
     */
    @Override
    public int hashCode() {
        int result = roomid != null ? roomid.hashCode() : 0;
        result = 31 * result + (userid != null ? userid.hashCode() : 0);
        result = 31 * result + (chatRoomid != null ? chatRoomid.hashCode() : 0);
        return result;
    }

    /**
     * Readers such as LiveData rebuild rooms through this creator and the Parcel constructor.
     */
    public static final Creator<LiveRoomData> CREATOR = new Creator<LiveRoomData>() {
        @Override
        public LiveRoomData createFromParcel(Parcel in) {
            return new LiveRoomData(in);
        }

        @Override
        public LiveRoomData[] newArray(int size) {
            return new LiveRoomData[size];
        }
    };

    /**
     * Expects a date part, one space, then HH:mm:ss; it takes the piece after the space and keeps
     * its first five characters, so "... 19:24:00" yields "19:24", and a null or empty endTime
     * yields "".
     */
    public String getEndTimeStr() {
        //2018-01-02 19:24:00
        return TextUtils.isEmpty(endTime) ? "" :
                endTime.split(" ")[1].substring(0, 5);
    }
}
