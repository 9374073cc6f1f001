/*
 * Presenter contract tying the logistics form to its view.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface LogisticsPresenter extends IPresenterContract<LogisticsView> {

}
