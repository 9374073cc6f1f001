/*
 * Drives one LiveRoomView that plays either a live stream or a list of recorded videos, and
 * receives that view's player callbacks. The constructor casts the view, and init registers this
 * object as its listener through PlayerBinder. release unbinds the listener and drops the view,
 * after which the view-dependent methods return early or return defaults. setParams stores the
 * LiveWindowParams and copies the chosen URL into the static PlaybackSource fields, and
 * prepareSource builds a UrlSource from the same choice and hands it to the view. When a video
 * completes, playback steps through the recorded list, and a true flag replays the view,
 * reconnects the shared LiveSocketHelper and posts a RoomEvent.
 */
package vip.jpark.app.live.utils;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

import app.live.event.GoodsEvent;
import app.live.event.RoomEvent;
import app.player.callback.FlagListener;
import app.player.callback.PlayerBinder;
import app.player.callback.PlayerStateListener;

import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.live.bean.DisplayMode;
import vip.jpark.app.live.bean.PlaybackSource;
import vip.jpark.app.live.widget.liveroom.LiveRoomView;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;

public class LivePlayerPresenter implements FlagListener, PlayerStateListener {
    private LiveRoomView playerView;
    private LiveWindowParams params;
    /**
     * Position in params.videoUrlList for recorded playback; only playNext advances it, and
     * nothing in this class resets it, including setParams.
     */
    private int videoIndex = 0;
    /**
     * Public switch read by log; while it is false, log neither shows a toast nor writes to
     * Logger.
     */
    public boolean debugEnabled = false;

    public LivePlayerPresenter(View player) {
        // Any View that is not a LiveRoomView throws ClassCastException here, before init runs.
        playerView = (LiveRoomView) player;
        init();
    }

    private void log(String msg) {
        if (debugEnabled) {
            ToastUtils.show(msg);
            Logger.logInfo("puller---" + msg);
        }
    }

    private void updateSource() {
        if (params == null) return;
        // sourceType is written before the empty-list check, so an empty recorded list still sets
        // it but leaves sourceName from the previous call.
        PlaybackSource.sourceType = "localSource";
        String source = "";
        if (params.isLive) {
            source = params.pullUrl;
        } else {
            if (params.videoUrlList == null || params.videoUrlList.isEmpty()) return;
            // With three URLs and videoIndex 1, the second URL becomes sourceName.
            source = params.videoUrlList.get(videoIndex);
        }
        PlaybackSource.sourceName = source;
    }

    @Override
    public void onStarted() {
        log("onNetUnConnected");
    }

    /**
     * Called from onRendering after the GoodsEvent is posted; null means no one is notified.
     */
    IPlayer.OnRenderingStartListener renderingStartListener;
    public void setRenderingStartListener(IPlayer.OnRenderingStartListener l) {
        this.renderingStartListener = l;
    }

    @Override
    public void onResult(Object o) {
        log("onPlayBtnClick:" + o);
    }

    public void setMode(DisplayMode mode) {
        if (playerView == null) return;
    }

    public void setParams(LiveWindowParams params) {
        this.params = params;
        updateSource();
    }

    @Override
    public void onFlag(boolean flag) {
        // Only a true flag replays, but the socket reconnect and RoomEvent below run for either
        // value.
        if (playerView != null && flag) {
            playerView.replay();
        }
        log("onReNetConnected:" + flag);
        LiveSocketHelper.getInstance().reconnect();
        EventBusUtils.post(new RoomEvent());
    }

    @Override
    public void onFlagResult(boolean flag, Object o) {
    }

    @Override
    public void onCompletion() {
        ToastUtils.show("播放结束");
        // On the last URL playNext changes nothing, so the toast is the only effect.
        playNext();
    }

    @Override
    public void onRendering() {
        EventBusUtils.post(new GoodsEvent());
        log("首帧渲染");
        if (renderingStartListener != null) renderingStartListener.onRenderingStart();
    }

    @Override
    public void onPrepared() {
        log("onPrepared");
    }

    @Override
    public void onSeekComplete() {
        log("onSeekComplete:");
    }

    public long getDuration2() {
        if (playerView == null) return 0;
        // Returns 0 once release has dropped the view; otherwise the value comes straight from the
        // view's media info.
        return playerView.getMediaInfo().getDuration();
    }

    public LiveWindowParams getParams() {
        return params;
    }

    public void release() {
        if (playerView == null) return;
        // The listeners are unbound before the view is released, and nulling playerView afterwards
        // makes pause, resume, isPlaying and getDuration2 return early.
        PlayerBinder.bindListeners(playerView, null);
        playerView.release();
        playerView = null;
    }

    public void pause() {
        if (playerView == null) return;
        playerView.pause();
    }

    public void resume() {
        if (playerView == null) return;
        playerView.resume();
    }

    public void init() {
        // Unlike the other methods, this one does not guard playerView, so it needs a view that
        // has not been released.
        playerView.setKeepScreenOn(true);
        playerView.setAutoPlay(true);
        PlayerBinder.bindListeners(playerView, this);
    }

    public boolean isPlaying() {
        if (playerView == null) return false;
        return playerView.isPlaying();
    }

    public boolean hasNoVideoUrl() {
        // Null params give false, so having no params does not count as having no video URL.
        if (params == null) return false;
        return params.videoUrlList == null || params.videoUrlList.isEmpty();
    }

    /**
     * Does nothing without params or a URL list. With 3 URLs the index goes 0, 1, 2 and then stays
     * at the last one.
     */
    public void playNext() {
        if (params == null || params.videoUrlList == null) return;
        if (videoIndex < params.videoUrlList.size() - 1) {
            ++videoIndex;
            // updateSource runs first so that PlaybackSource names the new URL before the player
            // is given it.
            updateSource();
            prepareSource();
        }
    }

    public void prepareSource() {
        UrlSource source = new UrlSource();
        String url = "";
        // params is read without a null check, so setParams must have been called first.
        if (params.isLive) {
            if (TextUtils.isEmpty(params.pullUrl)) {
                ToastUtils.show("拉流地址为空");
                return;
            }
            source.setUri(params.pullUrl);
        } else {
            url = params.videoUrlList == null || params.videoUrlList.isEmpty() ? "" : params.videoUrlList.get(videoIndex);
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show("播放地址为空");
                return;
            }
            // The player gets the trimmed URL, while the log line below prints it untrimmed.
            source.setUri(url.trim());
            Logger.logInfo("播放录播地址:" + url);
        }
        // After release the UrlSource is still built but never handed to a view.
        if (playerView != null) {
            playerView.setLocalSource(source);
        }
    }
}
