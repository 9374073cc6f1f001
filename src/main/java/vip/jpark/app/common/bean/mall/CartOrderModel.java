/*
 * Models one row of the shopping cart list: goods, prices, quantities, activity and portion
 * counts, the chosen SKU and a checkbox state. getItemType lets a multi-type
 * BaseRecyclerViewAdapterHelper adapter pick a layout from id, soldOut and putaway, so the same
 * class also carries header and activity rows. writeToParcel and the Parcel constructor must list
 * fields in one shared order. Boxed Long and Boolean fields go through writeValue so null
 * survives, and sku is written as a nested Parcelable.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class CartOrderModel implements Parcelable, MultiItemEntity {
    /** 失效商品类型 */
    public final static int INVALID = 2;
    /** 有效商品类型 */
    public final static int VALID = 0;
    /** 失效商品head */
    public final static int INVALID_HEAD = 1;
    /** 活动商品类型 */
    public final static int ACTIVITY_GOOD = 3;
    //入账区
    public int areatype;
    //商品名称
    public String goodsName;
    //商品图片
    public String goodsUrl;
    //成本价
    public String costPrice;
    //现价
    public String labelPrice;
    //购物车id
    public Long id;
    //客户id
    public Long custId;
    //活动类型(4=秒杀专区)
    public int activityType = 0;
    //活动id
    public int activityId;
    //活动名称、折扣和门槛 (the cart's activity groups; not parcelled)
    public String activityName;
    public String discountRate;
    public String couponThreshold;
    //商品SPU id
    public Long setid;
    //商品id
    public Long goodsId;
    //商品数量
    public int addnum;
    //商品需购买数量
    public int needBuyNum;
    //免单数量
    public int freeNum;
    //商品最小支付数量
    public int totalNeedBuyNum;
    //总份次
    public int totalPortion;
    //剩余份次
    public int remainPortion;
    //已购数量
    public int buyPortion;
    //是否售罄
    public boolean soldOut;
    //是否上架
    public Boolean putaway;
    //赠送积分
    public int givePoint;
    //支付积分
    public int payPoint;
    //活动id
    public Long actId;
    //商品Skuid
    public Long skuId;
    //期数号
    public String periodsNo;
    //属性名称_属性名称;属性名称_属性名称 例(颜色_白色;尺码_xxl)
    public String propsel;
    //商品规格
    public SkuModel sku;
    //添加时间
    public String addTime;
    //创建时间
    public String createTime;
    /**
     * Checkbox state of the row, false by default. Unlike the activity name, discount and
     * threshold fields, it is parcelled.
     */
    public boolean isChoosed = false;

    /**
     * True only when activityType is 4, the flash-sale code from the field note. The field
     * defaults to 0, so a fresh model is not a flash-sale item.
     */
    public boolean isSpike() {
        return activityType == 4;
    }

    @Override
    public int getItemType() {
        // Cases are checked in order: an id of -1 gives ACTIVITY_GOOD (3), a null id gives
        // INVALID_HEAD (1), and any other id is a real item. For example, id 42 with soldOut false
        // and putaway true gives VALID (0), and the same item with soldOut true gives INVALID (2).
        if (id != null && id == -1) {
            return ACTIVITY_GOOD;
        }else if(id == null){
            return INVALID_HEAD;
        }else {
            return soldOut || !putaway ? INVALID : VALID;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areatype);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsUrl);
        dest.writeString(this.costPrice);
        dest.writeString(this.labelPrice);
        // writeValue tags each value with its type, so a null id or custId is written and read
        // back as null, which writeLong could not do.
        dest.writeValue(this.id);
        dest.writeValue(this.custId);
        dest.writeInt(this.activityType);
        dest.writeInt(this.activityId);
        dest.writeValue(this.setid);
        dest.writeValue(this.goodsId);
        dest.writeInt(this.addnum);
        dest.writeInt(this.needBuyNum);
        dest.writeInt(this.freeNum);
        dest.writeInt(this.totalNeedBuyNum);
        dest.writeInt(this.totalPortion);
        dest.writeInt(this.remainPortion);
        dest.writeInt(this.buyPortion);
        // putaway is a Boolean and goes through writeValue to keep null. soldOut is a primitive
        // and is written near the end as a byte.
        dest.writeValue(this.putaway);
        dest.writeInt(this.givePoint);
        dest.writeInt(this.payPoint);
        dest.writeValue(this.actId);
        dest.writeValue(this.skuId);
        dest.writeString(this.periodsNo);
        dest.writeString(this.propsel);
        // The nested SkuModel is written with writeParcelable, and the constructor reads it back
        // using SkuModel's class loader.
        dest.writeParcelable(this.sku, flags);
        dest.writeString(this.addTime);
        dest.writeString(this.createTime);
        // The two flag bytes come last. The constructor reads isChoosed and then soldOut, so
        // swapping the order on either side would exchange their values.
        dest.writeByte(this.isChoosed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.soldOut ? (byte) 1 : (byte) 0);
    }

    public CartOrderModel() {
    }

    protected CartOrderModel(Parcel in) {
        this.areatype = in.readInt();
        this.goodsName = in.readString();
        this.goodsUrl = in.readString();
        this.costPrice = in.readString();
        this.labelPrice = in.readString();
        // readValue needs a class loader to rebuild a tagged value. The cast yields null whenever
        // null was written.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.custId = (Long) in.readValue(Long.class.getClassLoader());
        this.activityType = in.readInt();
        this.activityId = in.readInt();
        this.setid = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.addnum = in.readInt();
        this.needBuyNum = in.readInt();
        this.freeNum = in.readInt();
        this.totalNeedBuyNum = in.readInt();
        this.totalPortion = in.readInt();
        this.remainPortion = in.readInt();
        this.buyPortion = in.readInt();
        this.putaway = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.givePoint = in.readInt();
        this.payPoint = in.readInt();
        this.actId = (Long) in.readValue(Long.class.getClassLoader());
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.periodsNo = in.readString();
        this.propsel = in.readString();
        this.sku = in.readParcelable(SkuModel.class.getClassLoader());
        this.addTime = in.readString();
        this.createTime = in.readString();
        this.isChoosed = in.readByte() != 0;
        this.soldOut = in.readByte() != 0;
    }

    public static final Creator<CartOrderModel> CREATOR = new Creator<CartOrderModel>() {
        @Override
        public CartOrderModel createFromParcel(Parcel source) {
            return new CartOrderModel(source);
        }

        @Override
        public CartOrderModel[] newArray(int size) {
            return new CartOrderModel[size];
        }
    };
}
