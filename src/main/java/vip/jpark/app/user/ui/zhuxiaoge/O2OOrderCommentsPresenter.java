package vip.jpark.app.user.ui.zhuxiaoge;

import app.core.lib.base.mvp.IPresenterContract;

/**
 * Empty contract. submitComment exists only on the implementation, which the activity calls.
 */
public interface O2OOrderCommentsPresenter extends IPresenterContract<O2OOrderCommentsView> {
}
