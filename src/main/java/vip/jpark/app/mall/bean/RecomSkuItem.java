/*
 * Describes one recommended goods SKU, the item type behind HomeTopRespBean's hot, snatch and live
 * goods lists, as plain getters and setters around private fields. It is not Parcelable, and all
 * prices and the discount are Strings, so formatting and arithmetic are left to callers.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

@Keep
public final class RecomSkuItem {

    /**
     * goodsId is an int while shopId is a long, and skuId and snatchId are Strings, so ids from
     * these fields need conversion before being compared or passed between them.
     */
    private int goodsId;
    private long shopId;
    /**
     * activityPrice, labelPrice and oldlabelPrice are held as text exactly as set, so comparing or
     * summing them needs parsing first.
     */
    private String activityPrice;
    private String labelPrice;
    private String goodsName;
    private String masterPicUrl;
    private String oldlabelPrice;
    private String skuId;
    private String skuName;
    /**
     * When unset, the primitive goodsId and shopId read 0 while snatchDiscount, snatchId and the
     * other String fields read null.
     */
    private String snatchDiscount;
    private String snatchId;

    public int getGoodsId() {
        return goodsId;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public long getShopId() {
        return shopId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getLabelPrice() {
        return labelPrice;
    }

    public String getMasterPicUrl() {
        return masterPicUrl;
    }

    public String getOldlabelPrice() {
        return oldlabelPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSnatchDiscount() {
        return snatchDiscount;
    }

    public String getSnatchId() {
        return snatchId;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLabelPrice(String labelPrice) {
        this.labelPrice = labelPrice;
    }

    public void setMasterPicUrl(String masterPicUrl) {
        this.masterPicUrl = masterPicUrl;
    }

    public void setOldlabelPrice(String oldlabelPrice) {
        this.oldlabelPrice = oldlabelPrice;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSnatchDiscount(String snatchDiscount) {
        this.snatchDiscount = snatchDiscount;
    }

    public void setSnatchId(String snatchId) {
        this.snatchId = snatchId;
    }
}
