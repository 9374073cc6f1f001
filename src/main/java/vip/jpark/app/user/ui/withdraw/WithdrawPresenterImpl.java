/*
 * Loads the two paged withdrawal lists used by the withdraw screens. Each is an asynchronous
 * request with error toasts turned off and a fixed page size of 20. Results go back through
 * mView.showRecords. Both error paths send null, so the view still receives a call when a request
 * fails.
 */
package vip.jpark.app.user.ui.withdraw;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.user.AccountItemModel;
import vip.jpark.app.common.bean.user.AlipayRecordModel;

public final class WithdrawPresenterImpl extends BasePresenter<WithdrawView> implements WithdrawPresenter {

    /**
     * 加载提现记录
     */
    public void loadRecords(int page) {
        // pageIndex is the page number from the container, starting at 1. pageSize must stay equal
        // to the 20 set in AccountRecordActivity.
        ApiRequest.get("demo-appstore-web-api/shopKeeper/getWithdarReord")
                .setContext(getContext())
                .addParam("pageIndex", page)
                .addParam("pageSize", 20)
                .setShowErrorToast(false)
                .execute(new BaseApiCallback<List<AlipayRecordModel>>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.showRecords(null);
                    }

                    @Override
                    public void onSuccess(List<AlipayRecordModel> result) {
                        mView.showRecords(result);
                    }
                });

    }

    /**
     * The page number is sent as start, and 20 is sent as length.
     */
    public void loadAccountFlow(int page) {
        ApiRequest.post("demo-appstore-web-api/user/getWithdrawalsRecordList")
                .setContext(getContext())
                .addParam("start", page)
                .addParam("length", 20)
                .setShowErrorToast(false)
                .execute(new BaseApiCallback<List<AccountItemModel>>() {
                    @Override
                    public void onError(Throwable t) {
                        // The account flow failure reuses showRecords with null, the same as the
                        // records list does.
                        mView.showRecords(null);

                    }

                    @Override
                    public void onSuccess(List<AccountItemModel> result) {
                    }
                });

    }

}
