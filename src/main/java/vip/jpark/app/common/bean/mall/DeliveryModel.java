/*
 * Describes one delivery option for an order: creator and update audit strings, delivery type,
 * carrier name, freight, id, shipping name, status and a default marker, plus a selection flag.
 * showName builds the label shown for the option. The class is Parcelable, and unlike the
 * selection flags in CategoryModel and CategoryItemModel, isSelect is written to the parcel, so
 * the choice survives a round trip.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class DeliveryModel implements Parcelable {
    /**
     * 创建人
     */
    public String createBy;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 配送类型（1为快递）
     */
    public int deliveryType;
    /**
     * 快递公司
     */
    public String expressName;
    /**
     * 运费
     */
    public String freight;
    /**
     * 主键
     */
    public String id;
    /**
     * 配送名称
     */
    public String shippingName;
    /**
     * 状态
     */
    public String status;
    /**
     * 修改人
     */
    public String updateBy;
    /**
     * 修改时间
     */
    public String updateTime;
    /**
     * 是否默认
     */
    public int whetherDefault;

    public boolean isSelect = false;

    public String showName() {
        // Type 1 is express: the label joins the carrier name, the freight and the yuan sign, so
        // expressName "Express" with freight "12" gives "Express12元". Every other type shows
        // shippingName unchanged.
        if (deliveryType == 1) {
            return expressName + freight + "元";
        }
        return shippingName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeInt(this.deliveryType);
        dest.writeString(this.expressName);
        dest.writeString(this.freight);
        dest.writeString(this.id);
        dest.writeString(this.shippingName);
        dest.writeString(this.status);
        dest.writeString(this.updateBy);
        dest.writeString(this.updateTime);
        dest.writeInt(this.whetherDefault);
        // isSelect is the last byte written, and the constructor reads it last as well.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public DeliveryModel() {
    }

    protected DeliveryModel(Parcel in) {
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.deliveryType = in.readInt();
        this.expressName = in.readString();
        this.freight = in.readString();
        this.id = in.readString();
        this.shippingName = in.readString();
        this.status = in.readString();
        this.updateBy = in.readString();
        this.updateTime = in.readString();
        this.whetherDefault = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<DeliveryModel> CREATOR = new Creator<DeliveryModel>() {
        @Override
        public DeliveryModel createFromParcel(Parcel source) {
            return new DeliveryModel(source);
        }

        @Override
        public DeliveryModel[] newArray(int size) {
            return new DeliveryModel[size];
        }
    };
}
