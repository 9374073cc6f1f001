/*
 * Carries one mall goods item between screens as a mutable bean. Its activityType picks the kind
 * of item: 3 is a group buy, 4 is a timed sale, and anything else is a plain item. That choice
 * decides which route jumpDetail and jumpRoomDetail open, and every branch is keyed by shopId.
 * Equality and hashing also rest on shopId alone. writeToParcel and the Parcel constructor are a
 * pair that must handle the same fields in the same order, and CREATOR is the entry point Android
 * uses to rebuild an instance from that stream.
 */
package vip.jpark.app.common.bean.mall;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import app.route.RouteNavigator;

@Keep
public class GoodsModel implements Parcelable {

    public Long id;
    public Long goodsId;
    public Long shopId;
    public Long skuId;
    /**
     * Defaults to 0 rather than null. The value is carried with writeValue and readValue as a
     * boxed Long, so a null assigned later also survives a parcel round trip.
     */
    public Long collectionId =0l;
    public String goodsName;
    public String subtitle;
    public String skuName;
    public String shoppingCartNum;
    @Deprecated//新版不用
    public String videoUrl;
    public String detailRichText;
    public ArrayList<String> picList;
    public int classifyId;
    public String classifyName;
    public int stockNum;
    public String goodsDtl;
    public float costPrice;
    public String labelPrice;
    public String oldlabelPrice;
    public String giftIntegral;
    public SkuModel sku;
    public int activityType = 0;//商品活动类型：3-拼团；4-限时抢购
    public int activityId;
    public int givePoint;
    public int shopGoodsInfoVoId;
    public String prop1;
    public String masterPicUrl;
    public Long supplierId;
    public String supplierName;
    public Long createUserId;
    public String createUserName;
    public String createTime;
    public String lastUpdateTime;
    public String status;
    public int snatchShopTotal;
    public boolean putaway = true;//是否上架
    public boolean isSelected;
    public SnatchModel snatchDto;
    public List<CouponItem> coupon;//可用优惠券
    public List<String> videoUrlList;//视频列表
    public List<String> labelList;//标签列表
    public String customizationLabel;

    public int gemType;
    public String isGroupBuy;
    public GroupBuyBean groupBuyBase;
    public List<GroupBuyDto> groupBuyDtos;
    public List<ShopGoodsActivityDtos> shopGoodsActivityDtos;

    public String activityPrice;
    public int snatchShopNumber;
    public int livingStartTime;
    public String propsel;
    public String sort;

    /**
     * 拼团，限时抢购 活动商品图片
     */
    public String advertisingImgUrl;

    public GoodsModel() {
    }

    /**
     * True for every activityType other than 3 and 4, including the default 0.
     */
    public boolean isNotActivity(){
        return !isGroup() && !isSpike();
    }

    public boolean isGroup(){
        return activityType == 3;
    }

    public boolean isSpike(){
        return activityType == 4;
    }

    /**
     * Opens the detail page for this item. In the group-buy and timed-sale branches, shopId goes
     * through Bundle.putLong, which unboxes it, so shopId must not be null there. For example,
     * activityType 4 with shopId 12 opens the buy_in_time route with goods_id 12.
     */
    public void jumpDetail(){
        Bundle bundle;
        if(isGroup()){
            bundle = new Bundle();
            bundle.putLong("goods_id",shopId);
            RouteNavigator.openWithBundle("/module_mall/group_buy",bundle);
        }else if(isSpike()){
            bundle = new Bundle();
            bundle.putLong("goods_id",shopId);
            RouteNavigator.openWithBundle("/module_mall/buy_in_time",bundle);
        }else {
            // A plain item goes through the navigator's own goods-detail helper instead of a
            // hand-built bundle.
            RouteNavigator.openGoodsDetail(shopId);
        }

    }

    /**
     * Makes the same three-way choice as jumpDetail. Every branch builds a bundle holding goods_id
     * (the unboxed shopId, which must not be null) and room_id, so the target page also learns the
     * room the item was opened from.
     */
    public void jumpRoomDetail(String roomId){
        Bundle bundle;
        if(isGroup()){
            bundle = new Bundle();
            bundle.putLong("goods_id",shopId);
            bundle.putString("room_id",roomId);
            RouteNavigator.openWithBundle("/module_mall/group_buy",bundle);
        }else if(isSpike()){
            bundle = new Bundle();
            bundle.putLong("goods_id",shopId);
            bundle.putString("room_id",roomId);
            RouteNavigator.openWithBundle("/module_mall/buy_in_time",bundle);
        }else {
            // Unlike jumpDetail, the plain case opens the goods_detail route directly, so room_id
            // can travel with goods_id.
            bundle = new Bundle();
            bundle.putLong("goods_id",shopId);
            bundle.putString("room_id",roomId);
            RouteNavigator.openWithBundle("/module_mall/goods_detail", bundle);
        }

    }

    /**
     * Not written by writeToParcel, so a copy rebuilt from a Parcel has propList null. The same
     * holds for shopGoodsActivityDtos and advertisingImgUrl.
     */
    public JsonArray propList;

