package vip.jpark.app.user.ui.setting.contract;

import lib.app.core.common.mvp.IPresenterContract;

/**
 * Contract the settings screen's presenter exposes to its SettingView.
 */
public interface SettingPresenter extends IPresenterContract<SettingView> {

}
