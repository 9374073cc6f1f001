/*
 * Second step of binding a bank card. It shows the bank chosen earlier, collects the reserved
 * phone number and an SMS code, and submits everything through the presenter. Requesting a code
 * can open a slider-captcha dialog. Releasing the slider sends the SMS with the offset converted
 * back to the original image's pixels. A successful send starts a 60-second resend countdown and
 * closes the dialog. A failed send resets the slider for another try. On a successful bind the
 * activity posts BindCardSuccessEvent and finishes.
 */
package vip.jpark.app.user.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.ContextApiCallback;
import app.resource.ResourceIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.bean.user.BankTypeHelper;
import vip.jpark.app.common.bean.user.BindCardSuccessEvent;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.RxUtils;
import vip.jpark.app.common.uitls.ScreenRatioDialog;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.SwipeCaptchaView;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.StatusBarHelper;
import vip.jpark.app.user.ui.bank.presenter.AddBankPresenterImpl;
import vip.jpark.app.user.ui.bank.presenter.AddBankView;

public final class AddBankCardInfoActivity extends BaseMvpActivity<AddBankPresenterImpl> implements AddBankView {

    View titleLayout;
    View backView;
    TextView nameText;
    TextView typeText;
    EditText phoneEdit;
    EditText codeEdit;
    TextView getCodeText;
    CheckBox agreeCheckBox;
    private CommonDialog tipDialog;
    private Disposable countDownDisposable;
    private String userName;
    private String identity;
    private BankItem bankItem;

