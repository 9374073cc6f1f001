/*
 * Search screen callbacks taking hot-search keywords and goods lists, in the ArrayList form
 * SearchPresenterImpl delivers them.
 */
package app.search;

import java.util.ArrayList;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.HotSearch;

public interface SearchView2 extends IView {
	public void showHotSearch(ArrayList<HotSearch> list);
	public void showGoodsList(ArrayList<GoodsModel> goodsList);
}
