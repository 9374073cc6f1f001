/*
 * Holds one SKU row of a goods item, with its activity, points, price and stock data, and passes
 * it between Android components as a Parcel. The Parcel constructor and writeToParcel handle the
 * same fields in the same order, which differs from the declaration order. A new field must be
 * read and written at the same position in both methods, or every later value shifts.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class SkuItemModel implements Parcelable {
    public Long goodId;
    public Long actId;
    public int actType;//活动类型
    public int givePoint;//积分
    public int integrationLevel;//等级
    public String description;
    public String name;
    public String price;
    public String barCode;
    /**
     * Starts at 0 only for objects built with the no-arg constructor; the Parcel constructor
     * overwrites it and gives null if null was written.
     */
    public Long activityStock = 0L;
    public String propertyPicUrl;//图片
    public String activityPrice;//活动价格
    public Long stock;
    public Long skuId;//sku ID

    public SkuItemModel() {
    }

    protected SkuItemModel(Parcel in) {
        // The boxed Long fields go through readValue, which reads the type tag that writeValue
        // stores, so a null written on one side comes back as null here.
        goodId = (Long) in.readValue(Long.class.getClassLoader());
        actId = (Long) in.readValue(Long.class.getClassLoader());
        actType = in.readInt();
        givePoint = in.readInt();
        integrationLevel = in.readInt();
        description = in.readString();
        name = in.readString();
        price = in.readString();
        propertyPicUrl = in.readString();
        stock = (Long) in.readValue(Long.class.getClassLoader());
        skuId = (Long) in.readValue(Long.class.getClassLoader());
        activityPrice = in.readString();
        activityStock = (Long) in.readValue(Long.class.getClassLoader());
        barCode = in.readString();

    }

    public static final Creator<SkuItemModel> CREATOR = new Creator<SkuItemModel>() {
        @Override
        public SkuItemModel createFromParcel(Parcel in) {
            return new SkuItemModel(in);
        }

        @Override
        public SkuItemModel[] newArray(int size) {
            return new SkuItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(goodId);
        dest.writeValue(actId);
        dest.writeInt(actType);
        dest.writeInt(givePoint);
        dest.writeInt(integrationLevel);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(propertyPicUrl);
        dest.writeValue(stock);
        dest.writeValue(skuId);
        dest.writeString(activityPrice);
        dest.writeValue(activityStock);
        dest.writeString(barCode);
    }
}
