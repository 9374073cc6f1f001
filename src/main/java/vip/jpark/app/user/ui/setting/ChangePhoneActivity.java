/*
 * Verifies the cached phone number with an SMS code before opening UpdatePhoneActivity to change
 * it. initView binds the views and wires four code boxes so that typing moves focus forward and
 * deleting moves it back, recoloring each box's indicator. initData needs those bound views: it
 * masks the cached phone and colors the service number. The get-code button requests an SMS and
 * starts a countdown. Next submits the joined code and on success hands the returned key to
 * UpdatePhoneActivity. The service number offers to open the dialer.
 */
package vip.jpark.app.user.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.roundview.RoundTextView;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.StringIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.TextFormatUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.SmsCodeCountdown;
import vip.jpark.app.user.bean.CheckPhoneRespBean;

public class ChangePhoneActivity extends BaseMvpActivity implements View.OnClickListener {

    private RoundTextView getCodeButton;
    private TextView nextButton, servicePhoneText;
    private TextView tipText;
    private TextView codeTipText;
    /**
     * Created in initData and cancelled in onDestroy; it runs the countdown shown on the get-code
     * button.
     */
    private SmsCodeCountdown countDownHelper;

    /**
     * Four code boxes, each with a matching indicator view that turns primary color while the box
     * holds text and grey when it is empty.
     */
    private EditText codeInput1;
    private EditText codeInput2;
    private EditText codeInput3;
    private EditText codeInput4;
    private View indicator1;
    private View indicator2;
    private View indicator3;
    private View indicator4;

