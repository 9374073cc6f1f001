/*
 * Shows the live room's video: a full-size SurfaceView with a cover ImageView stacked on top, and
 * an Aliyun player bound to that surface through the holder callback. The constructor creates the
 * player, registers the network monitor and publishes the controls, in that order. Each player
 * event goes first to the listener field set through the matching setter, then to a listener
 * looked up in CacheManager at the moment of the event, so either side can be swapped at any time.
 * The playerState field, kept by the state callback, drives isPlaying and the play/pause switch.
 * After release() the player is null, so every public method and every publish-time control does
 * nothing.
 */
package vip.jpark.app.live.widget.liveroom;

import android.content.Context;
import android.content.res.Configuration;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

import app.player.callback.MediaInfoListener;
import app.player.callback.PositionListener;
import app.player.callback.ReadyListener;

import vip.jpark.app.live.bean.PlaySpeed;
import vip.jpark.app.live.bean.ScreenSize;
import vip.jpark.app.live.utils.CacheManager;
import vip.jpark.app.live.utils.NetworkChangeMonitor;

/**
 * Video view of a live room: an Aliyun player drawing on a SurfaceView, with a cover image shown
 * until the first frame. Player events go to the listeners set here and to the room screen's
 * listeners kept in CacheManager ("LOADDING", "MEDIA_INFO", "SEEK_COMPLETE", "PLAYER_STATE",
 * "VIDEO_INFO"); the seek, play/pause and seek-to controls are left in CacheManager's temp store
 * ("PLAYER_SEEK", "SWITCH_PLAYER_STATE", "SEEK_TO") for the room screen.
 */
public class LiveRoomView extends FrameLayout {

    /**
     * Network state seen by the player view.
     */
    public interface NetConnectedListener {
        /**
         * The network was lost.
         */
        void onConnected();

        /**
         * The network is back; isReconnect is true when it had been lost before.
         */
        void onConnectionChanged(boolean isReconnect);
    }

    /**
     * Told on each configuration change: landscape is reported as Full and any other orientation
     * as Small.
     */
    public interface OrientationListener {
        void onOrientationChanged(boolean isLand, ScreenSize screenSize);
    }

    /**
     * Called after the play/pause switch has paused or resumed, with playerState as the state
     * callback last recorded it at that moment.
     */
    public interface PlayStateListener {
        void onPlayStateBtnClick(int playState);
    }

    /**
     * Added before the cover, so the cover draws above the video until it is hidden.
     */
    private final SurfaceView surfaceView;
    private final ImageView coverView;
    private AliPlayer player;
    private UrlSource source;
    /**
     * Last state reported by the player's state-change callback; isPlaying reads it, and release()
     * resets it to idle.
     */
    private int playerState = IPlayer.idle;
    /**
     * Registered in the constructor; release() unregisters it and sets it to null.
     */
    private NetworkChangeMonitor networkMonitor;

    /**
     * Each listener field is optional: null means nobody is told, and a setter replaces the
     * previous one.
     */
    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnRenderingStartListener firstFrameStartListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private NetConnectedListener netConnectedListener;
    private OrientationListener orientationListener;
    private PlayStateListener playStateListener;

