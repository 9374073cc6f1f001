package vip.jpark.app.common.widget;

import android.widget.TextView;

import e.b.n_2;
import e.b.s;
import e.b.b0.c_2;

import java.util.concurrent.TimeUnit;

import vip.jpark.app.common.uitls.RxUtils;

public class SmsCodeCountdown {

    private c_2 disposable;

    public void cancel() {
        if (disposable != null && !disposable.a()) {
            disposable.b();
        }
    }

    /**
     * format needs one %s slot for the seconds left. The view stays disabled until completion or
     * error.
     */
    public void startCountdown(TextView textView, String format) {
        n_2.a(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .a(RxUtils.applySchedulers())
                .a(new s<Long>() {
                    @Override
                    public void a(c_2 d) {
                        disposable = d;
                        textView.setEnabled(false);
                    }

                    @Override
                    public void a(Long aLong) {
                        // Shows 60 minus the emitted value: 0 shows "60" and 59 shows "1".
                        textView.setText(String.format(format, String.valueOf(60L - aLong.longValue())));
                    }

                    @Override
                    public void onError(Throwable e) {
                        textView.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        // Completion re-enables the view and restores the fixed label. An error
                        // only re-enables it, leaving the last count on screen.
                        textView.setEnabled(true);
                        textView.setText("获取验证码");
                    }
                });
    }
}
