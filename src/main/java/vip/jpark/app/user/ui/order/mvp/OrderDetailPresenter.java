/*
 * Drives the order detail screen. It loads the detail, saves invoice and address choices, cancels
 * an order or confirms receipt, fetches the default shipping address and settles a zero tail
 * amount. Each method builds one ApiRequest, executes it and reports back through OrderDetailView.
 * cancelOrder and payZeroTailAmount reload the detail on success so the screen reflects the new
 * state.
 */
package vip.jpark.app.user.ui.order.mvp;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;

import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.user.bean.order.OrderDetailModel;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> implements OrderDetailContract {
    public void loadOrderDetail(String headId) {
        // The cached login token is sent as a query parameter alongside headId.
        String token = UserCache.getInstance().getString("token");
        String url = "shop-appstore-web-api/order/detial";
        ApiRequest request = ApiRequest.get(url);
        request.setContext(getContext());
        request.useJsonServer();
        request.withLoading();
        request.addParam("headId", headId);
        request.addParam("token", token);
        request.execute(new BaseApiCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel model) {
                mView.showOrderDetail(model);
                // showContent is reached only after a successful load; failures go to
                // showLoadError instead.
                showContent();
            }

            @Override
            public void onError(Throwable e) {
                mView.showLoadError();
            }
        });
    }

    public void saveInvoiceAndAddress(String id, String addressId) {
        String url = "shop-appstore-web-api/order/saveInvoiceAndAddress";
        ApiRequest request = ApiRequest.post(url);
        request.setContext(getContext());
        // These parameters do not go through the JSON server, and only success is handled, so a
        // failure gives the view no callback.
        request.withLoading();

        request.addParam("id", id);
        request.addParam("addressId", addressId);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                mView.onSaveSuccess();
            }
        });
    }

    public void cancelOrder(final String remark, final String orderId, String orderNo) {
        JsonObject param = new JsonObject();
        // A remark means the order is cancelled (status 5); without one, receipt is confirmed (status 4)
        if (!TextUtils.isEmpty(remark)) {
            param.addProperty("status", "5");
            param.addProperty("remark", remark);
        } else {
            param.addProperty("status", "4");
        }
        param.addProperty("orderId", orderId);
        param.addProperty("orderNo", orderNo);
        // The JSON object is sent as the raw request body rather than as separate parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());

        ApiRequest request = ApiRequest.post("shop-mall/order/cancellationOfOrder");
        request.setContext(getContext());
        request.useJsonServer();
        request.setBody(body);
        // This callback takes the view's context rather than the presenter's.
        request.execute(new ContextApiCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object obj) {
                // An empty remark, for example, yields the confirm-receipt toast, which matches
                // status 4 above.
                String msg = TextUtils.isEmpty(remark) ? "您已确认收货" : "取消订单成功";
                ToastUtils.show(msg);
                // The reload passes orderId as the headId parameter.
                loadOrderDetail(orderId);
            }
        });
    }

    public void loadDefaultAddress() {
        String url = "shop-appstore-web-api/user/getUserDefaultShippingAddress";
        ApiRequest request = ApiRequest.post(url);
        request.setContext(getContext());
        request.execute(new BaseApiCallback<List<AddressListInfo>>() {
            @Override
            public void onSuccess(List<AddressListInfo> shippingAddressInfo) {
                // A null or empty list yields showDefaultAddress(null); otherwise only the first
                // entry is shown, even when two or more addresses come back.
                if (shippingAddressInfo == null || shippingAddressInfo.isEmpty()) {
                    mView.showDefaultAddress(null);
                } else {
                    mView.showDefaultAddress(shippingAddressInfo.get(0));
                }
            }
        });
    }

    public void payZeroTailAmount(final String customizeId) {
        String url = "shop-appstore-web-api/customize/payZeroTailAmount";
        ApiRequest request = ApiRequest.get(url);
        request.setContext(getContext());
        request.withLoading();
        request.addParam("customizeId", customizeId);
        request.execute(new BaseApiCallback<Object>() {

            @Override
            public void onSuccess(Object o) {
                // Reloads the detail with customizeId passed as the headId so the paid state
                // appears.
                loadOrderDetail(customizeId);
            }
        });
    }

}
