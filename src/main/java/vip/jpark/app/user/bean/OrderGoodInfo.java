/*
 * Describes one purchased good in an order (name, picture, price, SKU, shop, quantity, activity
 * type, status, order line, pay amount, goods id) plus two UI flags, and parcels all thirteen
 * fields in one fixed order shared by writeToParcel and the Parcel constructor.
 */
package vip.jpark.app.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class OrderGoodInfo implements Parcelable {

    public String goodsName;
    public String masterPicUrl;

    // 商品现价
    public String price;

    public String skuName;
    public String shopId;

    // 商品购买数量
    public int    num;
    public int    activityType;

    public int    status;

    public String orderLineId;

    /**
     * 订单支付价格
     */
    public String payAmount;

    /**
     * Parcel has no boolean writer here, so this flag travels as a byte, 1 for true and 0 for
     * false.
     */
    public boolean isShow;

    // 画框是否显示
    public boolean isSelect;

    /**
     * 商品ID
     */
    public String goodsId;

    public OrderGoodInfo() {
    }

    /**
     * Field read order must mirror writeToParcel exactly, including the two flag bytes between
     * payAmount and goodsId. A new field has to go in the same position on both sides.
     */
    protected OrderGoodInfo(Parcel in) {
        goodsName = in.readString();
        masterPicUrl = in.readString();
        price = in.readString();
        skuName = in.readString();
        shopId = in.readString();
        num = in.readInt();
        activityType = in.readInt();
        status = in.readInt();
        orderLineId = in.readString();
        payAmount = in.readString();
        // Any nonzero byte reads as true, so a written 1 restores true and a written 0 restores
        // false.
        isShow = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        goodsId = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeString(masterPicUrl);
        dest.writeString(price);
        dest.writeString(skuName);
        dest.writeString(shopId);
        dest.writeInt(num);
        dest.writeInt(activityType);
        dest.writeInt(status);
        dest.writeString(orderLineId);
        dest.writeString(payAmount);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(goodsId);
    }

    public static final Creator<OrderGoodInfo> CREATOR = new Creator<OrderGoodInfo>() {
        @Override public OrderGoodInfo createFromParcel(Parcel in) {return new OrderGoodInfo(in);}

        @Override public OrderGoodInfo[] newArray(int size) {return new OrderGoodInfo[size];}
    };
}
