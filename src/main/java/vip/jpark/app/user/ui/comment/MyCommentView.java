package vip.jpark.app.user.ui.comment;

import java.util.List;

import lib.app.core.common.mvp.IView;

import vip.jpark.app.user.bean.CommentListResp;

/**
 * Receives one page of comments, or null when loading failed.
 */
public interface MyCommentView extends IView {
    void showComments(List<CommentListResp> objects);
}
