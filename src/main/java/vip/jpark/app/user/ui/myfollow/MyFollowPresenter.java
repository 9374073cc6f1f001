/*
 * Sends the two network requests behind the follow list and routes each result back to the view.
 * loadPage fetches one page and calls showList on success or onLoadError on failure. cancelFollow
 * posts one id or several comma-joined ids. On success it shows a toast and calls onSuccess, which
 * makes the fragment reload. Failures of a cancel are left to BaseApiCallback's own handling.
 */
package vip.jpark.app.user.ui.myfollow;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.resource.StringIds;

import vip.jpark.app.common.bean.CaptureFollowResp;
import vip.jpark.app.common.uitls.ToastUtils;

/*
 * 我的关注
 * */
public class MyFollowPresenter extends BasePresenter<MyFollowView> implements MyFollowViewContract {

    /*
     * 获取关注列表
     * */
    public void loadPage(int page) {
        ApiRequest request = ApiRequest.get("example-appstore-web-api/contentNumber/myAttentionContentNumbers");
        // Load failures reach the view through onError instead of a toast.
        request.withoutErrorToast();
        request.setContext(getContext());
        request.addParam("pageNum", page);
        // Pages hold 10 rows; pageNum comes straight from the caller, which is 1 for a reload.
        request.addParam("pageSize", 10);
        request.execute(new BaseApiCallback<List<CaptureFollowResp>>() {

            @Override
            public void onError(Throwable t) {
                mView.onLoadError();
            }

            @Override
            public void onSuccess(List<CaptureFollowResp> data) {
                mView.showList(data);
            }
        });
    }

    /*
     * 取消关注
     * */
    public void cancelFollow(String id) {
        ApiRequest request = ApiRequest.post("example-appstore-web-api/liveroom/cancleLiveAttentionByIds");
        request.setContext(getContext());
        request.asFormUrlEncoded();
        // Either a single id or a comma-joined list, as built by the fragment.
        request.addParam("ids", id);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(mView.getContext().getString(StringIds.cancel_follow_succ));
                mView.onSuccess();
            }
        });
    }
}
