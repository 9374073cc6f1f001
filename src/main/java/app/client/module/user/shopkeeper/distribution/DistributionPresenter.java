/*
 * Loads the shopkeeper's distribution user list one page at a time and updates a single
 * distribution user, reporting both results to DistributionView. loadDistributionList sends a GET
 * with paging and filter parameters and always answers the view, passing null on failure.
 * updateDistributionUser posts a user id and tells the view which row index succeeded. Both
 * callbacks dereference mView from BasePresenter, so the view has to be attached when a response
 * arrives.
 */
package app.client.module.user.shopkeeper.distribution;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.user.DisRecomItem;

public final class DistributionPresenter extends BasePresenter<DistributionView> implements DistributionContract {
    /**
     * Page size is fixed at 10 through "length". start, type and both time bounds are sent
     * unchanged, so the caller owns the paging offset. The request runs without a loading
     * indicator.
     */
    public void loadDistributionList(int start, String type, String startTime, String endTime) {
        ApiRequest request = ApiRequest.get("jf-demoshop-appstore-web-api/user/getDistributionUserList");
        request.setContext(getContext());
        request.addParam("start", Integer.valueOf(start));
        request.addParam("startTime", startTime);
        request.addParam("endTime", endTime);
        request.addParam("type", type);
        request.setShowLoading(false);
        request.addParam("length", 10);

        request.execute(new BaseApiCallback<List<DisRecomItem>>() {
            @Override
            public void onSuccess(List<DisRecomItem> response) {
                mView.showDistributionList(response);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request reaches the view as a null list, so showDistributionList has to
                // treat null as the error case, distinct from an empty page.
                mView.showDistributionList(null);
            }
        });
    }

    /**
     * index is never sent to the server; it is captured as final by the anonymous callback only to
     * tell the view which row changed. Unlike the list load, this shows a loading indicator and
     * takes its context from the view.
     */
    public void updateDistributionUser(final int index, String userId) {
        ApiRequest request = ApiRequest.post("jf-demoshop-appstore-web-api/user/updateDistributionUser");
        request.addParam("userId", userId);
        request.setContext(mView.getContext());
        request.withLoading();

        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Only success reaches the view: this callback overrides no onError, so a failed
                // update produces no onUserUpdated call.
                mView.onUserUpdated(index);
            }
        });
    }
}
