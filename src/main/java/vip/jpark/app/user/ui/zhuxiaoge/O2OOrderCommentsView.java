/*
 * View side of the comment screen; the presenter calls onCommentSuccess once the comment has been
 * saved.
 */
package vip.jpark.app.user.ui.zhuxiaoge;

import vip.jpark.app.baseui.ui.base.IView;

public interface O2OOrderCommentsView extends IView {
    void onCommentSuccess();
}
