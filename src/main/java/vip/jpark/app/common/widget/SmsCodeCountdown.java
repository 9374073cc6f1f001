/*
 * Runs a 60-second countdown on a TextView: it disables the view on subscribe and writes the
 * remaining seconds through a format string on each tick. On completion it re-enables the view and
 * restores a fixed label; on error it only re-enables it. cancel disposes the stored subscription.
 */
package vip.jpark.app.common.widget;

import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import vip.jpark.app.common.uitls.RxUtils;

public class SmsCodeCountdown {

    /**
     * Subscription from the latest startCountdown; disposing it runs neither onComplete nor
     * onError, so the view keeps its disabled state and its last text.
     */
    private Disposable disposable;

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void startCountdown(TextView textView, String format) {
        // Emits 0 to 59, the first at once and then one per second, so the countdown shows 60 down
        // to 1.
        Observable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        textView.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // format gets the remaining seconds as a String, so it needs a %s
                        // placeholder; value 0 shows 60 and value 59 shows 1.
                        textView.setText(String.format(format, String.valueOf(60L - aLong.longValue())));
                    }

                    @Override
                    public void onError(Throwable e) {
                        textView.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        textView.setEnabled(true);
                        textView.setText("获取验证码");
                    }
                });
    }
}
