/*
 * Receives each loaded page of comments, or null when the request failed.
 */
package vip.jpark.app.user.ui.comment;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.user.bean.CommentListResp;

public interface MyCommentView extends IView {
    void showComments(List<CommentListResp> objects);
}
