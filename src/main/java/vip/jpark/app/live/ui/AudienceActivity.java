/*
 * Shows a live room or a replay to a viewer on top of LiveRoomActivity, using a LiveView fetched
 * from FloatWindowManager. setupLiveView picks the mode from roomData. Live rooms get a
 * connectivity observer that reconnects the socket and refetches room details. Replays register
 * player callbacks in CacheManager under string keys, and those callbacks update liveRoomView with
 * play state, positions, buffer and media info. Seek-bar drags go out through a seekListener read
 * back from the same cache. onResume either relaunches the activity or rebuilds a destroyed view,
 * and onDestroy clears the cache and stops network observation.
 */
package vip.jpark.app.live.ui;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import app.player.callback.MediaInfoListener;
import app.player.callback.PositionListener;
import app.player.callback.ReadyListener;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.live.bean.PlayState;
import vip.jpark.app.live.utils.CacheManager;
import vip.jpark.app.live.utils.FloatWindowManager;
import vip.jpark.app.live.utils.LiveSocketHelper;
import vip.jpark.app.live.utils.LiveViewAttacher;
import vip.jpark.app.live.widget.LiveView;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;

@Route(path = "/live/audience")
public class AudienceActivity extends LiveRoomActivity {
    /**
     * Set by setupLiveView from FloatWindowManager and returned as is by getLiveView; it is null
     * before the first setup.
     */
    private LiveView liveView;
    /**
     * Latest connectivity subscription. It is kept so that the next releaseSocket call and
     * onDestroy can dispose it, which leaves at most one observer alive from this activity.
     */
    private Disposable networkDisposable;

    /**
     * Built anew on every setupLiveView call from the current roomData.
     */
    private LiveWindowParams liveWindowParams;

    /**
     * Installed on liveRoomView by attachPresenter. It shows the target time while dragging and
     * forwards touch start and stop to seekListener.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made by code (fromUser false) are ignored, so only a drag rewrites the time
            // label.
            if (!fromUser || liveRoomView == null) return;
            // Progress is treated as a percentage. With progress 40 and a media duration of
            // 200000, position is 0.4 and newPosition is 80000, which formatTime turns into label
            // text; no seek happens here.
            float position = progress / 100f;
            long newPosition = (long) (liveRoomView.getMediaDuration() * position);
            String startTime = StringUtils.formatTime(newPosition);
            liveRoomView.setCurrentProgressText(startTime);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // inSeek is set on touch start and is cleared only by the SEEK_COMPLETE callback
            // registered in attachPresenter.
            if (liveRoomView != null) {
                liveRoomView.setInSeek(true);
            }
            if (seekListener != null) {
                seekListener.onStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek itself is left to the cached seekListener. When none was found, releasing
            // the thumb only leaves the label as it was dragged.
            if (seekListener != null) {
                seekListener.onStopTrackingTouch(seekBar);
            }
        }
    };

    /**
     * Read from the PLAYER_SEEK temp entry in setupLiveView for replays; it stays null when no
     * such entry exists.
     */
    SeekBar.OnSeekBarChangeListener seekListener;
    /**
     * Read from the SWITCH_PLAYER_STATE temp entry; bindEmojiButton fires its onReady.
     */
    ReadyListener switchStateListener;

