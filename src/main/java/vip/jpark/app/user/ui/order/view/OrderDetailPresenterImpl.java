/*
 * Presenter that calls the order web API for one order, identified by its head id, and reports to
 * the attached view. Cancelling posts the id as a map body and then calls onOrderCancelled, while
 * loading fetches the detail and hands it to showOrderItem. Requests take the presenter's context,
 * but callbacks are built from mView's context, so a view must be attached before either call.
 */
package vip.jpark.app.user.ui.order.view;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.ContextApiCallback;

import vip.jpark.app.user.bean.order.O2OOrderItem;

public final class OrderDetailPresenterImpl extends BasePresenter<OrderDetailView> implements OrderDetailPresenter {

    public void cancelOrder(String headId) {
        ApiRequest request = ApiRequest.post("demo-app-web-api/order/cancel");
        request.setContext(getContext());
        request.asMapBody();
        request.addParam("headId", headId);
        request.execute(new ContextApiCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object o) {
                // Reached only through onSuccess, and the response body is ignored.
                mView.onOrderCancelled();
            }
        });
    }


    public void loadOrderDetail(String headId) {
        ApiRequest request = ApiRequest.get("demo-app-web-api/order/detail");
        request.setContext(getContext());
        request.addParam("headId", headId);
        request.execute(new ContextApiCallback<O2OOrderItem>(mView.getContext()) {
            @Override
            public void onSuccess(O2OOrderItem object) {
                // A null detail leaves the view untouched, with no showOrderItem call.
                if(object != null){
                    mView.showOrderItem(object);
                }
            }
        });
    }

}