    /**
     * Views come first, because initPlayer's surface callback and first-frame handler use
     * surfaceView and coverView; a new view puts new control objects under the same CacheManager
     * keys.
     */
    public LiveRoomView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initPlayer(context);
        initNetworkMonitor(context);
        putControls();
    }

    private void initPlayer(Context context) {
        // Built on the application context, so the player does not hold the Activity passed in.
        player = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        // Attaches the player's display when the surface exists and detaches it when the surface
        // is destroyed; the null checks cover a surface that outlives release().
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) player.setDisplay(null);
            }
        });
        // The local listener runs first, then the MEDIA_INFO entry is fetched fresh; a missing or
        // wrong-typed entry is skipped by the instanceof check, and a released player is not
        // queried.
        player.setOnPreparedListener(() -> {
            if (preparedListener != null) preparedListener.onPrepared();
            Object mediaInfoListener = CacheManager.getInstance().getCache("MEDIA_INFO");
            if (mediaInfoListener instanceof MediaInfoListener && player != null) {
                ((MediaInfoListener) mediaInfoListener).onMediaInfo(player.getMediaInfo());
            }
        });
        // Hides the cover on the first rendered frame; setLocalSource shows it again for the next
        // source.
        player.setOnRenderingStartListener(() -> {
            coverView.setVisibility(GONE);
            if (firstFrameStartListener != null) firstFrameStartListener.onRenderingStart();
        });
        player.setOnCompletionListener(() -> {
            if (completionListener != null) completionListener.onCompletion();
        });
        // Seek completion reaches both the local listener and the SEEK_COMPLETE entry, whichever
        // are set.
        player.setOnSeekCompleteListener(() -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
            Object listener = CacheManager.getInstance().getCache("SEEK_COMPLETE");
            if (listener instanceof IPlayer.OnSeekCompleteListener) {
                ((IPlayer.OnSeekCompleteListener) listener).onSeekComplete();
            }
        });
        // The state is stored before it is forwarded, so isPlaying already matches newState when
        // the PLAYER_STATE listener runs.
        player.setOnStateChangedListener(newState -> {
            playerState = newState;
            Object listener = CacheManager.getInstance().getCache("PLAYER_STATE");
            if (listener instanceof IPlayer.OnStateChangedListener) {
                ((IPlayer.OnStateChangedListener) listener).onStateChanged(newState);
            }
        });
        // Loading events have no local listener; each one fetches the LOADDING entry again and
        // forwards only when it is present.
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                IPlayer.OnLoadingStatusListener listener = loadingListener();
                if (listener != null) listener.onLoadingBegin();
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                IPlayer.OnLoadingStatusListener listener = loadingListener();
                if (listener != null) listener.onLoadingProgress(percent, netSpeed);
            }

            @Override
            public void onLoadingEnd() {
                IPlayer.OnLoadingStatusListener listener = loadingListener();
                if (listener != null) listener.onLoadingEnd();
            }
        });
        // Info events go only to the object returned by getVideoInfo, and only when that object is
        // an OnInfoListener.
        player.setOnInfoListener((InfoBean infoBean) -> {
            Object listener = CacheManager.getInstance().getVideoInfo();
            if (listener instanceof IPlayer.OnInfoListener) {
                ((IPlayer.OnInfoListener) listener).onInfo(infoBean);
            }
        });
    }

    /**
     * Returns null when the key is absent or holds another type, so each caller checks for null
     * before forwarding.
     */
    private IPlayer.OnLoadingStatusListener loadingListener() {
        Object listener = CacheManager.getInstance().getCache("LOADDING");
        return listener instanceof IPlayer.OnLoadingStatusListener ? (IPlayer.OnLoadingStatusListener) listener : null;
    }

    /**
     * A lost network is reported at once; its return is reported with whether it had been lost.
     */
    private void initNetworkMonitor(Context context) {
        networkMonitor = new NetworkChangeMonitor(context);
        networkMonitor.setConnectionListener(new NetworkChangeMonitor.ConnectionListener() {
            @Override
            public void onReconnected(boolean wasDisconnected) {
                // wasDisconnected is passed through as isReconnect.
                if (netConnectedListener != null) netConnectedListener.onConnectionChanged(wasDisconnected);
            }

            @Override
            public void onDisconnected() {
                // A loss goes through onConnected, as that interface method's comment describes.
                if (netConnectedListener != null) netConnectedListener.onConnected();
            }
        });
        // The watch starts here and stops only in release().
        networkMonitor.register();
    }

    /**
     * The seek bar seeks when the finger lifts, to the same share of the duration; the play/pause
     * switch toggles the player; seek-to jumps to a position in milliseconds.
     */
    private void putControls() {
        // Only the finger lift seeks; progress changes during a drag are ignored, so dragging does
        // not fire a seek on every step.
        CacheManager.getInstance().putTemp("PLAYER_SEEK", new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaInfo mediaInfo = getMediaInfo();
                // Bails out for a released player, for media info not yet available, and for a
                // zero max, which would divide by zero below.
                if (player == null || mediaInfo == null || seekBar.getMax() == 0) return;
                // Multiplying before dividing keeps the share precise. For example, a duration of
                // 120000, progress 30 and max 100 give 120000 * 30 / 100 = 36000.
                player.seekTo(mediaInfo.getDuration() * seekBar.getProgress() / seekBar.getMax());
            }
        });
        // Any state other than started counts as not playing, so this switch resumes from
        // prepared, paused or stopped.
        CacheManager.getInstance().putTemp("SWITCH_PLAYER_STATE", (ReadyListener) () -> {
            if (isPlaying()) {
                pause();
            } else {
                resume();
            }
            if (playStateListener != null) playStateListener.onPlayStateBtnClick(playerState);
        });
        // The position is passed to seekTo unchanged, in milliseconds.
        CacheManager.getInstance().putTemp("SEEK_TO", (PositionListener) position -> {
            if (player != null) player.seekTo(position);
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every orientation other than landscape, including undefined, counts as portrait.
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(isLand, isLand ? ScreenSize.Full : ScreenSize.Small);
        }
    }

    /**
     * Plays the source from the start; the cover shows until its first frame.
     */
    public void setLocalSource(UrlSource source) {
        // Stored before the null check, so replay() has the last source to use.
        this.source = source;
        if (player == null) return;
        // The cover goes back up so the old picture stays hidden until the new source's first
        // frame.
        coverView.setVisibility(VISIBLE);
        player.setDataSource(source);
        player.prepare();
    }

    public void replay() {
        // Needs an earlier setLocalSource; unlike it, this leaves the cover's visibility as it is.
        if (player == null || source == null) return;
        player.setDataSource(source);
        player.prepare();
    }

    public void setCoverResource(int resId) {
        coverView.setImageResource(resId);
        // Shown at once, even during playback; only the next first frame hides it again.
        coverView.setVisibility(VISIBLE);
    }

    public void setAutoPlay(boolean autoPlay) {
        if (player != null) player.setAutoPlay(autoPlay);
    }

    public void setSpeed(PlaySpeed speed) {
        if (player == null) return;
        float value;
        // Switching on a null speed throws NullPointerException, so speed must not be null; any
        // constant not listed here plays at 1.0.
        switch (speed) {
            case OneQuartern:
                value = 1.25f;
                break;
            case OneHalf:
                value = 1.5f;
                break;
            case Twice:
                value = 2.0f;
                break;
            default:
                value = 1.0f;
                break;
        }
        player.setSpeed(value);
    }

    public MediaInfo getMediaInfo() {
        return player == null ? null : player.getMediaInfo();
    }

    public boolean isPlaying() {
        // Reads the recorded state instead of asking the player, so it lags until the state
        // callback fires.
        return player != null && playerState == IPlayer.started;
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void resume() {
        if (player != null) player.start();
    }

    /**
     * Stops and frees the player and the network watch; the view cannot play afterwards.
     */
    public void release() {
        // Setting the monitor to null makes a second release() skip the unregister.
        if (networkMonitor != null) {
            networkMonitor.unregister();
            networkMonitor = null;
        }
        if (player != null) {
            // Stop comes before release; setting player to null turns every public method and the
            // published controls into no-ops.
            player.stop();
            player.release();
            player = null;
        }
        // Reset so isPlaying reports false after release.
        playerState = IPlayer.idle;
    }

    /**
     * Each setter keeps a single listener: a later call replaces the earlier one, and null clears
     * it.
     */
    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        this.firstFrameStartListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        this.netConnectedListener = listener;
    }

    public void setOrientationChangeListener(OrientationListener listener) {
        this.orientationListener = listener;
    }

    public void setOnPlayStateBtnClickListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }
}