    /**
     * Registers the replay player callbacks in CacheManager under string keys and wires the seek
     * bar. It calls liveRoomView without a null check, so liveRoomView must already be set when
     * this runs.
     */
    private void attachPresenter() {
        // The info listener holds the activity through a WeakReference, so the cached callback
        // does not keep a finished activity reachable.
        CacheManager.getInstance().setVideoInfo(new WeakInfoListener(this));

        CacheManager.getInstance().putCache("MEDIA_INFO", new MediaInfoListener() {
            @Override
            public void onMediaInfo(MediaInfo mediaInfo) {
                if (liveRoomView != null) {
                    liveRoomView.setMediaInfo(mediaInfo);
                }
            }
        });

        // Ends the seek state that onStartTrackingTouch began.
        CacheManager.getInstance().putCache("SEEK_COMPLETE", new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (liveRoomView != null) {
                    liveRoomView.setInSeek(false);
                }
            }
        });

        //播放状态变更
        CacheManager.getInstance().putCache("PLAYER_STATE", new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                if (i == 3) {// 3: started
                    if (liveRoomView == null) return;
                    liveRoomView.setPlayState(PlayState.Playing);
                } else {
                    // Any state other than 3 is shown as NotPlaying.
                    if (liveRoomView == null) return;
                    liveRoomView.setPlayState(PlayState.NotPlaying);
                }
            }
        });

        liveRoomView.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * 重连socket
     */
    private void releaseSocket() {
        // The previous observer is disposed first, so calling this on every live setup does not
        // stack subscriptions.
        if (networkDisposable != null && !networkDisposable.isDisposed()) {
            networkDisposable.dispose();
        }
        // Connectivity is watched on an IO thread and delivered on the main thread, where the
        // toast and the room request run.
        ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Connectivity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that the next releaseSocket call or onDestroy can cancel this
                        // subscription.
                        networkDisposable = d;
                    }

                    @Override
                    public void onNext(Connectivity state) {
                        // CONNECTED reconnects the socket and refetches room details. DISCONNECTED
                        // or BLOCKED only shows a toast, and other states are ignored.
                        if (state.detailedState() == NetworkInfo.DetailedState.CONNECTED) {
                            LiveSocketHelper.getInstance().reconnect();
                            requestRoomDetail();
                        } else if (state.detailedState() == NetworkInfo.DetailedState.DISCONNECTED ||
                                state.detailedState() == NetworkInfo.DetailedState.BLOCKED) {
                            ToastUtils.show("网络故障, 请检查网络连接");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Runs from loadData, onNewIntent, and onResume when the LiveView was destroyed, so every
     * call rebuilds the params and attaches the view again. A room with no video URLs is treated
     * as live.
     */
    private void setupLiveView() {
        liveWindowParams = new LiveWindowParams();
        liveWindowParams.isLive = roomData.videoUrlArray == null || roomData.videoUrlArray.isEmpty();
        liveWindowParams.videoUrlList = roomData.videoUrlArray;
        liveWindowParams.pullUrl = roomData.rtmppullurl;
        liveWindowParams.coverUrl = roomData.bannerUrl;

        // Only live rooms start network watching and join the socket room; replays skip both.
        if (liveWindowParams.isLive) {
            releaseSocket();
            connectSocketRoom();
        }
        // The view is fetched from FloatWindowManager on every call rather than created here.
        liveView = FloatWindowManager.getInstance().getLiveView();
        // Attaches the view into contentContainer with the new params; no reference to the
        // attacher is kept.
        new LiveViewAttacher(this, liveView, liveWindowParams, contentContainer);

        initLiveRoom();
        // Only replays register player callbacks and pick up the cached seek and ready listeners.
        if (!liveWindowParams.isLive) {
            attachPresenter();

            // instanceof is false for null or for an object of another type, so a missing entry
            // leaves the field at its previous value.
            Object tempSeek = CacheManager.getInstance().getTemp("PLAYER_SEEK");
            if (tempSeek instanceof SeekBar.OnSeekBarChangeListener) {
                seekListener = (SeekBar.OnSeekBarChangeListener) tempSeek;
            }

            Object tempReady = CacheManager.getInstance().getTemp("SWITCH_PLAYER_STATE");
            if (tempReady instanceof ReadyListener) {
                switchStateListener = (ReadyListener) tempReady;
            }
        }

        // This is set in both modes, so the close button leads to confirmExit for live rooms and
        // replays alike.
        liveRoomView.setCloseListener(closeListener);
    }

    /**
     * 处理播放器信息
     */
    private void handlePlayerInfo(InfoBean infoBean) {
        // Info codes not matched below are ignored.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            if (liveRoomView != null) {
                liveRoomView.setPlayState(PlayState.Playing);
            }
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            // Buffered and current positions are narrowed from long to int before they reach the
            // view.
            long extraValue = infoBean.getExtraValue();
            liveRoomView.setVideoBufferPosition((int) extraValue);
        } else if (infoBean.getCode() == InfoCode.CurrentPosition){
            // A position update while NotPlaying flips the state to Playing, so playback reported
            // only through positions still shows as playing.
            if (liveRoomView.getPlayState() == PlayState.NotPlaying) {
                liveRoomView.setPlayState(PlayState.Playing);
            }
            long extraValue = infoBean.getExtraValue();
            if (liveRoomView != null) {
                liveRoomView.setVideoPosition((int) extraValue);
            }
        }
    }

    @Override
    public LiveView getLiveView() {
        return liveView;
    }

    @Override
    public void loadData() {
        // Set before super.loadData() so the value is already in place while it runs.
        isHost = true;
        super.loadData();
        setupLiveView();
    }

    @Override
    public void bindEmojiButton(ImageView emojiButton) {
        // Fires the cached SWITCH_PLAYER_STATE listener when there is one; the given button is not
        // touched here.
        if (switchStateListener != null) {
            switchStateListener.onReady();
        }
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        // Maps true to speed 1.0 and false to 2.0 on the shared LiveView, which setupLiveView must
        // already have set.
        liveView.setPlayerSpeed(enabled ? 1.0F : 2.0F);
    }

    @Override
    public void onProgress(int time) {
        // Acts only when a PositionListener is cached under SEEK_TO; otherwise the call does
        // nothing.
        Object tempSeekTo = CacheManager.getInstance().getTemp("SEEK_TO");
        if (tempSeekTo instanceof PositionListener) {
            ((PositionListener) tempSeekTo).onPosition(time);
            long mediaDuration = time;
            try {
                // Example: time 30000 with a media duration of 120000 gives 30000 * 100 / 120000 =
                // 25, the same percentage scale that onProgressChanged reads. An exception here is
                // caught and printed, which leaves the bar and label unchanged after the
                // PositionListener has already been called.
                int progress = (int) (mediaDuration * 100 / liveRoomView.getMediaDuration());
                liveRoomView.setSeekProgress(progress);
                String startTime = StringUtils.formatTime(mediaDuration);
                liveRoomView.setCurrentProgressText(startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears CacheManager, which holds the callbacks registered in attachPresenter, and then
        // cancels the connectivity subscription.
        CacheManager.getInstance().clearCache();
        if (networkDisposable != null && !networkDisposable.isDisposed()) {
            networkDisposable.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity: the notice view is refreshed, the live view is
        // rebuilt, and the room is entered again when roomData exists.
        if (liveRoomView != null) {
            liveRoomView.updateNoticeView();
        }
        setupLiveView();
        if (roomData != null) {
            presenter.enterRoom(roomData.roomid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (liveView != null) {
            // When the LiveView reports that it handled back, the activity is started again with
            // roomData under LIVE_ROOM_DATA. Starting from the application context requires
            // FLAG_ACTIVITY_NEW_TASK. A destroyed view is instead rebuilt in place.
            if (liveView.handleBackPressed()) {
                Intent intent = new Intent(AppGlobals.getContext(), AudienceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("LIVE_ROOM_DATA", roomData);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppGlobals.getContext().startActivity(intent);
            }else if (liveView.isDestroyed()) {
                setupLiveView();
            }
        }
    }

    /**
     * A static nested class with a weak reference, so the listener keeps no hold on the activity.
     * Events that arrive after the activity is collected are dropped.
     */
    static class WeakInfoListener implements IPlayer.OnInfoListener {
        private WeakReference<AudienceActivity> activityRef;
        public WeakInfoListener(AudienceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            if (activityRef.get() != null) {
                activityRef.get().handlePlayerInfo(infoBean);
            }
        }
    }

    /**
     * Installed on liveRoomView by setupLiveView in both live and replay mode.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            confirmExit();
        }
    };
}
