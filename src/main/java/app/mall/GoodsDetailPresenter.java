package app.mall;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Presenter contract bound to the goods detail view.
 */
public interface GoodsDetailPresenter extends IPresenterContract<GoodsDetailView> {
    void receiveCoupon(int quantity, String couponNo, Long uuid);

    void addCollection(Long setId);

    void loadCommentRecords(Long itemId, int extra, int length, int source);

    void loadGoodsDetail(Long uuid, int extra, String roomId);

    void loadGoodsDetailWithActivity(Long id, int extra, String roomId, String activityId);

    void addCollectionWithId(Long skuId, Long collectionId);

    void loadDemonstration();

    void loadCouponProducts(Long goodsId);

    void loadHot();

    void loadRelevantGoods(Long goodsId);
}
