package vip.jpark.app.mall.location;

import app.base.lib.common.mvp.IPresenterContract;

public interface CitySearchPresenter extends IPresenterContract<CitySearchView> {

}
