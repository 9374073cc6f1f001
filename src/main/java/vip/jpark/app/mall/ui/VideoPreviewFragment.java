/*
 * Plays one video with ExoPlayer, reading it through the HttpProxyCacheServer from CacheManager so
 * the stream comes from a local caching proxy URL. initPlayer creates the player, adds a listener
 * that shows or hides the loading ring by playback state, reads the stream URL and auto-play flag
 * from the arguments, and prepares the media source. It runs from onLazyLoad, and again from the
 * start button whenever the player has been released. Playback is started and paused by clicking
 * the player view's own play and pause controls. Resume while visible starts it, while pause and a
 * PlayerStopEvent from EventBus stop it. onDestroyView releases the player and unregisters from
 * the cache server, and onDestroy unregisters from EventBus.
 */
package vip.jpark.app.mall.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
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
import app.res.id.ResourceIds;
import vip.jpark.app.baseui.preview.event.PlayerStopEvent;
import player.cache.CacheManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.InputMethodLeakFixer;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.widget.CircleRing;
import vip.jpark.app.baseui.preview.exoplayer.MyPlayerView;

public class VideoPreviewFragment extends BaseMvpFragment implements CacheListener {
    private String streamUrl;
    private MyPlayerView playerView;
    private CircleRing loadingView;
    private View loadingWrapper;
    private ImageButton startButton;
    /**
     * Null before initPlayer and after releasePlayer; the start button checks this to decide
     * whether to rebuild the player.
     */
    private SimpleExoPlayer player;
    /**
     * Built in initPlayer from the proxy URL and kept so the start button can prepare it again;
     * cleared in onDestroyView.
     */
    private MediaSource mediaSource;
    /**
     * Copied from the initWithPlay argument; when true, playWhenReady is set before prepare so
     * playback begins as soon as the player is ready.
     */
    private boolean autoPlay;

    private void prepareLoading() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_exo_player_preview;
    }


    /**
     * Relies on initView having already assigned startButton and playerView.
     */
    @Override
    public void initListener() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    initPlayer();
                }
                // Preparing again reloads the stored source, and the click on exo_play then starts
                // playback through the player view's own control.
                if (mediaSource != null) {
                    player.prepare(mediaSource);
                }
                playerView.findViewById(ResourceIds.exo_play).performClick();
            }
        });
    }

    /**
     * The loading ring is shown up front and the listener is added before prepare, so the first
     * state change can already hide or show the ring.
     */
    private void initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(getActivity());
        playerView.setPlayer(player);
        loadingView.show(loadingWrapper);
        player.addListener(new Player.EventListener() {
            @Override
            public void onSeekProcessed() {
                Player.EventListener.super.onSeekProcessed();
            }

            @Override
            public void onPositionDiscontinuity(int error) {
                Player.EventListener.super.onPositionDiscontinuity(error);
            }

            @Override
            public void onPlayerError(ExoPlaybackException manifest) {
                Player.EventListener.super.onPlayerError(manifest);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Player.EventListener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.EventListener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // hide the loading ring once ready or ended, show it while buffering
                if (playbackState == 4 || playbackState == 3) {
                    loadingView.hide(loadingWrapper);
                } else if (playbackState == 2) {
                    loadingView.show(loadingWrapper);
                }
            }
        });

        streamUrl = getArguments().getString("STREAM_URL");
        autoPlay = getArguments().getBoolean("initWithPlay");
        // The cache listener is registered for this URL here and removed in onDestroyView; the
        // player reads from the proxy URL, not from streamUrl directly.
        HttpProxyCacheServer downloadManager = CacheManager.getDownloadManager();
        Logger.logDebug("fullyCached = " + downloadManager.isCached(streamUrl));
        downloadManager.registerCacheListener(this, streamUrl);
        mediaSource = buildMediaSource(Uri.parse(downloadManager.getProxyUrl(streamUrl)));
        if (autoPlay) {
            player.setPlayWhenReady(true);
        }
        player.prepare(mediaSource);
    }

    /**
     * Pauses by clicking the exo_pause control; if the view lacks that control, findViewById
     * returns null and the resulting exception is caught and logged.
     */
    private void pausePlayer() {
        try {
            if (playerView != null) {
                playerView.findViewById(ResourceIds.exo_pause).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCacheAvailable(File file, String url, int errCode) {

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so PlayerStopEvent reaches onStopEventsss
        // for the fragment's whole lifetime.
        EventBusUtils.register(this);
        playerView = rootView.findViewById(ResourceIds.player_view);
        rootView.findViewById(ResourceIds.rl_init);
        startButton = rootView.findViewById(ResourceIds.iv_start);
        playerView.setResizeMode(0);
        loadingView = rootView.findViewById(ResourceIds.loadingView);
        loadingWrapper = rootView.findViewById(ResourceIds.wrapperLoadingViewFl);
        try {
            prepareLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onLazyLoad() {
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
        // The player is released and the media source dropped along with the view, so a later
        // start-button tap finds player null and calls initPlayer again.
        super.onDestroyView();
        loadingView.hide(loadingWrapper);
        releasePlayer();
        mediaSource = null;
        playerView.getOverlayFrameLayout().removeAllViews();
        CacheManager.getDownloadManager().unregisterCacheListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisibleToUser comes from the base class; a resumed fragment that is not the visible
        // page does not start playback.
        if (isVisibleToUser) {
            startPlayback();
        }
    }

    private void startPlayback() {
        try {
            if (playerView != null) {
                playerView.findViewById(ResourceIds.exo_play).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the click on the pause control
     * runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEventsss(PlayerStopEvent event) {
        pausePlayer();
    }


    /**
     * The uri is the local proxy address, so DefaultDataSourceFactory, with user agent sample-app,
     * reads through the caching server.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource.Factory(
                new DefaultDataSourceFactory(context, "sample-app")).
                createMediaSource(uri);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * The argument keys STREAM_URL and initWithPlay must match those read in initPlayer.
     */
    public static VideoPreviewFragment newInstance(String streamUrl, boolean autoPlay) {
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        Bundle args = new Bundle();
        args.putString("STREAM_URL", streamUrl);
        args.putBoolean("initWithPlay", autoPlay);
        fragment.setArguments(args);
        return fragment;
    }
}
