package vip.jpark.app.mall.location;

import app.base.lib.common.mvp.IPresenterContract;

public interface CityListPresenter extends IPresenterContract<CityListView> {

}
