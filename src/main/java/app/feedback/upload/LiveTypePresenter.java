/*
 * Fetches every live category through LiveRoomApi and shows the list in LiveTypeView. A null list
 * is treated like a failed request, and both call showError.
 */
package app.feedback.upload;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ContextApiCallback;

import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.live.utils.LiveRoomApi;

public final class LiveTypePresenter extends BasePresenter<LiveTypeView> implements LiveTypeContract {

    public void loadLiveTypes() {
        // The callback is built from mView.getContext() when the request starts, so a view must be
        // attached before loadLiveTypes is called.
        LiveRoomApi.getAllCategories(getContext(), new ContextApiCallback<List<LiveTypeData>>(mView.getContext()) {
            @Override
            public void onError(Throwable t) {
                mView.showError();
            }

            @Override
            public void onSuccess(List<LiveTypeData> result) {
                if (result != null) {
                    mView.showLiveTypes(result);
                } else {
                    mView.showError();
                }
            }
        });
    }
}
