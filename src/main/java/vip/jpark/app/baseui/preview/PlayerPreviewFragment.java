/*
 * Plays one video inside a preview page with ExoPlayer, reading its URL and an autoplay flag from
 * the fragment arguments. initPlayer routes the URL through the shared HttpProxyCacheServer,
 * builds a MediaSource from the proxy URL and prepares the player, while a listener shows the
 * loading ring during buffering. Playback is driven by clicking the player view's own exo_play and
 * exo_pause controls. onResume plays when the page is visible, and onPause and every
 * PlayerStopEvent pause. onDestroyView releases the player and clears mediaSource, and the play
 * button builds a new player when it finds none.
 */
package vip.jpark.app.baseui.preview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.preview.event.PlayerStopEvent;
import vip.jpark.app.baseui.preview.exoplayer.MyPlayerView;
import vip.jpark.app.baseui.preview.exoplayer.PlayerCacheHolder;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.InputMethodLeakFixer;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.widget.CircleRing;

public class PlayerPreviewFragment extends BaseMvpFragment implements com.danikula.videocache.CacheListener {
    private View loadingWrapper;
    private CircleRing loadingRing;
    private ImageButton playButton;
    private String streamUrl;
    private MyPlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Built in initPlayer and reused when the play button prepares the player again. Cleared in
     * onDestroyView.
     */
    private MediaSource mediaSource;
    /**
     * Set from the "initWithPlay" argument. When true, the player starts playing as soon as it is
     * ready.
     */
    private boolean autoPlay;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.fragment_player_preview;
    }

    @Override
    public void initListener() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onDestroyView has released the player, this field is null, so a tap builds
                // a new player and media source before playing.
                if (player == null) {
                    initPlayer();
                }
                if (mediaSource != null) {
                    player.prepare(mediaSource);
                }
                // Starts playback through the player view's own exo_play control rather than by
                // calling the player directly.
                playerView.findViewById(ViewIds.exo_play).performClick();
            }
        });
    }

    @Override
    public void onCacheAvailable(File file, String tag, int state) {

    }


    private void setupExtras() {

    }

    private void initPlayer() {
        player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(getActivity());
        playerView.setPlayer(player);
        // The ring is shown while the media is prepared. The listener below hides it once the
        // player reports ready or ended.
        loadingRing.show(loadingWrapper);
        player.addListener(new Player.EventListener() {
            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPositionDiscontinuity(int playbackState) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 2: buffering, 3: ready, 4: ended
                if (playbackState == 2) {
                    loadingRing.show(loadingWrapper);
                } else if (playbackState == 4 || playbackState == 3) {
                    loadingRing.hide(loadingWrapper);
                }

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {

            }
        });
        streamUrl = getArguments().getString("STREAM_URL");
        autoPlay = getArguments().getBoolean("initWithPlay");
        // The proxy URL points at the shared cache server, and this fragment registers as its
        // cache listener for this one URL.
        HttpProxyCacheServer obj = PlayerCacheHolder.getCache();
        Logger.logInfo("fullyCached = " + obj.isCached(streamUrl));
        obj.registerCacheListener(this, streamUrl);
        mediaSource = buildMediaSource(Uri.parse(obj.getProxyUrl(streamUrl)));
        if (autoPlay) {
            player.setPlayWhenReady(true);
        }
        // Prepared even without autoplay, so the media is loaded before the user presses play.
        player.prepare(mediaSource);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // "media-client" is the user agent that DefaultDataSourceFactory sends with its HTTP
        // requests.
        ExtractorMediaSource.Factory dataSourceFactory = new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(context, "media-client"));
        return dataSourceFactory.createMediaSource(uri);
    }

    /**
     * Stores the URL and the autoplay flag under the two keys that initPlayer reads back.
     */
    public static PlayerPreviewFragment newInstance(String content, boolean shouldPlay) {
        PlayerPreviewFragment f = new PlayerPreviewFragment();
        Bundle args = new Bundle();
        args.putString("STREAM_URL", content);
        args.putBoolean("initWithPlay", shouldPlay);
        f.setArguments(args);
        return f;

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so PlayerStopEvent reaches this fragment
        // for its whole lifetime.
        EventBusUtils.register(this);
        playerView = rootView.findViewById(ViewIds.myplayerView);
        rootView.findViewById(ViewIds.rl_init);
        playButton = rootView.findViewById(ViewIds.iv_start);
        // 0: fit, keeping the video's aspect ratio
        playerView.setResizeMode(0);
        loadingRing = rootView.findViewById(ViewIds.loadingView);
        loadingWrapper = rootView.findViewById(ViewIds.wrapperLoadingViewFl);
        try {
            setupExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onLazyLoad() {
        // The player is built only when the base class lazy-load hook runs, not in initView.
        initPlayer();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        InputMethodLeakFixer.fix(getContext());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view goes away, this releases the player, clears the media source and the
        // overlay views, and removes the cache listener so the cache server no longer refers to
        // this fragment.
        loadingRing.hide(loadingWrapper);
        releasePlayer();
        mediaSource = null;
        playerView.getOverlayFrameLayout().removeAllViews();
        PlayerCacheHolder.getCache().unregisterCacheListener(this);
    }


    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEventsss(PlayerStopEvent event) {
        pausePlayback();
    }

    /**
     * Pauses by clicking exo_pause. An exception from the click is printed and otherwise ignored.
     */
    private void pausePlayback() {
        try {
            if (playerView != null) {
                playerView.findViewById(ViewIds.exo_pause).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPlayback() {
        try {
            if (playerView != null) {
                playerView.findViewById(ViewIds.exo_play).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only when the page is marked visible, so returning to the activity does
        // not start videos on pages that are off screen.
        if (userVisible) {
            startPlayback();
        }

    }
}
