/*
 * Loads a paged order list for the current shop user, and single order details, for OrderListView.
 * loadOrderList posts a JSON body and routes the result to showOrderList or showError.
 * loadOrderDetail sends a GET with the cached token.
 */
package vip.jpark.app.user.ui.order.mvp;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.user.bean.order.OrderDetailModel;

public class OrderListPresenter extends BasePresenter<OrderListView> implements OrderListContract {
    public void loadOrderDetail(String headId) {
        String token = UserCache.getInstance().getString("token");
        String url = "shop-appstore-web-api/order/detial";
        ApiRequest request = ApiRequest.get(url);
        request.setContext(getContext());
        request.useJsonServer();
        request.withLoading();
        request.addParam("headId", headId);
        request.addParam("token", token);
        // Only success is handled here, unlike the detail presenter, so a failed load leaves the
        // view without a callback.
        request.execute(new BaseApiCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel info) {
                mView.showOrderDetail(info);
            }
        });
    }

    public void loadOrderList(String status, int start, int length, int type, boolean isRecruit) {
        // All six values go into one JSON body. shopUserId comes from the cached shop id rather
        // than from a parameter, and start and length pass through unchanged as paging values.
        String shopId = UserCache.getInstance().getShopId();
        JsonObject param = new JsonObject();
        param.addProperty("shopUserId", shopId);
        param.addProperty("status", status);
        param.addProperty("start", start);
        param.addProperty("length", length);
        param.addProperty("type", type);
        param.addProperty("isRecruit", isRecruit);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());

        ApiRequest request = ApiRequest.post("shop-appstore-web-api/order/queryMyOrder");
        request.setContext(getContext());
        request.setBody(body);
        // The callback expects a list of OrderModel, and any error goes to showError.
        request.execute(new BaseApiCallback<List<OrderModel>>() {

            @Override
            public void onError(Throwable e) {
                mView.showError();
            }

            @Override
            public void onSuccess(List<OrderModel> orderInfo) {
                mView.showOrderList(orderInfo);
            }
        });
    }
}
