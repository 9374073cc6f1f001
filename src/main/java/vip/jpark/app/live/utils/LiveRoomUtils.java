/*
 * Helpers for live-room screens. The first is a per-second countdown that writes the remaining
 * time into a TextView and posts a PlayerEvent when it finishes. The other two load and save a
 * CreateLiveRoomInfoSaveData draft, stored as JSON in AppCacheStore under the current user's id.
 * Loading and saving use the same key, so each user has a single draft entry that both read and
 * write.
 */
package vip.jpark.app.live.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.resource.StringIds;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.event.PlayerEvent;
import vip.jpark.app.common.uitls.AppCacheStore;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.live.bean.CreateLiveRoomInfoSaveData;

public class LiveRoomUtils {

    /**
     * Returns the subscription so the caller can dispose it and stop updates. It is captured in
     * onSubscribe, which runs during subscribe, so it is already set by the time this method
     * returns.
     */
    public static Disposable startCountdown(final TextView textView, final long countdownTime) {
        final Disposable[] disposables = {null};

        // Converts milliseconds to whole seconds, truncating. For example, 5500 ms gives 5 ticks,
        // and anything under 1000 ms gives take(0), which completes at once and shows the end text
        // right away.
        final long totalCountdown = countdownTime / 1000;
        Observable
                .interval(0L, 1, TimeUnit.SECONDS)
                .take(totalCountdown)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long along) {
                        // interval emits 0, 1, 2, … starting immediately. For 5 seconds the text
                        // shows 5, 4, 3, 2, 1; zero is never shown because onComplete replaces the
                        // text.
                        return totalCountdown - along;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables[0] = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        // Converts the seconds back to milliseconds for the formatter, e.g. 65
                        // becomes 65000.
                        String mTime = TimeFormatter.formatDuration(time * 1000);
                        textView.setText("距离开播时间：" + mTime);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Forces the view visible in case the caller hid it, then shows the end
                        // text.
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(StringIds.live_over_spe_live_time);
                        // Posted on the default EventBus to tell its subscribers that the
                        // countdown has ended.
                        EventBus.getDefault().post(new PlayerEvent());
                    }
                });
        return disposables[0];
    }

    public static CreateLiveRoomInfoSaveData loadSaveData() {
        // The key is the current user id. A missing or empty entry yields null rather than an
        // empty object.
        String savaData = AppCacheStore.getInstance().getString(UserCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(savaData)) {
            return new Gson().fromJson(savaData, CreateLiveRoomInfoSaveData.class);
        }
        return null;
    }

    public static void saveLiveRoomInfo(CreateLiveRoomInfoSaveData saveData) {
        // Passing null deletes the user's draft instead of storing "null".
        if (saveData == null) {
            AppCacheStore.getInstance().remove(UserCache.getInstance().getUserId());
        } else {
            AppCacheStore.getInstance().putString(UserCache.getInstance().getUserId(), new Gson().toJson(saveData)).commit();
        }
    }
}
