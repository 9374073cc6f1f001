/*
 * Binds CategoryPresenter to CategoryView, adding nothing to IPresenterContract.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface CategoryContract extends IPresenterContract<CategoryView> {
}
