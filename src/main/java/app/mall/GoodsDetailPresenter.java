/*
 * Goods-detail presenter contract. It loads the detail (optionally with an activity id), comments,
 * coupons, hot goods and related goods, and it handles coupon receipt and collection; results
 * reach the bound GoodsDetailView.
 */
package app.mall;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface GoodsDetailPresenter extends IPresenterContract<GoodsDetailView> {
    void receiveCoupon(int couponPosition, String couponNo, Long shopId);

    void addCollection(Long goodsId);

    void loadCommentRecords(Long goodsId, int start, int length, int actType);

    void loadGoodsDetail(Long goodsId, int extra, String roomId);

    void loadGoodsDetailWithActivity(Long goodsId, int extra, String roomId, String activityId);

    void addCollectionWithId(Long goodsId, Long collectionId);

    void loadDemonstration();

    void loadCouponProducts(Long goodsId);

    void loadHot();

    void loadRelevantGoods(Long goodsId);
}