    /**
     * Moves focus to editText and sets the window's soft input mode to always visible, so the
     * keyboard is requested each time focus hops between boxes.
     */
    public static void focusEditText(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 是否在触摸时隐藏软键盘
     */
    public boolean hideKeyboardOnTouch = true;

    /**
     * Returns true only when v is an EditText and the touch lies outside its window-relative
     * bounds; any other view, including null, gives false. The edges count as outside: with left
     * 100 and width 200, right is 300, and a touch at x 300 counts as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};  // 创建一个数组用于存储控件的偏移量
            v.getLocationInWindow(location);  // 获取控件的偏移量(x,y)
            // 获取当前控件的 left/top/right/bottom 坐标
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 如果触摸点的坐标不在控件范围内，则返回 true
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_change_phone;
    }

    @Override
    public void initView() {
        // 绑定视图
        bindViews();
    }

    @Override
    public void initData() {
        countDownHelper = new SmsCodeCountdown();

        String phone = UserCache.getInstance().getPhone();
        // Only 11-digit numbers starting with 1 are masked. The 10-digit pattern matches the first
        // ten characters and leaves the last digit alone, so 13812345678 becomes 138****5678. Any
        // other format is shown in full.
        if (phone.matches("^1\\d{10}$")) {
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{3})", "$1****$2");
        }
        tipText.setText("短信验证码将发送到 " + phone);

        String text = getResources().getString(StringIds.verify_phone_service_phone);
        // Colors everything from just after the first ASCII colon to the end. With no colon,
        // indexOf gives -1, so start is 0 and the whole text is colored.
        final int start = text.indexOf(":") + 1;
        final int end = text.length();
        final int color = getResources().getColor(ColorIds.primary);

        final CharSequence styledText = TextFormatUtils.colorSpan(text, start, end, color);
        servicePhoneText.setText(styledText);

    }

    @Override
    public void initListener() {
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The SMS goes to the cached phone number, not to anything typed on this screen. The
        // countdown starts only in onSuccess, so a failed send starts no countdown.
        if (id == ViewIds.rt_get_code) {

            ApiRequest req = ApiRequest.get("example-app-web-api/sms/sendcode");
            req.setContext(getContext());
            req.withLoading();

            req.addParam("phone", UserCache.getInstance().getPhone());
            req.execute(new ContextApiCallback<Object>(mActivity) {
                @Override
                public void onSuccess(Object data) {
                    ToastUtils.show("发送成功");

                    codeTipText.setText("验证码已发送，请注意查收");
                    countDownHelper.startCountdown(getCodeButton, "%s秒后, 重新获取");
                }
            });


        } else if (id == ViewIds.verifyPhoneNext) {
            // Joins the four boxes in order. The empty check catches only the case where all four
            // are empty; a partial code such as 12 is still sent to verifyCode.
            final String code = codeInput1.getText().toString() + codeInput2.getText().toString() +
                    codeInput3.getText().toString() + codeInput4.getText().toString();
            if (TextUtils.isEmpty(code)) {
                codeTipText.setText("请输入验证码");
            } else {
                verifyCode(code);
            }
        } else if (id == ViewIds.verifyPhoneServicePhone) {

            // Asks for confirmation before opening the dialer; ACTION_DIAL only fills in the
            // number and does not place the call. The number appears both in the message and in
            // the tel: URI, so change both together.
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            builder.setMessage("确定呼叫“400-0000-123”");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:400-0000-123");
                    intent.setData(data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                }
            });
            builder.create().show();
        }
    }

    /**
     * Sends only the code. On a non-null response it opens UpdatePhoneActivity with the returned
     * modifyPhoneKey under the extra key and finishes this screen, so back does not return here. A
     * null response leaves the user on this screen with no message.
     */
    private void verifyCode(String code) {
        ApiRequest req = ApiRequest.get("example-appstore-web-api/user/modifyMobileStep1");
        req.setContext(getContext());
        req.withLoading();

        req.addParam("verifyCode", code);
        req.execute(new BaseApiCallback<CheckPhoneRespBean>() {
            @Override
            public void onSuccess(CheckPhoneRespBean data) {
                if (data != null) {
                    Intent intent = new Intent(mActivity, UpdatePhoneActivity.class);
                    intent.putExtra("key", data.getModifyPhoneKey());
                    startActivity(intent);
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Hides the keyboard on ACTION_DOWN when the focused view is an EditText and the touch falls
     * outside it. getCurrentFocus may return null; isTouchOutsideEditText then returns false, so v
     * is never dereferenced. The event is always passed on to super, so the tap still reaches its
     * target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (hideKeyboardOnTouch && event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Boxes 2 to 4 record their length in beforeTextChanged and compare it in afterTextChanged; a
     * shorter result means a deletion and sends focus to the previous box. Box 1 has no such field
     * because there is no box before it.
     */
    int previousLength2;
    int previousLength3;
    int previousLength4;
    boolean backspacedFrom2;
    boolean backspacedFrom3;
    boolean backspacedFrom4;

    private void bindViews() {
        this.tipText = findViewById(ViewIds.verifyPhoneTwoTip);
        this.getCodeButton = findViewById(ViewIds.rt_get_code);
        this.nextButton = findViewById(ViewIds.verifyPhoneNext);
        this.servicePhoneText = findViewById(ViewIds.verifyPhoneServicePhone);

        codeInput1 = findViewById(ViewIds.et_change_pwd_code1);
        codeInput2 = findViewById(ViewIds.et_change_pwd_code2);
        codeInput3 = findViewById(ViewIds.et_change_pwd_code3);
        codeInput4 = findViewById(ViewIds.et_change_pwd_code4);
        codeTipText = findViewById(ViewIds.tv_code_tips);

        indicator1 = findViewById(ViewIds.view_1);
        indicator2 = findViewById(ViewIds.view_2);
        indicator3 = findViewById(ViewIds.view_3);
        indicator4 = findViewById(ViewIds.view_4);
        // Focus starts on the first box, with the keyboard requested visible.
        focusEditText(this, codeInput1);

        codeInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text in box 1 colors its indicator and jumps to box 2; the same forward hop
                // in each box passes focus along as digits are typed.
                if (TextUtils.isEmpty(s)) {
                    indicator1.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorIds.t_D8D8D8));
                } else {
                    focusEditText(ChangePhoneActivity.this, codeInput2);
                    indicator1.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorIds.primary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength2 = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    indicator2.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorIds.t_D8D8D8));
                } else {
                    focusEditText(ChangePhoneActivity.this, codeInput3);
                    indicator2.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorIds.primary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the digit in box 2 trips both callbacks: onTextChanged greys the
                // indicator, then this length check, 1 to 0, moves focus back to box 1.
                backspacedFrom2 = previousLength2 > s.length();
                if (backspacedFrom2) {
                    focusEditText(ChangePhoneActivity.this, codeInput1);
                }
            }
        });
        codeInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength3 = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    indicator3.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorIds.t_D8D8D8));
                } else {
                    focusEditText(ChangePhoneActivity.this, codeInput4);
                    indicator3.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorIds.primary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                backspacedFrom3 = previousLength3 > s.length();
                if (backspacedFrom3) {
                    focusEditText(ChangePhoneActivity.this, codeInput2);
                }
            }
        });
        // Box 4 is the last, so entering text only colors its indicator and moves focus nowhere.
        codeInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength4 = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    indicator4.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorIds.t_D8D8D8));
                } else {
                    indicator4.setBackgroundColor(ContextCompat.getColor(ChangePhoneActivity.this, ColorIds.primary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                backspacedFrom4 = previousLength4 > s.length();
                if (backspacedFrom4) {
                    focusEditText(ChangePhoneActivity.this, codeInput3);
                }
            }
        });
        // Handles delete pressed in a box that is already empty, where no text changes and the
        // watchers never fire, by stepping back one box. Returning false lets the key event
        // continue to normal handling.
        codeInput2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                    if (TextUtils.isEmpty(codeInput2.getText().toString()))
                        focusEditText(ChangePhoneActivity.this, codeInput1);
                }
                return false;
            }
        });
        codeInput3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                    if (TextUtils.isEmpty(codeInput3.getText().toString()))
                        focusEditText(ChangePhoneActivity.this, codeInput2);
                }
                return false;
            }
        });
        codeInput4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_DEL) {
                    if (TextUtils.isEmpty(codeInput4.getText().toString()))
                        focusEditText(ChangePhoneActivity.this, codeInput3);
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // countDownHelper is still null if initData never ran; otherwise the countdown is
        // cancelled along with the activity.
        super.onDestroy();
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
    }
}