    /**
     * The bundle keys "name", "identity" and "bankInfo" must match the keys initView reads back,
     * so change them together.
     */
    public static void start(Context context, String name, String identity, BankItem info) {
        Intent intent = new Intent(context, AddBankCardInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("identity", identity);
        bundle.putParcelable("bankInfo", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void findViews() {
        titleLayout = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);

        nameText = findViewById(ViewIds.nameTv);
        typeText = findViewById(ViewIds.typeTv);
        phoneEdit = findViewById(ViewIds.phoneEt);
        codeEdit = findViewById(ViewIds.codeEt);
        getCodeText = findViewById(ViewIds.getCodeTv);
        agreeCheckBox = findViewById(ViewIds.agreeCb);
        StatusBarHelper.setup(this);
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_add_bank_card_info;
    }

    /**
     * Disposing and then nulling makes repeated calls harmless; both the countdown's last tick and
     * onDestroy call this.
     */
    private void cancelCountDown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
    }

    @Override
    public void bindListeners() {
        // The tip dialog is built on the first tap and reused afterwards.
        findViewById(ViewIds.tipIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipDialog == null) {
                    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
                    builder.setCancelable(false);
                    builder.setTitle("手机号码说明");
                    builder.setContent("银行预设的手机号是办理该银行卡时所填写的手机号码。\n没有预留、手机号忘记或者已停用，请联系银行客服更新处理");
                    builder.setPositiveButton("确定", "#FF6B00", null);
                    tipDialog = builder.create();
                }
                tipDialog.show();
            }
        });

        // 再次（重新）获取验证码
        findViewById(ViewIds.getCodeTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone text is passed as typed, without trimming, unlike the submit and swipe
                // paths.
                presenter.checkVerifyImage(phoneEdit.getText().toString());
            }
        });

        findViewById(ViewIds.nextTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                String verify = codeEdit.getText().toString().trim();
                // The agreement checkbox is passed as a flag, not enforced here, together with the
                // name, identity and bank item received through start().
                presenter.addBankCard(agreeCheckBox.isChecked(), bankItem, userName, identity, phone, verify);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer writes to getCodeText after the screen is gone.
        cancelCountDown();
    }

    /**
     * 发送验证码成功
     */
    @Override
    public void onSendCodeSuccess() {
        // intervalRange(1, 60, 0, 1s) emits 1 to 60, the first value at once and then one per
        // second. mag = 60 - along therefore runs 59 down to 0. The first tick disables the button
        // and shows 重新获取(59). When along is 60, mag is 0, so the button is re-enabled and the
        // subscription disposed. bindToLifecycle also ties the stream to the activity.
        countDownDisposable = Observable
                .intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .compose(RxUtils.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe((Consumer<Long>) along -> {
                    // 倒计时结束之后，"获取验证码"变成可点击状态
                    long mag = 60L - along;
                    if (mag == 0L) {
                        getCodeText.setEnabled(true);
                        getCodeText.setText("重新获取");
                        cancelCountDown();
                    } else {
                        getCodeText.setEnabled(false);
                        getCodeText.setText(String.format("重新获取(%s)", Long.valueOf(mag)));
                    }
                });
        // The null check covers a code that was sent without the captcha dialog ever being
        // created.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
    }

    @Override
    public void onAddBankSuccess() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle("绑定银行卡成功");
        builder.setPositiveButton("确定", "#FF6B00", v -> {
            EventBus.getDefault().post(new BindCardSuccessEvent());
            finish();
        });
        builder.show();
    }

    @Override
    public void onSendCodeError() {
        // Only while the dialog is visible are the puzzle and seek bar moved back to the start,
        // letting the user retry in the same dialog.
        if (captchaDialog.isShowing()) {
            if (swipeCaptchaView != null) {
                swipeCaptchaView.reset();
                swipeSeekBar.setProgress(0);
            }
        }
    }

    SwipeCaptchaView swipeCaptchaView;
    SeekBar swipeSeekBar;
    ScreenRatioDialog captchaDialog;
    /**
     * Ratio between the displayed and the original captcha image. It starts at 1.0 and is
     * overwritten by setupCaptchaView before any swipe is converted.
     */
    float scale = 1.0f;
    @Override
    public void showVerifyImage(VerifyModel model) {
        // Each call inflates a new layout and repoints the swipeCaptchaView, swipeSeekBar and
        // captchaDialog fields at the new views.
        View captchaLayout = View.inflate(this, LayoutIds.verify_img_info,null);
        swipeCaptchaView = captchaLayout.findViewById(ViewIds.bg);
        swipeSeekBar = captchaLayout.findViewById(ViewIds.seekBar);
        ImageView refresh = captchaLayout.findViewById(ViewIds.verifyRefresh);
        swipeSeekBar.setProgressDrawable(getResources().getDrawable(ResourceIds.drag_bg));

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新获取验证图片
                ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/sms/getVerifyImg");
                // Refreshing rebinds the same captcha view through setupCaptchaView. That also
                // replaces the swipe listener, so later SMS requests carry the new image's token.
                request.setContext(getContext());
                request.addParam("phone", phoneEdit.getText().toString());
                request.execute(new ContextApiCallback<VerifyModel>(getContext()) {
                    @Override
                    public void onSuccess(VerifyModel model) {
                        if (model != null) {
                            setupCaptchaView(swipeCaptchaView, model);
                        }
                    }
                });
            }
        });

        setupCaptchaView(swipeCaptchaView,  model);
        swipeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The maximum is taken from the captcha view when a drag starts, so seek bar
                // progress maps one-to-one onto the swipe value.
                swipeSeekBar.setMax(swipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("jdoe", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                swipeCaptchaView.checkMatch();
            }
        });
        captchaDialog = new ScreenRatioDialog(getContext(), captchaLayout);
        captchaDialog.show();
    }

    public void setupCaptchaView(SwipeCaptchaView captchaView, final VerifyModel model) {
        captchaView.setOnSwipeListener(new SwipeCaptchaView.OnSwipeListener() {
            @Override
            public void onSwipeFinished(int swipeValue) {
                // 重新发送短信验证码
                String phone = phoneEdit.getText().toString().trim();
                // Converts the swipe offset from displayed pixels back to source-image pixels,
                // using two decimals and rounding mode 4 (HALF_UP). For example, a swipe of 300
                // with scale 1.5 gives 200.00, so x is 200.
                BigDecimal dx = new BigDecimal(swipeValue).divide(new BigDecimal(scale), 2, 4);
                int x = dx.intValue();
                presenter.sendSmsCode(phone, model.token, x);
            }
        });

        byte[] bBg = Base64.decode(model.bgImg, Base64.DEFAULT);
        Bitmap bitmapBg = BitmapFactory.decodeByteArray(bBg, 0, bBg.length);
        byte[] bSlice = Base64.decode(model.sliceImg, Base64.DEFAULT);
        Bitmap bitmapSlice = BitmapFactory.decodeByteArray(bSlice, 0, bSlice.length);
        // 拿到设备可用宽度 单位是px
        double screenWidth = ScreenUtils2.getScreenWidth(getContext());
        // The captcha is drawn at three quarters of the screen width minus 20dp. On a 1080px-wide
        // screen where 20dp is 60px, that gives 810 - 60 = 750.
        float width = (float) (screenWidth * 0.75) - DisplayUtils.dpToPx(20.0F);

        //计算缩放比例
        scale = width / bitmapBg.getWidth() * 100 / 100;
        //取得想要缩放的matrix参数
        Matrix matrix1 = new Matrix();
        matrix1.postScale(scale, scale);
        // 得到新的图片
        Bitmap scaledSlice = Bitmap.createBitmap(bitmapSlice, 0, 0, bitmapSlice.getWidth(), bitmapSlice.getHeight(), matrix1, true);
        Bitmap scaledBg = Bitmap.createBitmap(bitmapBg, 0, 0, bitmapBg.getWidth(), bitmapBg.getHeight(), matrix1, true);

        // The server's y offset is scaled the same way and truncated; a y of 41 at scale 1.5
        // becomes 61.
        int valueY = (int) (model.y * scale);
        Log.e("asmith算换前的尺寸：", width + "下发的图片--" + bitmapBg.getWidth() + "--" + bitmapBg.getHeight() + "后台下发的y" + model.y + "后台给的view:" +
                bitmapSlice.getWidth() + "--" + bitmapSlice.getHeight() + "比例" + scale + "--y--" + valueY);

        // 设置图片
        captchaView.setImageBitmap(scaledBg);
        captchaView.setCaptchaBitmaps(scaledBg, scaledSlice, valueY);
    }



    @Override
    public void initView() {
        findViews();
        Bundle bundle = getIntent().getExtras();
        // The extras are read without a null check, so this screen expects to be opened through
        // start().
        userName = bundle.getString("name");
        identity = bundle.getString("identity");
        bankItem = bundle.getParcelable("bankInfo");
        ScreenUtils2.addStatusBarMargin(context, titleLayout);
        if (bankItem != null) {
            nameText.setText(bankItem.bankName);
            // The bank labels are filled only when a bank item arrived; otherwise they keep their
            // layout text.
            typeText.setText(BankTypeHelper.getTypeName(bankItem.type));
        }
        backView.setOnClickListener(v -> finish());
    }
}
