/*
 * Binds LiveTypePresenter to LiveTypeView, with no extra methods.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface LiveTypeContract extends IPresenterContract<LiveTypeView> {
}
