/*
 * Paged condition search with string price bounds and property, plus property loading per display
 * id.
 */
package app.mall;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface FilterPresenter extends IPresenterContract<FilterView> {
    void searchByCondition(int pageNumber, Long displayId, String sort, String minPrice, String maxPrice, String property);

    void loadSearchProperties(Long displayId);
}
