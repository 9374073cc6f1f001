/*
 * Home screen contract for a HomePresenter. Besides the paired goods and label call, it takes
 * category data, hot goods and banners, each in its own call.
 */
package app.mall;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.CattleGoodsItem;
import vip.jpark.app.mall.bean.MallLabelItem;

/**
 * Home screen. Goods and their labels arrive together in one showCategoryAndLabels call.
 */
public interface HomeView extends IView {
	void showCategoryAndLabels(List<CattleGoodsItem> goodsList, List<MallLabelItem> labelList);
	void showCategory(CategoryData categoryData);
	void showHotGoods(List<GoodsModel> hotGoods);
	void showBanners(List<BannerItem> banners);
}
