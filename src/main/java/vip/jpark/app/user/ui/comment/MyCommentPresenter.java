package vip.jpark.app.user.ui.comment;

import lib.app.core.common.mvp.IPresenterContract;

/**
 * Presenter contract for the comment list, adding nothing to the base.
 */
public interface MyCommentPresenter extends IPresenterContract<MyCommentView> {
}
