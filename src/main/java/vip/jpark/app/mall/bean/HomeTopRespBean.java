/*
 * Holds the data the home screen's top section gets in one response: group buys, banners, headline
 * goods, snatch items with their timing object, hot and live goods, live rooms, vouchers, hot
 * search terms, a customer service IM value and labels. Unlike most beans here it is not
 * Parcelable. Its private fields sit behind setters and getters that only store and return
 * references, with no copying or null checks. @Keep stops code shrinking from removing or renaming
 * the class.
 */
package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

import java.util.List;

import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.LableBean;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;

//multyhome 首页顶部多列表接口返回数据
@Keep
public final class HomeTopRespBean {

    private List<GroupBuyGoodsBean> groupBuy;//拼团
    private List<BannerItem> banner;//banner
    private String advertising;//广告图片
    private List<CattleGoodsItem> headline;//头条
    private List<RecomSkuItem> snatchList;//夺宝数据
    private String snatchImgUrl;//夺宝广告图片
    private SnatchTimeDto snatchDto;//夺宝cat
    private List<RecomSkuItem> hot;//上方商品
    private List<RecomSkuItem> liveProductList;//直播商品数据
    private List<LiveRoomData> liveHotList;//直播房间数据
    private List<VoucherModel> voucherList;//优惠券
    /**
     * Kept as a raw Gson JsonArray, so callers must read the element types themselves, since
     * nothing here converts it to a typed list.
     */
    private JsonArray hotSearch;//热门搜索
    private String customerServiceIm;//客服im

    /**
     * The only public field, and the only one with no getter or setter, so code reads and writes
     * it directly.
     */
    public List<LableBean> label;


    /**
     * Each setter stores the reference it is given. A caller that keeps the list and changes it
     * later also changes what this bean returns.
     */
    public void setBanner(List<BannerItem> banner) {
        this.banner = banner;
    }

    public void setGroupBuy(List<GroupBuyGoodsBean> groupBuy) {
        this.groupBuy = groupBuy;
    }

    public void setSnatchImgUrl(String snatchImgUrl) {
        this.snatchImgUrl = snatchImgUrl;
    }

    public void setAdvertising(String advertising) {
        this.advertising = advertising;
    }

    public void setHeadline(List<CattleGoodsItem> headline) {
        this.headline = headline;
    }

    public void setHot(List<RecomSkuItem> hot) {
        this.hot = hot;
    }

    public void setHotSearch(JsonArray hotSearch) {
        this.hotSearch = hotSearch;
    }

    public void setVoucherList(List<VoucherModel> voucherList) {
        this.voucherList = voucherList;
    }

    public void setCustomerServiceIm(String customerServiceIm) {
        this.customerServiceIm = customerServiceIm;
    }

    public void setLiveHotList(List<LiveRoomData> liveHotList) {
        this.liveHotList = liveHotList;
    }

    public void setLiveProductList(List<RecomSkuItem> liveProductList) {
        this.liveProductList = liveProductList;
    }

    public void setSnatchDto(SnatchTimeDto snatchDto) {
        this.snatchDto = snatchDto;
    }

    public void setSnatchList(List<RecomSkuItem> snatchList) {
        this.snatchList = snatchList;
    }

    /**
     * Each getter returns the stored reference, or null if its setter was never called, so callers
     * should check before iterating.
     */
    public List<GroupBuyGoodsBean> getGroupBuy() {
        return groupBuy;
    }

    public String getSnatchImgUrl() {
        return snatchImgUrl;
    }

    public List<BannerItem> getBanner() {
        return banner;
    }

    public String getAdvertising() {
        return advertising;
    }

    public List<CattleGoodsItem> getHeadline() {
        return headline;
    }

    public List<RecomSkuItem> getHot() {
        return hot;
    }

    public JsonArray getHotSearch() {
        return hotSearch;
    }

    public String getCustomerServiceIm() {
        return customerServiceIm;
    }

    public List<LiveRoomData> getLiveHotList() {
        return liveHotList;
    }

    public List<VoucherModel> getVoucherList() {
        return voucherList;
    }

    public List<RecomSkuItem> getLiveProductList() {
        return liveProductList;
    }


    public List<RecomSkuItem> getSnatchList() {
        return snatchList;
    }

    public SnatchTimeDto getSnatchDto() {
        return snatchDto;
    }

}
