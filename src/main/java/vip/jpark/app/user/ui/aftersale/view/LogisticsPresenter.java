package vip.jpark.app.user.ui.aftersale.view;

import app.core.base.common.mvp.IPresenterContract;

public interface LogisticsPresenter extends IPresenterContract<LogisticsView> {

}
