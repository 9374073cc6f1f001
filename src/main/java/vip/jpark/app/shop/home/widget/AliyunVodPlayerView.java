/*
 * Tracks playback time with SystemClock.elapsedRealtime rather than by asking a player.
 * basePositionMs holds the position fixed at the last start point, and playStartedAt holds the
 * clock reading at the last start or seek, so while playing the position is the base plus the time
 * since then. Methods that change the playing flag redraw the button and cover through
 * updateControls, except release. Brightness dragging is independent of playback and reports only
 * through its listener.
 */
package vip.jpark.app.shop.home.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;

import vip.jpark.app.common.event.PayEvent;
import vip.jpark.app.common.uitls.EventBusUtils;

/**
 * The lesson video player view: cover image, a title bar for landscape, and a play button. It
 * keeps the source, the player config, the start position and the play state; the position
 * advances with real time while playing. Play modes: 1 paid lesson not bought, 2 playable,
 * 3 free lesson not yet claimed, 4 trial lesson. In modes 1 and 3 the play button asks to buy
 * (PayEvent) instead of playing. A vertical drag on the left half changes the screen brightness.
 */
public class AliyunVodPlayerView extends FrameLayout {

    /**
     * Told of every brightness change (0-255) made by dragging on the player.
     */
    public interface OnScreenBrightnessListener {
        void onScreenBrightnessChanged(int screenBrightness);
    }

    private ImageView coverView;
    private TextView titleView;
    private ImageView playButton;

    private PlayerConfig playerConfig = new PlayerConfig();
    private UrlSource source;
    private IPlayer.OnCompletionListener onCompletionListener;
    private OnScreenBrightnessListener onScreenBrightnessListener;
    /**
     * The base that drags add to; it stays at the maximum 255 until setScreenBrightness supplies
     * the real level, and follows each reported change.
     */
    private int screenBrightness = 255;
    private boolean titleBarCanShow = true;
    private boolean controlBarCanShow = true;
    private boolean autoPlay;
    private int playMode = 2;
    private String courseId;

    private boolean playing;
    /**
     * Every pause call sets this to whether playback was running, so resume restarts only what the
     * latest pause stopped; a pause while already paused sets it false.
     */
    private boolean playingBeforePause;
    /**
     * Position in milliseconds at the last start point; getCurrentProgress adds the running time
     * to it only while playing is true.
     */
    private int basePositionMs;
    private long playStartedAt;
    /**
     * Y of the drag's reference point, first set on ACTION_DOWN.
     */
    private float lastTouchY;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are added in drawing order: the cover first, then the title at the top and the play
     * button centred over it.
     */
    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setVisibility(View.GONE);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the unpaid modes the button never starts playback, whatever the play state;
                // it only posts a PayEvent.
                if (playMode == 1 || playMode == 3) {
                    EventBusUtils.post(new PayEvent());
                } else if (playing) {
                    pause();
                } else {
                    start();
                }
            }
        });
    }

    /**
     * Rewinds to zero and stops counting but keeps the source, so start can run again.
     */
    public void init() {
        playing = false;
        basePositionMs = 0;
        updateControls();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setTitleBarCanShow(boolean canShow) {
        this.titleBarCanShow = canShow;
        titleView.setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    public void setControlBarCanShow(boolean canShow) {
        this.controlBarCanShow = canShow;
        updateControls();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCoverUri(String uri) {
        Glide.with(getContext()).load(uri).into(coverView);
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        this.onScreenBrightnessListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.playerConfig = config;
    }

    /**
     * A new source starts from the beginning, or from the time given to setSeekTime afterwards.
     */
    public void setLocalSource(UrlSource source) {
        this.source = source;
        playing = false;
        basePositionMs = 0;
        // start runs before updateControls so the redraw already shows the pause icon and hides
        // the cover.
        if (autoPlay) {
            start();
        }
        updateControls();
    }

    /**
     * Moves the position to the given second.
     */
    public void setSeekTime(int seconds) {
        // For example, 90 seconds becomes 90000 ms.
        basePositionMs = seconds * 1000;
        if (playing) {
            // Restarting the clock drops the time played before the seek, which the new base
            // replaces.
            playStartedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * The play mode decides what the play button does; the course id is the course it belongs to.
     */
    public void setPlayMode(int mode, String courseId) {
        this.playMode = mode;
        this.courseId = courseId;
        // Switching into an unpaid mode stops a running play and keeps its position.
        if ((mode == 1 || mode == 3) && playing) {
            pause();
        }
        updateControls();
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The current position in milliseconds.
     */
    public int getCurrentProgress() {
        if (playing) {
            // For example, a base of 5000 ms and a start 3000 ms ago gives 8000 ms.
            return basePositionMs + (int) (SystemClock.elapsedRealtime() - playStartedAt);
        }
        return basePositionMs;
    }

    public void start() {
        // With no source or a run already going, nothing changes, so repeated calls do not reset
        // playStartedAt.
        if (source == null || playing) {
            return;
        }
        playing = true;
        playStartedAt = SystemClock.elapsedRealtime();
        updateControls();
    }

    public void pause() {
        playingBeforePause = playing;
        if (playing) {
            // The elapsed time is folded into the base before playing turns false, since
            // getCurrentProgress adds it only while playing.
            basePositionMs = getCurrentProgress();
            playing = false;
        }
        updateControls();
    }

    public void resume() {
        // The flag is cleared first, so a second resume does nothing until another pause records a
        // running play.
        if (playingBeforePause) {
            playingBeforePause = false;
            start();
        }
    }

    public void release() {
        if (playing) {
            // Freezes the final position, so getCurrentProgress still returns it after release.
            basePositionMs = getCurrentProgress();
        }
        playing = false;
        // With no source, start does nothing until setLocalSource supplies a new one.
        source = null;
        onCompletionListener = null;
        onScreenBrightnessListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging up on the left half brightens, dragging down darkens.
        if (event.getX() > getWidth() / 2f || onScreenBrightnessListener == null) {
            // Touches on the right half, or with no listener set, go to the default handling and
            // change no brightness.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = lastTouchY - event.getY();
                // A height of zero before layout is replaced by 1 to avoid dividing by zero.
                int height = getHeight() > 0 ? getHeight() : 1;
                // A full-height drag spans the whole 0-255 range; for example, 20 px up on a 510
                // px view gives 20 * 255 / 510 = 10, taking 200 to 210.
                int delta = (int) (dy * 255 / height);
                // Moves that round to zero keep the old reference point, so they add up instead of
                // being lost to the integer cast.
                if (delta != 0) {
                    lastTouchY = event.getY();
                }
                // Clamped to 0-255, so dragging past either end reports nothing more.
                int brightness = Math.max(0, Math.min(255, screenBrightness + delta));
                if (brightness != screenBrightness) {
                    // The listener fires only on an actual change and gets the new value before
                    // the field is updated.
                    onScreenBrightnessListener.onScreenBrightnessChanged(brightness);
                    screenBrightness = brightness;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateControls() {
        playButton.setVisibility(controlBarCanShow ? View.VISIBLE : View.GONE);
        // The cover is hidden only while playing, so it shows again after pause, init or a new
        // source.
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        coverView.setVisibility(playing ? View.GONE : View.VISIBLE);
    }
}
