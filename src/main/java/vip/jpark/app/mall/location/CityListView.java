/*
 * View contract that receives the parsed city list data.
 */
package vip.jpark.app.mall.location;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.location.CityListRespBean;

public interface CityListView extends IView {
    void showCityList(CityListRespBean listRespBean);
}
