/*
 * Holds one group-buy record, including its goods as a list of GroupBuyGoodsBean, so it can travel
 * inside a Parcel, for example as GoodsModel.groupBuyBase. writeToParcel emits the fields in a
 * fixed sequence, and the Parcel constructor reads them back in that same sequence. The goods list
 * is rebuilt through GroupBuyGoodsBean.CREATOR, and CREATOR exposes the constructor to Android.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GroupBuyBean implements Parcelable {
    public String activityEndTime;
    public int activityId;
    public String activityStartTime;
    public String createBy; //判断创建人
    public String createTime;
    public String groupBuyRole;
    public String groupBuyType;
    public String groupId;
    public int groupTimeLiness;
    public int limitNumber;
    public int groupMemberNumber;
    public int payTimeLiness;
    public int id;
    public String orderId;
    public String payStatus;
    public String remark;
    public String status;
    public String updateBy;
    public String updateTime;
    public List<GroupBuyGoodsBean> groupBuyGoodsDtos;

    /**
     * Empty constructor for code that fills the bean field by field. Every field starts as null or
     * 0.
     */
    public GroupBuyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are written directly, one after another. Keep this order in step with
        // the Parcel constructor.
        dest.writeString(this.activityEndTime);
        dest.writeInt(this.activityId);
        dest.writeString(this.activityStartTime);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.groupBuyRole);
        dest.writeString(this.groupBuyType);
        dest.writeString(this.groupId);
        dest.writeInt(this.groupTimeLiness);
        dest.writeInt(this.limitNumber);
        dest.writeInt(this.groupMemberNumber);
        dest.writeInt(this.payTimeLiness);
        dest.writeInt(this.id);
        dest.writeString(this.orderId);
        dest.writeString(this.payStatus);
        dest.writeString(this.remark);
        dest.writeString(this.status);
        dest.writeString(this.updateBy);
        dest.writeString(this.updateTime);
        // writeTypedList records the list size, or a null marker, and then writes each element
        // through its own writeToParcel. A null list therefore comes back as null, and an empty
        // one as empty.
        dest.writeTypedList(this.groupBuyGoodsDtos);
    }

    /**
     * Mirrors writeToParcel field for field. Reading one value out of place would misalign every
     * value after it, including the nested goods list.
     */
    protected GroupBuyBean(Parcel in) {
        this.activityEndTime = in.readString();
        this.activityId = in.readInt();
        this.activityStartTime = in.readString();
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.groupBuyRole = in.readString();
        this.groupBuyType = in.readString();
        this.groupId = in.readString();
        this.groupTimeLiness = in.readInt();
        this.limitNumber = in.readInt();
        this.groupMemberNumber = in.readInt();
        this.payTimeLiness = in.readInt();
        this.id = in.readInt();
        this.orderId = in.readString();
        this.payStatus = in.readString();
        this.remark = in.readString();
        this.status = in.readString();
        this.updateBy = in.readString();
        this.updateTime = in.readString();
        this.groupBuyGoodsDtos = in.createTypedArrayList(GroupBuyGoodsBean.CREATOR);
    }

    /**
     * Required Parcelable factory: createFromParcel delegates to the protected constructor, and
     * newArray allocates typed arrays.
     */
    public static final Creator<GroupBuyBean> CREATOR = new Creator<GroupBuyBean>() {
        @Override
        public GroupBuyBean createFromParcel(Parcel source) {
            return new GroupBuyBean(source);
        }

        @Override
        public GroupBuyBean[] newArray(int size) {
            return new GroupBuyBean[size];
        }
    };
}
