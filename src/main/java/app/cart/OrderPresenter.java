/*
 * Backs the order confirmation screen. It loads the default address, deductible amount, unused
 * coupons, default invoice and delivery methods, and places orders either as a single-item buy or
 * from cart ids. The two order methods build a Gson JsonObject, wrap it as an application/json
 * OkHttp body and post it. Both send a successful non-null result through handleBuyResult, which
 * picks the next step from the returned amount. Each order body also carries the token read from
 * UserCache at call time.
 */
package app.cart;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;
import app.mall.OrderConfirmPresenter;
import app.mall.OrderConfirmView;
import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.route.RouteNavigator;

import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.DeliveryModel;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.JMoneyModel;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.bean.NowBuyModel;

public class OrderPresenter extends BasePresenter<OrderConfirmView> implements OrderConfirmPresenter {
    @Override
    public void loadDefaultAddress(Long userId) {
        ApiRequest r = ApiRequest.post("acme-shop-appstore-web-api/user/getUserDefaultShippingAddress");
        r.setContext(getContext());
        r.execute(new BaseApiCallback<List<AddressListInfo>>() {
            @Override
            public void onSuccess(List<AddressListInfo> data) {
                if (data == null || data.isEmpty()) {
                    mView.showAddress(null);
                } else {
                    // Only the first address in the list is shown; a null or empty list passes
                    // null to showAddress.
                    mView.showAddress(data.get(0));
                }
            }
        });
    }

    @Override
    public void loadJAmount(String price) {
        ApiRequest request = ApiRequest.get("acme-shop-app-web-api/user/getJAmonnt");
        request.addParam("orderTotalMoney", price);
        request.setContext(getContext());
        request.execute(new BaseApiCallback<JMoneyModel>() {
                            @Override
                            public void onSuccess(JMoneyModel data) {
                                if (data != null) {
                                    mView.showMoney(data);

                                }
                            }
                        }
        );
    }

    @Override
    public void loadCoupons(Map<String, String> mapPh) {
        ApiRequest request = ApiRequest.post("acme-shop-app-web-api/coupon/listCouponNotUseByGoodsIds");
        request.setContext(getContext());
        // The map is posted as the body exactly as given, so its entries alone define which goods
        // the unused coupons are listed for.
        request.setBodyObject(mapPh);
        request.execute(new BaseApiCallback<List<CouponItem>>() {
            @Override
            public void onSuccess(List<CouponItem> list) {
                if (list != null) {
                    mView.showCouponList(list);
                }
            }
        });
    }

