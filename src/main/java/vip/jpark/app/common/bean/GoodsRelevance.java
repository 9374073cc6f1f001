/*
 * Holds a product link: two nullable ids, a goods name, a picture URL, a relevance type and an
 * activity type code. isGroup is true only for 3, isSpike only for 4, and isNotActivity for every
 * other value. The ids are boxed Longs parceled with writeValue and readValue, so null survives
 * the trip. The other fields use plain writes in the same order on both sides.
 */
package vip.jpark.app.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class GoodsRelevance implements Parcelable {


    /**
     * shopGoodsId : 2
     * relevanceId : 1
     * goodsName : 商品名称
     * masterPicUrl : http://xxxx.xxxx.xxx
     * relevanceType : 0
     * activityType : 1 -普通商品 2-预约商品 3-拼团商品 4-秒杀商品
     */

    public Long shopGoodsId;
    public Long relevanceId; // 关联商品id
    public String goodsName;
    public String masterPicUrl; //商品url
    public int relevanceType;// 关联类型 0-关联商品
    public int activityType;// 活动类型 1-普通商品 2-预约商品 3-拼团商品 4-秒杀商品

    /* *****************************************************************************************
     * 对象实现序列化 Start
     ****************************************************************************************** */

    public GoodsRelevance() {

    }

    protected GoodsRelevance(Parcel in) {
        // readValue rebuilds either null or a Long, matching writeValue in writeToParcel.
        shopGoodsId = (Long) in.readValue(Long.class.getClassLoader());
        relevanceId = (Long) in.readValue(Long.class.getClassLoader());
        goodsName = in.readString();
        masterPicUrl = in.readString();
        relevanceType = in.readInt();
        activityType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True for 1, 2 and any value other than 3 or 4, such as the 0 of a bean whose activityType
     * was never set.
     */
    public boolean isNotActivity() {
        return activityType != 3 && activityType != 4;
    }

    public boolean isGroup() {
        return activityType == 3;
    }

    public boolean isSpike() {
        return activityType == 4;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(shopGoodsId);
        dest.writeValue(relevanceId);
        dest.writeString(goodsName);
        dest.writeString(masterPicUrl);
        dest.writeInt(relevanceType);
        dest.writeInt(activityType);
    }

    public static final Creator<GoodsRelevance> CREATOR = new Creator<GoodsRelevance>() {
        @Override
        public GoodsRelevance createFromParcel(Parcel in) {
            return new GoodsRelevance(in);
        }

        @Override
        public GoodsRelevance[] newArray(int size) {
            return new GoodsRelevance[size];
        }
    };

    /* *****************************************************************************************
     * 对象实现序列化 End
     ****************************************************************************************** */
}
