/*
 * Goods-detail screen callbacks for the detail, evaluation, coupons, related and recommended
 * goods, favourite flag, price range text and cart count. They also cover loading and
 * network-error states, which the view renders itself.
 */
package app.mall;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.GoodsRelevance;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.EvaluateModel;

public interface GoodsDetailView extends IView {
	public void showGoodsDetail(final GoodsModel goodsModel);
	public void showEvaluate(EvaluateModel evaluateModel);
	public void showCoupons(List<CouponItem> coupons);
	public void showRelevantGoods(List<GoodsRelevance> relevanceList);
	public void showNetworkError();
	public void showLoading();
	public void hideLoading();
	public void showRecommendGoods(List<GoodsModel> items);

	void setFavorite(boolean isFavorite);

	void showPrice(String goodsPriceRange);
	void showCartCount(int cartCount);
}
