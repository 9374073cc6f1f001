/*
 * Presenter contract tied to O2OOrderCommentsView that adds no methods of its own.
 */
package vip.jpark.app.user.ui.zhuxiaoge;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface O2OOrderCommentsPresenter extends IPresenterContract<O2OOrderCommentsView> {
}
