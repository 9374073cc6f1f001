/*
 * Holds one open group of a group-buy activity, as kept in GoodsModel.groupBuyDtos, together with
 * its initiator's name and picture. It moves through a Parcel via writeToParcel and the matching
 * Parcel constructor.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class GroupBuyDto implements Parcelable {

    /**
     * Neither written to nor read from the Parcel, so it is null on any instance rebuilt by
     * CREATOR.
     */
    public String currentTime;
    public String activityEndTime;
    public int activityId;
    public String activityStartTime;
    public String groupBuyRole;
    public String groupBuyType;
    public int groupMemberJoined;
    public int groupMemberNumber;
    public String groupNo;

    public String userName;
    public String userPicUrl;

    /**
     * 本团失效时间
     */
    public String groupEndTime;

    /**
     * 判断身份
     */
    public String createBy;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field except currentTime, in the order the constructor reads them back.
        dest.writeString(this.activityEndTime);
        dest.writeInt(this.activityId);
        dest.writeString(this.activityStartTime);
        dest.writeString(this.groupBuyRole);
        dest.writeString(this.groupBuyType);
        dest.writeInt(this.groupMemberJoined);
        dest.writeInt(this.groupMemberNumber);
        dest.writeString(this.groupNo);
        dest.writeString(this.userName);
        dest.writeString(this.userPicUrl);
        dest.writeString(this.groupEndTime);
        dest.writeString(this.createBy);
    }

    /**
     * This is the only constructor declared, so the class has no no-arg constructor. It reads the
     * twelve written fields back in write order.
     */
    protected GroupBuyDto(Parcel in) {
        this.activityEndTime = in.readString();
        this.activityId = in.readInt();
        this.activityStartTime = in.readString();
        this.groupBuyRole = in.readString();
        this.groupBuyType = in.readString();
        this.groupMemberJoined = in.readInt();
        this.groupMemberNumber = in.readInt();
        this.groupNo = in.readString();
        this.userName = in.readString();
        this.userPicUrl = in.readString();
        this.groupEndTime = in.readString();
        this.createBy = in.readString();
    }

    /**
     * Required Parcelable factory. GoodsModel uses it to rebuild its groupBuyDtos list.
     */
    public static final Creator<GroupBuyDto> CREATOR = new Creator<GroupBuyDto>() {
        @Override
        public GroupBuyDto createFromParcel(Parcel source) {
            return new GroupBuyDto(source);
        }

        @Override
        public GroupBuyDto[] newArray(int size) {
            return new GroupBuyDto[size];
        }
    };
}
