package vip.jpark.app.mall.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import d.h.a.b_2;
import d.h.a.f_2;
import d.k.a.a.a0;
import d.k.a.a.b0;
import d.k.a.a.j0;
import d.k.a.a.k0;
import d.k.a.a.s0.o_2;
import d.k.a.a.s0.q;
import d.k.a.a.s0.y;
import d.k.a.a.u0.g_2;
import d.k.a.a.v0.r;

import java.io.File;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.shared.core.mall.event.StopVideoEvent;
import player.cache.CacheManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.InputMethodLeakFixer;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.widget.CircleRing;
import vip.jpark.app.baseui.preview.exoplayer.MyPlayerView;

public class VideoPreviewFragment extends BaseMvpFragment implements b_2 {
    private String streamUrl;
    private MyPlayerView playerView;
    private CircleRing loadingView;
    private View loadingWrapper;
    private ImageButton startButton;
    private j0 player;
    private q mediaSource;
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


    @Override
    public void initListener() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    initPlayer();
                }
                if (mediaSource != null) {
                    player.a(mediaSource);
                }
                playerView.findViewById(ResourceIds.exo_play).performClick();
            }
        });
    }

    private void initPlayer() {
        player = d.k.a.a.l_2.a(getActivity());
        playerView.setPlayer(player);
        loadingView.show(loadingWrapper);
        player.a(new a0.b_2() {
            @Override
            public void a() {
                b0.a(this);
            }

            @Override
            public void a(int error) {
                b0.a(this, error);
            }

            @Override
            public void a(d.k.a.a.j_2 manifest) {
                b0.a(this, manifest);
            }

            @Override
            public void a(k0 timeline, Object manifest, int reason) {
                b0.a(this, timeline, manifest, reason);
            }

            @Override
            public void a(y trackGroups, g_2 trackSelections) {
                b0.a(this, trackGroups, trackSelections);
            }

            @Override
            public void a(d.k.a.a.y playbackParameters) {
                b0.a(this, playbackParameters);
            }

            @Override
            public void a(boolean isLoading) {
                b0.a(this, isLoading);
            }

            @Override
            public void b(boolean shuffleModeEnabled) {
                b0.b(this, shuffleModeEnabled);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                b0.b(this, repeatMode);
            }

            @Override
            public void a(boolean playWhenReady, int playbackState) {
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
        f_2 downloadManager = CacheManager.getDownloadManager();
        Logger.debug("fullyCached = " + downloadManager.b(streamUrl));
        downloadManager.a(this, streamUrl);
        mediaSource = buildMediaSource(Uri.parse(downloadManager.a(streamUrl)));
        if (autoPlay) {
            player.b(true);
        }
        player.a(mediaSource);
    }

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
    public void a(File file, String url, int errCode) {

    }

    @Override
    public void initView() {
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
        super.onDestroyView();
        loadingView.hide(loadingWrapper);
        releasePlayer();
        mediaSource = null;
        playerView.getOverlayFrameLayout().removeAllViews();
        CacheManager.getDownloadManager().a(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEventsss(StopVideoEvent event) {
        pausePlayer();
    }


    private q buildMediaSource(Uri uri) {
        return new o_2.b_2(
                new r(context, "sample-app")).
                a(uri);
    }

    private void releasePlayer() {
        if (player != null) {
            player.u();
            player = null;
        }
    }

    public static VideoPreviewFragment newInstance(String streamUrl, boolean autoPlay) {
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        Bundle args = new Bundle();
        args.putString("STREAM_URL", streamUrl);
        args.putBoolean("initWithPlay", autoPlay);
        fragment.setArguments(args);
        return fragment;
    }
}
