package vip.jpark.app.mall.location;

import app.base.lib.common.mvp.IView;

import vip.jpark.app.common.bean.location.CityListRespBean;

public interface CityListView extends IView {
    void showCityList(CityListRespBean listRespBean);
}
