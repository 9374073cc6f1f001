/*
 * Fetches one page of the current user's comments and always reports back to the view. On success
 * it passes the list, on error null, so the list still leaves its loading state.
 */
package vip.jpark.app.user.ui.comment;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import java.util.List;

import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.user.bean.CommentListResp;

public class MyCommentPresenterImpl extends BasePresenter<MyCommentView> implements MyCommentPresenter {

    public void loadComments(int position) {
        ApiRequest apiRequest = ApiRequest.post("example-appstore-web-api/comment/getMyComments");
        apiRequest.setContext(getContext());
        // start is the page value from the fragment (1 first), and each request asks for 10 items.
        apiRequest.addParam("start", position);
        apiRequest.addParam("userId", UserCache.getInstance().getUserId());
        // The error toast is turned off, so failures show only through the page layout's handling
        // of null.
        apiRequest.withoutErrorToast();
        apiRequest.addParam("length", 10);

        apiRequest.execute(new BaseApiCallback<List<CommentListResp>>() {
            @Override
            public void onError(Throwable throwable) {
                mView.showComments(null);
            }

            @Override
            public void onSuccess(List<CommentListResp> objects) {
                mView.showComments(objects);
            }
        });
    }
}
