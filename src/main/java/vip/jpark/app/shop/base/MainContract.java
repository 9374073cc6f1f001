/*
 * Pairs the main screen's presenter and view: the presenter exposes queryVersionInfo, and the view
 * receives the list of pop-up activities through sendActivity.
 */
package vip.jpark.app.shop.base;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IPresenterContract;
import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.shop.home.data.ActivityModel;

public interface MainContract {
    interface Presenter extends IPresenterContract<MainContract.View> {
        void queryVersionInfo();
    }

    interface View extends IView {

        void sendActivity(List<ActivityModel> data);

    }
}
