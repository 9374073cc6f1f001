/*
 * Describes one goods entry of a group-buy activity. Prices, discount and countGoing are kept as
 * Strings, while stock and counts are ints. writeToParcel and the Parcel constructor carry all
 * seventeen fields in one fixed order. That lets GroupBuyBean store a list of these with
 * writeTypedList and rebuild it with this class's CREATOR.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class GroupBuyGoodsBean implements Parcelable {
    public int activityId;
    public int activityStock;
    public String createBy;
    public String createTime;
    public String goodsName;
    public String goodsSpecification;
    /**
     * Kept as a String, so any arithmetic on it needs parsing first. labelPrice below is held the
     * same way.
     */
    public String activityPrice;
    public String labelPrice;
    public int shopGoodsId;
    public int totalStock;
    public int currentStock;
    public String discountRate;
    public String countGoing;
    public int saleCount;
    /**
     * 拼团人数
     */
    public int groupedAmount;
    /**
     * 商品图片
     */
    public String masterPicUrl;
    /**
     * 活动人数
     */
    public int groupMemberNumber;

    public GroupBuyGoodsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay identical to the constructor below. Ints and Strings are
        // interleaved, so a swap would make the reader interpret String data as an int.
        dest.writeInt(this.activityId);
        dest.writeInt(this.activityStock);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSpecification);
        dest.writeString(this.activityPrice);
        dest.writeString(this.labelPrice);
        dest.writeInt(this.shopGoodsId);
        dest.writeInt(this.totalStock);
        dest.writeInt(this.currentStock);
        dest.writeString(this.discountRate);
        dest.writeString(this.countGoing);
        dest.writeInt(this.saleCount);
        dest.writeInt(this.groupedAmount);
        dest.writeString(this.masterPicUrl);
        dest.writeInt(this.groupMemberNumber);
    }

    /**
     * Reads the values back in write order. One missing or extra read shifts all later fields,
     * including masterPicUrl and groupMemberNumber at the end.
     */
    protected GroupBuyGoodsBean(Parcel in) {
        this.activityId = in.readInt();
        this.activityStock = in.readInt();
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.goodsName = in.readString();
        this.goodsSpecification = in.readString();
        this.activityPrice = in.readString();
        this.labelPrice = in.readString();
        this.shopGoodsId = in.readInt();
        this.totalStock = in.readInt();
        this.currentStock = in.readInt();
        this.discountRate = in.readString();
        this.countGoing = in.readString();
        this.saleCount = in.readInt();
        this.groupedAmount = in.readInt();
        this.masterPicUrl = in.readString();
        this.groupMemberNumber = in.readInt();
    }

    /**
     * GroupBuyBean uses this to rebuild its goods list, and Android uses it for direct
     * unparcelling.
     */
    public static final Creator<GroupBuyGoodsBean> CREATOR = new Creator<GroupBuyGoodsBean>() {
        @Override
        public GroupBuyGoodsBean createFromParcel(Parcel source) {
            return new GroupBuyGoodsBean(source);
        }

        @Override
        public GroupBuyGoodsBean[] newArray(int size) {
            return new GroupBuyGoodsBean[size];
        }
    };
}
