/*
 * Handles a shop user's withdrawal and the two lookups shown beside it: the amount available to
 * withdraw and the most recent withdrawal record. Each method sends one API request and passes a
 * successful result to the attached view. A withdrawal also broadcasts a SearchEvent. The view
 * must be attached before any call, because every method reads mView.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.user.AlipayRecordModel;
import vip.jpark.app.common.event.SearchEvent;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;

/**
 * 提现，以及可提现金额、最近一次提现记录的查询
 */
public final class WithdrawPresenter extends BasePresenter<AlipayRecordView> implements AlipayRecordPresenter {

    @Override
    public void withdraw(String accountIdentity, final String accountName, final String amount) {
        // The shop user id comes from the cached logged-in user rather than from the caller, so
        // only the account fields and amount vary per call.
        String shopId = UserCache.getInstance().getUserId();
        ApiRequest apiRequest = ApiRequest.post("jf-jpark-appstore-web-api/shopKeeper/withdraw");
        apiRequest.setContext(getContext());
        apiRequest.addParam("shopUserId", shopId);
        apiRequest.addParam("accountIdentity", accountIdentity);
        apiRequest.addParam("accountName", accountName);
        apiRequest.addParam("amount", amount);
        // accountPlatform is always sent as 0 regardless of the arguments.
        apiRequest.addParam("accountPlatform", Integer.valueOf(0));
        apiRequest.setContext(mView.getContext());
        apiRequest.withLoading();
        apiRequest.execute(new BaseApiCallback<AlipayRecordModel>() {
            @Override
            public void onSuccess(AlipayRecordModel response) {
                // The event is posted before the view is updated. The view receives the values the
                // user submitted alongside the server's record, so it does not rely on the
                // response echoing them back.
                EventBusUtils.post(new SearchEvent());
                mView.showRecordDetail(response, accountIdentity, accountName, amount);
            }
        });
    }

    @Override
    public void loadAvailableAmount() {
        ApiRequest apiRequest = ApiRequest.get("jf-jpark-appstore-web-api/financial/getAmountAvailableForWithdrawal");
        apiRequest.setContext(mView.getContext());
        apiRequest.execute(new BaseApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A null body is ignored, so the view keeps whatever amount it showed before.
                if (response != null) {
                    mView.showMessage(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the only effect is dismissing any loading dialog bound to the view's
                // context; the view gets no message.
                LoadDialog.dismissLoading(mView.getContext());
            }
        });
    }

    @Override
    public void loadLastWithdrawRecord() {
        // The request carries no parameters; only a non-null record reaches the view.
        ApiRequest apiRequest = ApiRequest.post("jf-jpark-appstore-web-api/shopKeeper/queryLastWithdarReord");
        apiRequest.setContext(mView.getContext());
        apiRequest.execute(new BaseApiCallback<AlipayRecordModel>() {
            @Override
            public void onSuccess(AlipayRecordModel response) {
                if (response != null) {
                    mView.showRecord(response);
                }
            }
        });
    }

}
