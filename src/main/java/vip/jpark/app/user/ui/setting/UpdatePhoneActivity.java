/*
 * Runs the screen for changing the account phone number. The "key" intent extra is read first and
 * later sent along with the change request. Both buttons check the typed phone before any request:
 * the code button then sends an SMS code and starts a countdown on itself, and confirm also needs
 * the code before posting the change. On success the new phone is saved, the stored token is
 * blanked and the user is sent to login. The countdown is cancelled when the activity is
 * destroyed.
 */
package vip.jpark.app.user.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.net.model.RequestParams;
import app.route.RouteNavigator;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.SmsCodeCountdown;
import vip.jpark.app.common.widget.StatusBarHelper;

public class UpdatePhoneActivity extends BaseMvpActivity implements View.OnClickListener {

    private EditText phoneEditText;

    private EditText verifyCodeEditText;

    private TextView confirmTextView;

    private TextView getCodeTextView;

    private SmsCodeCountdown countDownHelper;

    private String modifyKey;

    @Override
    public void getIntentData() {
        // Null when the extra is absent; it is passed on unchanged as modifyPhoneKey.
        modifyKey = getIntent().getStringExtra("key");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_update_phone;
    }

    @Override
    public void bindClickListeners() {
        // Both views are assigned only in bindViews, so initView must run before this, or these
        // calls hit null fields.
        confirmTextView.setOnClickListener(this);
        getCodeTextView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        bindViews();
        countDownHelper = new SmsCodeCountdown();
    }

    private void bindViews() {
        initTitleBar();
        EasyTitleBar easyTitle = findViewById(ViewIds.alterPhoneEtb);

        phoneEditText = findViewById(ViewIds.editText);
        verifyCodeEditText = findViewById(ViewIds.alterPhoneVerifyCode);
        confirmTextView = findViewById(ViewIds.confirmTv);
        getCodeTextView = findViewById(ViewIds.getCodeTv);
        StatusBarHelper.setup(this);
    }

    @Override
    public void onClick(View v) {
        //确认修改
        if (v.getId() == ViewIds.confirmTv) {
            // Input is trimmed first, so a phone of only spaces is caught by the empty check
            // before the format check.
            String phone = phoneEditText.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (!StringUtils.isPhone(phone)) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            String verifyCode = verifyCodeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.show("请输入短信验证码");
                return;
            }
            submitPhoneChange(phone, verifyCode);
            //点击获取验证码
        } else if (v.getId() == ViewIds.getCodeTv) {
            String phone = phoneEditText.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            if (!StringUtils.isPhone(phone)) {
                ToastUtils.show("请输入正确的手机号");
                return;
            }
            sendVerifyCode(phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initView created
        // the helper.
        if (null != countDownHelper) countDownHelper.cancel();
    }

    private void submitPhoneChange(final String newPhone, final String verifyCode) {
        JsonObject params = new JsonObject();
        params.addProperty("newPhone", newPhone);
        params.addProperty("verifyCode", verifyCode);
        // The JSON object is posted as an application/json body through RequestParams.JSON.
        params.addProperty("modifyPhoneKey", modifyKey);
        RequestBody body = RequestBody.create(RequestParams.JSON, params.toString());
        ApiRequest request = ApiRequest.post("shop-appstore-web-api/shopKeeper/updateShopUserDto");
        request.setContext(getContext());
        request.setBody(body);
        request.withLoading();
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("更新手机号成功");
                // Blanking the token and committing before opening login means the next session
                // has to sign in with the new number.
                UserCache.getInstance().putString("phone", newPhone).putString("token", "").commit();
                RouteNavigator.openLogin();
                UpdatePhoneActivity.this.activity.finish();
            }
        });
    }

    private void sendVerifyCode(final String phone) {
        ApiRequest request = ApiRequest.get("shop-app-web-api/sms/sendcode");
        request.setContext(getContext());
        request.addParam("phone", phone);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show("发送成功");
                // Runs only after the server accepts the send. The "%s" slot in the text is filled
                // with the seconds left.
                countDownHelper.startCountdown(getCodeTextView, "%s秒后, 重新获取");
            }
        });
    }
}
