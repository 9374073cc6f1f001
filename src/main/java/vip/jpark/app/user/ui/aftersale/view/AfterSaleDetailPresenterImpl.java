/*
 * Backs the after-sale detail screen with three requests: loading one record by id, confirming
 * receipt and revoking the application. Each request carries the presenter's context and uses the
 * JSON server. Results reach the view through showDetail, showLoadError or onSuccess, and the last
 * two requests define no error callback.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.user.bean.AfterSaleDetailData;

public class AfterSaleDetailPresenterImpl extends BasePresenter<AfterSaleDetailView> implements AfterSaleDetailPresenter {

    public void loadDetail(String id) {
        ApiRequest request = ApiRequest.get("demo-shop/afterSale/getById");
        request.setContext(getContext());
        request.addParam("id", id);
        request.useJsonServer();

        request.execute(new BaseApiCallback<AfterSaleDetailData>() {
            @Override
            public void onSuccess(AfterSaleDetailData data) {
                mView.showDetail(data);
            }

            @Override
            public void onError(Throwable error) {
                mView.showLoadError();
            }
        });
    }

    /**
     * Sends the value as the condition parameter of a POST; the view's onSuccess follows only a
     * successful reply.
     */
    public void confirmReceipt(String condition) {
        ApiRequest request = ApiRequest.post("demo-shop/afterSale/confirmReceipt");
        request.setContext(getContext());
        request.addParam("condition", condition);
        request.useJsonServer();

        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onSuccess();
            }
        });
    }

    /**
     * Revocation is a GET keyed by id; on success a toast confirms it before the view is told.
     */
    public void revokeApply(String id) {
        ApiRequest request = ApiRequest.get("demo-shop/afterSale/revocationApply");
        request.setContext(getContext());
        request.addParam("id", id);
        request.useJsonServer();

        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("撤销申请成功");
                mView.onSuccess();
            }
        });
    }
}
