/*
 * Requests payment parameters from the server for the order on screen. The Alipay request returns
 * PayData, which goes to the view's showPayInfo, and the view then runs the SDK. The WeChat
 * request returns a WXModel, which this presenter turns directly into a PayReq for the WeChat app.
 * The WeChat outcome is not returned here; the activity listens for it as a broadcast. Failures of
 * either request go to the view's onRequestError.
 */
package vip.jpark.app.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.ContextApiCallback;

import vip.jpark.app.common.bean.PayData;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ToastUtils;

public class PayPresenter extends BasePresenter<PayView> implements PayContract {


    /**
     * @param payId        支付id
     * @param orderMoney   支付金额
     */
    public void requestAliPay(String payId, String orderMoney) {
        // This is a GET request. Its payName is always the fixed course name, whatever goods name
        // the screen has.
        ApiRequest api = ApiRequest.get("jf-jpark-mall/alipay/aliAppPay");
        api.setContext(getContext());
        api.addParam("orderId", payId);
        api.addParam("payAmount", orderMoney);
        api.addParam("payName", "购买J.PARK线上课程");
        api.addParam("orderType", "course");
        api.addParam("source", "1");
        // The callback is tied to the view's context. Success hands the server's order data to the
        // view unchanged.
        api.execute(new ContextApiCallback<PayData>(mView.getContext()) {
            @Override
            public void onSuccess(PayData payData) {
                mView.showPayInfo(payData);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.onRequestError();
            }
        });
    }

    public void requestWxPay(String payId, String orderMoney, String goodsName, String payCode) {
        ApiRequest api = ApiRequest.post("jf-jpark-mall/weixin/wxAppPrePay");
        api.setContext(getContext());
        // The WeChat request is a POST sent as a form-encoded body, with the same order, amount,
        // type and source fields as the Alipay request.
        api.asFormUrlEncoded();
        api.addParam("orderId", payId);
        api.addParam("payAmount", orderMoney);
        api.addParam("payName", goodsName);
        api.addParam("orderType", "course");
        api.addParam("source", "1");
        api.execute(new ContextApiCallback<WXModel>(mView.getContext()) {
            @Override
            public void onSuccess(WXModel wxModel) {
                // A null model ends the flow quietly, without showing a message.
                if (wxModel == null) {
                    return;
                }
                // The app id comes from the server response, so the SDK handle is built per
                // request.
                IWXAPI api = WXAPIFactory.createWXAPI(mView.getContext(), wxModel.appid);
                if (!api.isWXAppInstalled()) {
                    ToastUtils.show("未检测到微信，请查看是否安装微信");
                    return;
                }

                // Payment goes ahead only when the installed app reports a supported API level at
                // or above this threshold; otherwise the user is asked to upgrade.
                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                if (isPaySupported) {
                    try {
                        PayReq request = new PayReq();
                        request.appId = wxModel.appid;
                        request.partnerId = wxModel.partnerid;
                        request.prepayId = wxModel.prepayid;
                        request.nonceStr = wxModel.noncestr;
                        request.timeStamp = wxModel.timestamp;
                        // The package value is the fixed string "Sign=WXPay". Every other request
                        // field is copied from the server response.
                        request.packageValue = "Sign=WXPay";
                        request.sign = wxModel.sign;
                        // The app id is registered with the SDK before the request is sent.
                        api.registerApp(request.appId);
                        api.sendReq(request);
                    } catch (Exception e) {
                        ToastUtils.show("支付失败，请重试");
                        Logger.logDebug("PayDebug", "异常：" + e.getMessage());
                    }
                } else {
                    ToastUtils.show("当前微信版本不支持支付,请先升级.");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                mView.onRequestError();
            }
        });
    }
}
