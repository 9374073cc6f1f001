package vip.jpark.app.shop.login;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import vip.jpark.app.common.bean.VerifyModel;
import vip.jpark.app.common.event.ActivityEvent;
import vip.jpark.app.common.uitls.ScreenRatioDialog;
import vip.jpark.app.common.uitls.SwipeCaptchaView;
import vip.jpark.app.common.widget.SmsCodeCountdown;
import vip.jpark.app.shop.R;

/**
 * Log-in with phone and SMS code (route /app/to_login). LoginPresenter checks the phone (makers
 * only), asks for the image check when the server wants one, sends the code and logs in; on
 * success this screen closes with RESULT_OK, back where the user came from. A log-in handed over
 * by an H5 page (JSInterface.login) is taken too.
 */
@Route(path = "/app/to_login")
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {

    EditText phoneEt;
    EditText codeEt;
    TextView getCodeTv;
    private final SmsCodeCountdown countdown = new SmsCodeCountdown();
    private ScreenRatioDialog captchaDialog;
    private SwipeCaptchaView captchaView;
    private SeekBar captchaSeekBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        phoneEt = findViewById(R.id.phoneEt);
        codeEt = findViewById(R.id.codeEt);
        getCodeTv = findViewById(R.id.getCodeTv);
        getCodeTv.setOnClickListener(v -> presenter.checkPhone(phone()));
        findViewById(R.id.loginTv).setOnClickListener(v -> presenter.login(phone(), codeEt.getText().toString().trim()));
    }

    private String phone() {
        return phoneEt.getText().toString().trim();
    }

    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSendCodeSucceeded() {
        countdown.startCountdown(getCodeTv, "重新获取(%s)");
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
    }

    @Override
    public void onSendCodeFailed() {
        // the image check stays open for another try
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaView.reset();
            captchaSeekBar.setProgress(0);
        }
    }

    /**
     * The image check: the piece is slid onto its place; its offset, in the server image's pixels,
     * goes with the code request.
     */
    @Override
    public void showVerifyCode(VerifyModel model) {
        View layout = View.inflate(this, R.layout.verify_img_info, null);
        captchaView = layout.findViewById(R.id.bg);
        captchaSeekBar = layout.findViewById(R.id.seekBar);
        layout.findViewById(R.id.verifyRefresh).setOnClickListener(v -> {
            captchaDialog.dismiss();
            presenter.checkPhone(phone());
        });
        byte[] bg = Base64.decode(model.bgImg, Base64.DEFAULT);
        byte[] slice = Base64.decode(model.sliceImg, Base64.DEFAULT);
        captchaView.setCaptchaBitmaps(BitmapFactory.decodeByteArray(bg, 0, bg.length),
                BitmapFactory.decodeByteArray(slice, 0, slice.length), model.y);
        captchaView.setOnSwipeListener(x -> presenter.sendVerifyCode(phone(), model.token, x));
        captchaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                captchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setMax(captchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                captchaView.checkMatch();
            }
        });
        captchaDialog = new ScreenRatioDialog(this, layout);
        captchaDialog.show();
    }

    /** A log-in done by an H5 page: the user JSON it hands over. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5Login(ActivityEvent event) {
        presenter.loginFromJson(event.message);
    }

    @Override
    protected void onDestroy() {
        countdown.cancel();
        super.onDestroy();
    }
}
