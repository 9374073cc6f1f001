package vip.jpark.app.user.ui.helpcenter;

import core.app.module.base.mvp.IPresenterContract;

/**
 * Ties the help-center presenter to HelpCenterView; it declares no methods of its own.
 */
public interface HelpCenterPresenter extends IPresenterContract<HelpCenterView> {
}
