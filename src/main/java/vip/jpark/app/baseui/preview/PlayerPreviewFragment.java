package vip.jpark.app.baseui.preview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import d.h.a.f_2;
import d.k.a.a.a0;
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

public class PlayerPreviewFragment extends BaseMvpFragment implements d.h.a.b_2 {
    private View loadingWrapper;
    private CircleRing loadingRing;
    private ImageButton playButton;
    private String streamUrl;
    private MyPlayerView playerView;
    private j0 player;
    private q mediaSource;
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
                if (player == null) {
                    initPlayer();
                }
                if (mediaSource != null) {
                    player.a(mediaSource);
                }
                playerView.findViewById(ViewIds.exo_play).performClick();
            }
        });
    }

    @Override
    public void a(File file, String tag, int state) {

    }


    private void setupExtras() {

    }

    private void initPlayer() {
        player = d.k.a.a.l_2.a(getActivity());
        playerView.setPlayer(player);
        loadingRing.show(loadingWrapper);
        player.a(new a0.b_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(y trackGroups, g_2 trackSelections) {

            }

            @Override
            public void a(int playbackState) {

            }

            @Override
            public void a(k0 timeline, Object manifest, int reason) {

            }

            @Override
            public void a(d.k.a.a.y playbackParameters) {

            }

            @Override
            public void a(boolean isLoading) {

            }

            @Override
            public void a(boolean playWhenReady, int playbackState) {
                // 2: buffering, 3: ready, 4: ended
                if (playbackState == 2) {
                    loadingRing.show(loadingWrapper);
                } else if (playbackState == 4 || playbackState == 3) {
                    loadingRing.hide(loadingWrapper);
                }

            }

            @Override
            public void b(boolean b) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void a(d.k.a.a.j_2 error) {

            }
        });
        streamUrl = getArguments().getString("STREAM_URL");
        autoPlay = getArguments().getBoolean("initWithPlay");
        f_2 obj = PlayerCacheHolder.getProxy();
        Logger.logInfo("fullyCached = " + obj.b(streamUrl));
        obj.a(this, streamUrl);
        mediaSource = buildMediaSource(Uri.parse(obj.a(streamUrl)));
        if (autoPlay) {
            player.b(true);
        }
        player.a(mediaSource);
    }

    private q buildMediaSource(Uri uri) {
        o_2.b_2 dataSourceFactory = new o_2.b_2(new r(context, "media-client"));
        return dataSourceFactory.a(uri);
    }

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
        loadingRing.hide(loadingWrapper);
        releasePlayer();
        mediaSource = null;
        playerView.getOverlayFrameLayout().removeAllViews();
        PlayerCacheHolder.getProxy().a(this);
    }


    private void releasePlayer() {
        if (player != null) {
            player.u();
            player = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEventsss(PlayerStopEvent event) {
        pausePlayback();
    }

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
        if (userVisible) {
            startPlayback();
        }

    }
}
