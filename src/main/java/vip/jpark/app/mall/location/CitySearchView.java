/*
 * View contract that receives the cities matching a search query.
 */
package vip.jpark.app.mall.location;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.location.CityItem;

public interface CitySearchView extends IView {
    void showSearchResults(List<CityItem> cities);
}
