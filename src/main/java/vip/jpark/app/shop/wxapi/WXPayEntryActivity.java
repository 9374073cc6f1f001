/*
 * Receives the WeChat SDK callback that reports a payment result, passes it on to the rest of the
 * app, then closes. onCreate and onNewIntent both hand the incoming intent to an IWXAPI built from
 * the configured app id, and that API calls back into onReq or onResp on this handler. onResp
 * first sends a package-scoped broadcast with the raw error code. For pay responses only, it then
 * shows a toast, and on success or cancel it also posts a local broadcast; the activity finishes
 * after every response.
 */
package vip.jpark.app.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.ToastUtils;

/**
 * 微信支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it already being set when a later intent arrives.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
        wxApi.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery, so later reads see this
        // result rather than the intent that first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Sent for every response type, before the type check, so receivers of this action get the
        // error code even for non-payment callbacks; setPackage limits delivery to this app's
        // package.
        Intent mIntent = new Intent("lawuuser.wxcallback");
        mIntent.putExtra("WXPAY", resp.errCode);
        mIntent.setPackage(getPackageName());
        sendBroadcast(mIntent);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // An error code of 0 is success and -2 is a user cancel; any other code falls to
                // the generic failure toast and sends no local broadcast.
                case 0:
                    ToastUtils.show("支付成功");
                    try {
                        Intent Intent1 = new Intent(AppConstants.actionWxSuccess );
                        LocalBroadcastManager.getInstance(WXPayEntryActivity.this).sendBroadcast(Intent1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -2:
                    ToastUtils.show("取消支付");
                    Intent Intent1 = new Intent(AppConstants.actionWxFail );
                    LocalBroadcastManager.getInstance(WXPayEntryActivity.this).sendBroadcast(Intent1);
                    break;
                default:
                    ToastUtils.show("支付失败,请检查是否已经登录微信!");
                    break;
            }
        }
        // Runs for every response, payment or not, so this screen never stays open after the SDK
        // callback.
        finish();
    }
}
