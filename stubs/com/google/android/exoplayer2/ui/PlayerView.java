// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.ui.PlayerView).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.exoplayer2.Player;

/**
 * Shows a player: a (black) video area, an overlay frame for the app's own views, and play/pause
 * buttons that set the player's playWhenReady. The buttons carry the app's exo_play/exo_pause
 * ids (looked up by name, as the library's ids are merged into the app), and only the one that
 * applies is visible.
 */
public class PlayerView extends FrameLayout {
    private final FrameLayout overlayFrameLayout;
    private final ImageButton playButton;
    private final ImageButton pauseButton;
    private Player player;
    private int resizeMode;

    private final Player.EventListener componentListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayPauseButton();
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentFrame = new View(context);
        contentFrame.setBackgroundColor(Color.BLACK);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playButton = new ImageButton(context);
        playButton.setId(idNamed("exo_play"));
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        });
        pauseButton = new ImageButton(context);
        pauseButton.setId(idNamed("exo_pause"));
        pauseButton.setImageResource(android.R.drawable.ic_media_pause);
        pauseButton.setOnClickListener(v -> {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        });
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(playButton, buttonParams);
        addView(pauseButton, new LayoutParams(buttonParams));
        updatePlayPauseButton();
    }

    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    private void updatePlayPauseButton() {
        boolean playing = player != null
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlayWhenReady();
        playButton.setVisibility(playing ? GONE : VISIBLE);
        pauseButton.setVisibility(playing ? VISIBLE : GONE);
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        updatePlayPauseButton();
    }

    /**
     * How the video fits the view (AspectRatioFrameLayout.RESIZE_MODE_*); there is no picture to
     * fit here, so it is only kept.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }
}
