/*
 * Fetches shipment tracking for an express id and hands the result to a LogisticsView.
 * queryLogistics picks one of two endpoints by type and builds the request and its callback inside
 * the branch. It then executes once after the branch. Both paths show a loading indicator and
 * report errors through onLoadFailed.
 */
package vip.jpark.app.user.ui.order.mvp;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.user.bean.order.MallLogisticsModel;

public class LogisticsPresenter extends BasePresenter<LogisticsView> implements LogisticsContract {
    // Type 1 queries the mall express service; any other type queries the gem shipping logistics
    public void queryLogistics(String expressId, int type) {
        ApiRequest request;
        BaseApiCallback<MallLogisticsModel> callback;
        if (type == 1) {
            request = ApiRequest.post("shop-mall/express/queryExpress");
            // Only the mall branch routes to the JSON server; the other branch uses a GET on the
            // request's default server.
            request.useJsonServer();
            request.setContext(getContext());
            request.withLoading();
            request.addParam("expressId", expressId);
            callback = new BaseApiCallback<MallLogisticsModel>() {
                @Override
                public void onSuccess(MallLogisticsModel mallLogisticsModel) {
                    // A null model from the mall service is dropped without a callback, which
                    // leaves the view unchanged.
                    if (mallLogisticsModel != null) {
                        mView.showLogistics(mallLogisticsModel);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.onLoadFailed();
                }
            };
        }else {
            request = ApiRequest.get("shop-appstore-web-api/customize/getSendGemLogistics");
            request.setContext(getContext());
            request.withLoading();
            request.addParam("expressId", expressId);
            callback = new BaseApiCallback<MallLogisticsModel>() {
                @Override
                public void onSuccess(MallLogisticsModel info) {
                    mView.showLogistics(info);
                }

                @Override
                public void onError(Throwable e) {
                    mView.onLoadFailed();
                }
            };
        }
        // Both branches share this call, so any new type must assign both request and callback
        // before it reaches here.
        request.execute(callback);
    }
}
