/*
 * Presenter contract for the comment list, bound to MyCommentView.
 */
package vip.jpark.app.user.ui.comment;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface MyCommentPresenter extends IPresenterContract<MyCommentView> {
}
