/*
 * Filter screen callbacks receiving filter options and matching goods, each as an ArrayList.
 */
package app.mall;

import java.util.ArrayList;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.MallFilterItem;

public interface FilterView extends IView {
	void showFilters(ArrayList<MallFilterItem> _filterItems);
	void showFilteredGoods(ArrayList<GoodsModel> _resultItems);
}
