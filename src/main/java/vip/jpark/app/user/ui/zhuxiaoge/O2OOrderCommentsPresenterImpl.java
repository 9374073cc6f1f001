/*
 * Builds a comment request from the worker, order id, rating and selected tags, posts it, and on
 * success tells the view to report success.
 */
package vip.jpark.app.user.ui.zhuxiaoge;

import java.util.List;

import app.api.ApiRequest;
import app.api.ContextApiCallback;
import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.O2OWorkerBean;
import vip.jpark.app.user.bean.order.O2OCommentsReqBean;

public final class O2OOrderCommentsPresenterImpl extends BasePresenter<O2OOrderCommentsView> implements O2OOrderCommentsPresenter {

    public void submitComment(O2OWorkerBean worker, String orderId, float score, List<String> tags) {
        O2OCommentsReqBean bean = new O2OCommentsReqBean();
        // A null worker sends a null user id instead of throwing.
        bean.setUserId(worker == null ? null : worker.getId());
        bean.setOrderHeadId(orderId);
        // The cast drops the fraction, so 4.5 is sent as "4" and 0.5 as "0".
        bean.setScore(String.valueOf((int)score));
        bean.setLabelList(tags);

        ApiRequest request = ApiRequest.post("example-app-web-api/commentRecord/save");
        request.setContext(getContext());
        request.setBodyObject(bean);
        // Only onSuccess is overridden here; any other outcome is handled by ContextApiCallback.
        request.execute(new ContextApiCallback<Object>(mView.getContext()){
            @Override
            public void onSuccess(Object object) {
                mView.onCommentSuccess();
            }
        });
    }
}