    @Override
    public void buyNow(CouponItem item,
                       String buyMsg,
                       Long setId,
                       int quantity,
                       int source,
                       Long skuUId,
                       String sku,
                       String periodsNo,
                       Long addressId,
                       String time,
                       int expressType,
                       String invoiceId,
                       int activityType,
                       String groupNo,
                       int orderActType,
                       String deductibleAmount,
                       String key,
                       String roomId,
                       String expressMethodId) {

        JsonObject body = new JsonObject();
        // couponNo is sent only when a coupon item is given; a null item omits the key.
        if (item != null) {
            body.addProperty("couponNo", item.couponNo);
        }
        // setId is sent as actId, source as actType, skuUId as skuId and sku as propsel.
        body.addProperty("actId", setId);
        body.addProperty("orderNote", buyMsg);
        body.addProperty("num", quantity);
        body.addProperty("actType", source);
        body.addProperty("skuId", skuUId);
        body.addProperty("propsel", sku);
        body.addProperty("orderSource", "android");
        // addressId is unboxed for the comparison, so a null value throws NullPointerException,
        // and 0 leaves the key out.
        if (addressId != 0) {
            body.addProperty("addressId", addressId);
        }
        if (StringUtils.isNotEmpty(periodsNo)) {
            body.addProperty("periodsNo", periodsNo);
        }

        if (StringUtils.isNotEmpty(expressMethodId)) {
            body.addProperty("expressMethodId", expressMethodId);
        }
        body.addProperty("jpToken", UserCache.getInstance().getToken());
        body.addProperty("activityType", orderActType);
        body.addProperty("deductibleAmount", deductibleAmount);

        body.addProperty("serviceTime", time);
        body.addProperty("expressType", expressType);
        if (StringUtils.isNotEmpty(invoiceId)) {
            body.addProperty("invoiceId", invoiceId);
        }

        // activityType, when nonzero, is sent under the key activityId, while orderActType fills
        // the activityType key above.
        if (activityType != 0) {
            body.addProperty("activityId",activityType);
        }
        body.addProperty("key", key);
        body.addProperty("roomId", roomId);
        if (StringUtils.isNotEmpty(groupNo)) {
            body.addProperty("groupNo", groupNo);
        }
        // The Gson object is serialized once here and posted as JSON together with useJsonServer.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        ApiRequest r = ApiRequest.post("acme-shop-mall/order/buynow");
        r.setContext(getContext());
        r.setBody(requestBody);
        r.useJsonServer();

        r.execute(new ContextApiCallback<NowBuyModel>(mView.getContext()) {
            @Override
            public void onSuccess(NowBuyModel data) {
                if (data != null) {
                    // Only a non-null result is passed on; a null success body leaves the screen
                    // unchanged.
                    handleBuyResult(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mView.showError();
            }
        });
    }

    @Override
    public void submitOrder(
                            CouponItem item,
                            String buyMsg,
                            Long addressId,
                            String time,
                            int expressType,
                            String invoiceId,
                            String deductibleAmount,
                            String key,
                            String expressMethodId) {

        JsonObject body = new JsonObject();
        JsonArray cartIds = new JsonArray();
        // buyMsg is split on commas into the cartIds array; for example, "12,34" gives
        // ["12","34"]. An empty string gives one empty id, and a null buyMsg throws before any
        // request is made.
        String[] strings = buyMsg.split(",");
        for (int i = 0; i < strings.length; i++) {
            cartIds.add(strings[i]);
        }
        body.add("cartIds", cartIds);
        if (item != null) {
            body.addProperty("couponNo", item.couponNo);
        }
        // Unlike buyNow, addressId is always added, and Gson writes a null value as JSON null.
        body.addProperty("addressId", addressId);
        body.addProperty("jpToken", UserCache.getInstance().getToken());
        body.addProperty("serviceTime", time);
        body.addProperty("orderSource", "android");


        body.addProperty("expressType", expressType);
        body.addProperty("deductibleAmount", deductibleAmount);

        body.addProperty("key", key);
        if (StringUtils.isNotEmpty(expressMethodId)) {
            body.addProperty("expressMethodId", expressMethodId);
        }

        if (StringUtils.isNotEmpty(invoiceId)) {
            body.addProperty("invoiceId", invoiceId);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        ApiRequest r = ApiRequest.post("acme-shop-mall/order/submitorder");
        r.setContext(getContext());
        r.useJsonServer();
        r.setBody(requestBody);
        r.execute(new ContextApiCallback<NowBuyModel>(mView.getContext()) {
            @Override
            public void onSuccess(NowBuyModel data) {
                if (data != null) {
                    handleBuyResult(data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mView.showError();
            }
        });
    }

    /**
     * new BigDecimal parses item.amount, and toString keeps its scale, so only a zero written with
     * two decimals matches. For example, "0.00" opens the pay-success route with the amount, a
     * payment label and order type -1. "0" or "0.0" print as written and go to showNowBuy. A null
     * or non-numeric amount throws from the BigDecimal constructor.
     */
    public void handleBuyResult(NowBuyModel item) {
        // 0元支付
        String amount = new BigDecimal(item.amount).toString();
        if (amount.equals("0.00")) {
            Bundle data = new Bundle();
            data.putString("flag_total_price", item.amount);
            data.putString("flag_pay_type", "0元支付");
            data.putInt("flag_order_type", -1);
            RouteNavigator.openWithBundle("/module_mall/pay_succ", data);
        } else {
            mView.showNowBuy(item);
        }
    }

    @Override
    public void loadInvoice() {
        ApiRequest request = ApiRequest.get("acme-shop-app-web-api/invoice/queryDefault");
        request.setContext(getContext());
        request.execute(new BaseApiCallback<InvoiceModelItem>() {
            @Override
            public void onSuccess(InvoiceModelItem data) {
                if (data != null) {
                    mView.showInvoice(data);
                }
            }
        });
    }

    @Override
    public void loadDeliveryMethods() {
        ApiRequest request = ApiRequest.get("acme-shop-app-web-api/deliveryMethod/findList");
        request.setContext(getContext());
        // The list is requested with status fixed at 1, and a null result is not shown.
        request.addParam("status", 1);
        request.execute(new BaseApiCallback<List<DeliveryModel>>() {
            @Override
            public void onSuccess(List<DeliveryModel> data) {
                if (data != null) {
                    mView.showDeliveries(data);
                }
            }
        });
    }
}
