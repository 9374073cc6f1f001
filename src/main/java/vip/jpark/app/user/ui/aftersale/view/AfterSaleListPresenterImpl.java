/*
 * Serves the after-sale list with paged queries, plus the confirm-receipt and revoke actions
 * launched from list rows. Success of either action calls onRefreshSuccess, which the fragment
 * answers by reloading page 1. Neither action defines an error callback.
 */
package vip.jpark.app.user.ui.aftersale.view;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.user.bean.AfterSaleData;

public class AfterSaleListPresenterImpl extends BasePresenter<AfterSaleListView> implements AfterSaleListPresenter {

    /**
     * Requests pages of 10 starting at the given page number; the default error toast is off, so a
     * failure reaches the user only through onLoadFailed.
     */
    public void loadList(int page) {
        ApiRequest request = ApiRequest.get("demo-shop/afterSale/queryList");
        request.setContext(getContext());
        request.addParam("pageNo", page);
        request.useJsonServer();
        request.setShowErrorToast(false);
        request.addParam("pageSize", 10);
        request.execute(new BaseApiCallback<List<AfterSaleData>>() {
            @Override
            public void onSuccess(List<AfterSaleData> data) {
                mView.showList(data);
            }

            @Override
            public void onError(Throwable error) {
                mView.onLoadFailed();
            }
        });
    }

    /**
     * Posts the value as condition; the list fragment passes the record id here.
     */
    public void confirmReceipt(String condition) {
        ApiRequest request = ApiRequest.post("demo-shop/afterSale/confirmReceipt");
        request.setContext(getContext());
        request.addParam("condition", condition);
        request.useJsonServer();

        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onRefreshSuccess();
            }
        });
    }

    public void revokeApply(String id) {
        ApiRequest request = ApiRequest.get("demo-shop/afterSale/revocationApply");
        request.setContext(getContext());
        request.addParam("id", id);
        request.useJsonServer();

        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("撤销申请成功");
                mView.onRefreshSuccess();
            }
        });
    }
}
