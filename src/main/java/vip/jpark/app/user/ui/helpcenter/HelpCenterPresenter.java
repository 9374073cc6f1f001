package vip.jpark.app.user.ui.helpcenter;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Contract binding the help-center presenter to HelpCenterView; it adds no methods.
 */
public interface HelpCenterPresenter extends IPresenterContract<HelpCenterView> {
}