    // 按 shopId 判断是否为同一商品，shopId 为空或为 0 时不相等
    @Override
    public boolean equals(Object obj) {
        // Only shopId is compared. Two items with different goodsId or skuId but shopId 7 on both
        // sides give id1 = 7 and id2 = 7, so they are equal.
        if(obj instanceof GoodsModel){
            GoodsModel g = (GoodsModel)obj;
            long id1 = g.shopId ==null? 0 :g.shopId;
            long id2 = shopId ==null? 0 : shopId;
            return id1 !=0 && id1 == id2;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: objects that compare equal share a non-zero shopId and therefore
        // the same hash. A null shopId hashes to 0.
        return shopId == null ? 0 : shopId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Long fields go through writeValue, which tags each value with its type so that
        // null is preserved. readValue in the Parcel constructor undoes this.
        dest.writeValue(this.id);
        dest.writeValue(this.goodsId);
        dest.writeValue(this.shopId);
        dest.writeValue(this.skuId);
        dest.writeValue(this.collectionId);
        dest.writeString(this.goodsName);
        dest.writeString(this.subtitle);
        dest.writeString(this.skuName);
        dest.writeString(this.shoppingCartNum);
        dest.writeString(this.videoUrl);
        dest.writeString(this.detailRichText);
        // videoUrlList is written right after picList, not in declaration order. The constructor
        // reads it at the same point, so any reorder must be made on both sides.
        dest.writeStringList(this.picList);
        dest.writeStringList(this.videoUrlList);
        dest.writeInt(this.classifyId);
        dest.writeString(this.classifyName);
        dest.writeInt(this.stockNum);
        dest.writeString(this.goodsDtl);
        dest.writeFloat(this.costPrice);
        dest.writeString(this.labelPrice);
        dest.writeString(this.oldlabelPrice);
        dest.writeString(this.giftIntegral);
        // Nested parcelables and typed lists use their own format. The reader needs the matching
        // class loader or CREATOR for each one.
        dest.writeParcelable(this.sku, flags);
        dest.writeInt(this.activityType);
        dest.writeInt(this.activityId);
        dest.writeInt(this.givePoint);
        dest.writeInt(this.shopGoodsInfoVoId);
        dest.writeString(this.prop1);
        dest.writeString(this.masterPicUrl);
        dest.writeValue(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeValue(this.createUserId);
        dest.writeString(this.createUserName);
        dest.writeString(this.createTime);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.status);
        dest.writeInt(this.snatchShopTotal);
        // Booleans are packed as one byte, 1 for true. The reader treats any non-zero byte as
        // true.
        dest.writeByte(this.putaway ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.snatchDto, flags);
        dest.writeTypedList(this.coupon);
        dest.writeStringList(this.labelList);
        dest.writeString(this.customizationLabel);
        dest.writeInt(this.gemType);
        dest.writeString(this.isGroupBuy);
        dest.writeParcelable(this.groupBuyBase, flags);
        dest.writeTypedList(this.groupBuyDtos);
        dest.writeString(this.activityPrice);
        dest.writeInt(this.snatchShopNumber);
        dest.writeInt(this.livingStartTime);
        dest.writeString(this.propsel);
        dest.writeString(this.sort);
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them. A Parcel has no field
     * names, so one mismatch shifts every later read onto the wrong data.
     */
    protected GoodsModel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.shopId = (Long) in.readValue(Long.class.getClassLoader());
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.collectionId = (Long) in.readValue(Long.class.getClassLoader());
        this.goodsName = in.readString();
        this.subtitle = in.readString();
        this.skuName = in.readString();
        this.shoppingCartNum = in.readString();
        this.videoUrl = in.readString();
        this.detailRichText = in.readString();
        this.picList = in.createStringArrayList();
        this.videoUrlList = in.createStringArrayList();
        this.classifyId = in.readInt();
        this.classifyName = in.readString();
        this.stockNum = in.readInt();
        this.goodsDtl = in.readString();
        this.costPrice = in.readFloat();
        this.labelPrice = in.readString();
        this.oldlabelPrice = in.readString();
        this.giftIntegral = in.readString();
        this.sku = in.readParcelable(SkuModel.class.getClassLoader());
        this.activityType = in.readInt();
        this.activityId = in.readInt();
        this.givePoint = in.readInt();
        this.shopGoodsInfoVoId = in.readInt();
        this.prop1 = in.readString();
        this.masterPicUrl = in.readString();
        this.supplierId = (Long) in.readValue(Long.class.getClassLoader());
        this.supplierName = in.readString();
        this.createUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.createUserName = in.readString();
        this.createTime = in.readString();
        this.lastUpdateTime = in.readString();
        this.status = in.readString();
        this.snatchShopTotal = in.readInt();
        this.putaway = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.snatchDto = in.readParcelable(SnatchModel.class.getClassLoader());
        this.coupon = in.createTypedArrayList(CouponItem.CREATOR);
        this.labelList = in.createStringArrayList();
        this.customizationLabel = in.readString();
        this.gemType = in.readInt();
        this.isGroupBuy = in.readString();
        this.groupBuyBase = in.readParcelable(GroupBuyBean.class.getClassLoader());
        this.groupBuyDtos = in.createTypedArrayList(GroupBuyDto.CREATOR);
        this.activityPrice = in.readString();
        this.snatchShopNumber = in.readInt();
        this.livingStartTime = in.readInt();
        this.propsel = in.readString();
        this.sort = in.readString();
    }

    /**
     * Required static factory for Parcelable. Android calls createFromParcel to rebuild an
     * instance through the protected constructor and newArray to allocate typed arrays.
     */
    public static final Creator<GoodsModel> CREATOR = new Creator<GoodsModel>() {
        @Override
        public GoodsModel createFromParcel(Parcel source) {
            return new GoodsModel(source);
        }

        @Override
        public GoodsModel[] newArray(int size) {
            return new GoodsModel[size];
        }
    };
}
