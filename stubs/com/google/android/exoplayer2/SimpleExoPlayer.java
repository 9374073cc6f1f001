// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.SimpleExoPlayer).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Player that runs the player states without decoding or rendering anything: prepare goes to
 * buffering and then, on the main thread, to ready; playWhenReady is kept and reported; release
 * returns to idle. Listeners hear each change through onPlayerStateChanged.
 */
public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private MediaSource mediaSource;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        handler.removeCallbacksAndMessages(null);
        setState(STATE_BUFFERING);
        handler.post(() -> setState(STATE_READY));
    }

    private void setState(int state) {
        playbackState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyStateChanged();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        mediaSource = null;
        playbackState = STATE_IDLE;
        listeners.clear();
    }
}
