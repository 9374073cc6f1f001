/*
 * Presenter contract for the city list screen, tied to CityListView.
 */
package vip.jpark.app.mall.location;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface CityListPresenter extends IPresenterContract<CityListView> {

}
