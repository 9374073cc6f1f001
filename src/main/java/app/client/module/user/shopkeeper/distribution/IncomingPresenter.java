/*
 * Loads pages of the user's funds records and passes them to IncomingView, with null standing for
 * a failed request.
 */
package app.client.module.user.shopkeeper.distribution;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.user.DisIncomingItem;

public final class IncomingPresenter extends BasePresenter<IncomingView> implements IncomingContract {
    /**
     * start, the type filter and the time range are sent unchanged with a fixed page length of 10
     * and no loading indicator, so the caller decides which page to ask for next.
     */
    public void loadFundsRecord(int start, String type, String startTime, String endTime) {
        ApiRequest request = ApiRequest.get("jf-demoshop-appstore-web-api/user/getUserFundsRecord");
        request.setContext(getContext());
        request.addParam("start", Integer.valueOf(start));
        request.addParam("startTime", startTime);
        request.addParam("endTime", endTime);
        request.addParam("type", type);
        request.setShowLoading(false);
        request.addParam("length", 10);

        request.execute(new BaseApiCallback<List<DisIncomingItem>>() {
            @Override
            public void onSuccess(List<DisIncomingItem> response) {
                mView.showIncomingList(response);
            }

            @Override
            public void onError(Throwable e) {
                // Errors arrive as a null list rather than an empty one, which lets the view tell
                // a failed load apart from a page with no records.
                mView.showIncomingList(null);
            }
        });
    }
}
