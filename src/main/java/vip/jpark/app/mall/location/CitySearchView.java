package vip.jpark.app.mall.location;

import java.util.List;

import app.base.lib.common.mvp.IView;

import vip.jpark.app.common.bean.location.CityItem;

public interface CitySearchView extends IView {
    void showSearchResults(List<CityItem> cities);
}
