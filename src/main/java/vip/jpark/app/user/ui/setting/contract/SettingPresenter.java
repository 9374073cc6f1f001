/*
 * Presenter contract for the settings screen, bound to a SettingView.
 */
package vip.jpark.app.user.ui.setting.contract;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface SettingPresenter extends IPresenterContract<SettingView> {

}
