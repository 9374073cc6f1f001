/*
 * A live-stream player view that stacks, in order, the player surface, a black mask, a close
 * control, a tip overlay and a loading indicator, with later children drawing on top. It owns a
 * LivePlayerPresenter, forwards play, pause and mode calls to it, and reacts to rendering and
 * loading callbacks by toggling the mask and loader. Bound to a LifecycleOwner, it pauses on
 * ON_STOP, resumes on ON_RESUME and tears itself down on ON_DESTROY. Switching to floating-window
 * mode unbinds that owner. Closing releases the player, removes the view from its parent and
 * closes the float window, socket and chat room.
 */
package vip.jpark.app.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.aliyun.player.IPlayer;

import java.lang.ref.WeakReference;

import vip.jpark.app.common.event.PlayerEvent;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.shop.R;
import vip.jpark.app.live.bean.DisplayMode;
import vip.jpark.app.live.bean.PlaySpeed;
import app.player.callback.FlagListener;
import vip.jpark.app.live.utils.CacheManager;
import vip.jpark.app.live.utils.ChatRoomManager;
import vip.jpark.app.live.utils.FloatWindowManager;
import vip.jpark.app.live.utils.LivePlayerPresenter;
import vip.jpark.app.live.utils.LiveSocketHelper;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;
import vip.jpark.app.live.widget.liveroom.LiveRoomView;

public class LiveView extends FrameLayout implements FlagListener, LifecycleObserver {

    /**
     * Created by initPlayerView and used by almost every method, so nothing may touch it before
     * the constructor has run initPlayerView.
     */
    public LivePlayerPresenter player;

    private LiveRoomView playerView;

    private View controlView;

    /**
     * Held weakly so that this view does not keep its owner alive; onDestroy clears it.
     */
    private WeakReference<LifecycleOwner> lifecycleOwnerRef;

    private View blackMask;

    private LoadingView loadingView;

    private View tipLayout;

    private TextView tipText;

    /**
     * Set by onDestroy and read by the delayed restart so that a destroyed view does not prepare
     * the source again.
     */
    private boolean destroyed = false;

    /**
     * Shared by the close control and the tip's close button. When the player has no video URL it
     * first posts a PlayerEvent, then destroys this view and closes the float window, socket
     * connection and chat room.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (LiveView.this.player.hasNoVideoUrl())
                EventBusUtils.post(new PlayerEvent());
            LiveView.this.onDestroy();
            FloatWindowManager.getInstance().close();
            LiveSocketHelper.getInstance().toggleConnection();
            ChatRoomManager.companion.getInstance().leaveRoom();
        }
    };

    private DisplayMode viewState = DisplayMode.NORMAL;

    /**
     * The order matters: initPlayerView creates the player that initLoadingView registers
     * listeners on, and each add puts the new child above the ones before it.
     */
    public LiveView(Context context) {
        super(context);
        initPlayerView();
        initMaskView();
        initControlView();
        initTipView();
        initLoadingView();
    }

    private void initControlView() {
        // With attachToRoot true, inflate returns this LiveView, so the next line searches it for
        // the close wrapper, which becomes controlView.
        this.controlView = LayoutInflater.from(getContext()).inflate(R.layout.live_controll_liveview, (ViewGroup)this, true);
        this.controlView = this.controlView.findViewById(R.id.wrap_close);
        this.controlView.setOnClickListener(this.closeClickListener);
    }

    private void initLoadingView() {
        this.loadingView = new LoadingView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        addView((View)this.loadingView, (ViewGroup.LayoutParams)layoutParams);
        this.loadingView.setVisibility(8);
        // The first rendered frame hides the loader and the black mask and shows the player
        // surface.
        this.player.setRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            public void onRenderingStart() {
                LiveView.this.loadingView.hideLoading();
                LiveView.this.blackMask.setVisibility(8);
                LiveView.this.playerView.setVisibility(0);
            }
        });
        // The loading listener is stored in CacheManager under the key LOADDING, not set on the
        // player here.
        CacheManager.getInstance().putCache("LOADDING", new IPlayer.OnLoadingStatusListener() {
            public void onLoadingBegin() {
                if (LiveView.this.loadingView != null)
                    if (LiveView.this.viewState == DisplayMode.WINDOW) {
                        LiveView.this.loadingView.showLoading();
                    } else {
                        LiveView.this.loadingView.setVisibility(0);
                    }
            }

            public void onLoadingEnd() {
                if (LiveView.this.loadingView != null)
                    LiveView.this.loadingView.hideLoading();
            }

            public void onLoadingProgress(int progress, float speed) {
                // Progress is never shown in window mode.
                if (LiveView.this.loadingView != null && LiveView.this.viewState != DisplayMode.WINDOW) {
                    LiveView.this.loadingView.setVisibility(0);
                    LiveView.this.loadingView.showProgress(progress);
                }
            }
        });
    }

    private void initMaskView() {
        this.blackMask = new View(getContext());
        this.blackMask.setBackgroundColor(-16777216);
        addView(this.blackMask, (ViewGroup.LayoutParams)new FrameLayout.LayoutParams(-1, -1));
        this.blackMask.setVisibility(8);
    }

    private void initTipView() {
        // As in initControlView, the returned view is this LiveView, so the lookups search the
        // whole view tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_window_tips_view, (ViewGroup)this, true);
        this.tipLayout = view.findViewById(R.id.tipFl);
        this.tipText = (TextView)view.findViewById(R.id.tvTips);
        view.findViewById(R.id.tipClose).setOnClickListener(this.closeClickListener);
        this.tipLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                ToastUtils.show("主播已关闭直播间");
            }
        });
    }

    /**
     * A null owner is ignored and leaves any earlier binding unchanged.
     */
    public void bindLifecycle(LifecycleOwner owner) {
        if (owner != null) {
            this.lifecycleOwnerRef = new WeakReference<LifecycleOwner>(owner);
            owner.getLifecycle().addObserver(this);
        }
    }

    public void createPlayer() {
        this.player = new LivePlayerPresenter(this.playerView);
    }

    public void initPlayerView() {
        this.playerView = new LiveRoomView(AppGlobals.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        addView((View)this.playerView, (ViewGroup.LayoutParams)layoutParams);
        // Builds the player right after adding its surface, before the other overlays are created.
        createPlayer();
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public boolean isPlaying() {
        return this.player.isPlaying();
    }

    /**
     * Returns true only when it consumed the back press by closing a showing float window.
     */
    public boolean handleBackPressed() {
        if (FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().close();
            return true;
        }
        return false;
    }

    public void onEmptyHook() {
    }

    public void onLayoutHint(boolean hint) {
    }

    public void onTipHint(boolean hint) {
    }

    /**
     * Releases the player rather than pausing it; restartPlayer prepares the source again.
     */
    public void pausePlayer() {
        this.player.release();
    }

    /**
     * Shows the cover and the loader at once, then prepares the source 1500 ms later, unless
     * onDestroy ran in the meantime.
     */
    public void restartPlayer() {
        this.playerView.setCoverResource(R.drawable.live_cover_res);
        this.loadingView.showLoading();
        ThreadUtils.postDelayed(new Runnable() {
            public void run() {
                if (!LiveView.this.destroyed)
                    LiveView.this.player.prepareSource();
            }
        }, 1500L);
    }

    public void setLiveData(LiveWindowParams params) {
        player.setParams(params);
    }

    /**
     * Exactly 1.0 maps to Normal and every other value, including 0.5 or 1.5, maps to Twice;
     * nothing happens if there is no player view.
     */
    public void setPlayerSpeed(float speed) {
        if (this.playerView != null) {
            PlaySpeed playSpeed;
            LiveRoomView liveRoomView = this.playerView;
            if (speed == 1.0F) {
                playSpeed = PlaySpeed.Normal;
            } else {
                playSpeed = PlaySpeed.Twice;
            }
            liveRoomView.setSpeed(playSpeed);
        }
    }

    /**
     * When visible, the connecting message replaces the close control, which is hidden, on an
     * opaque background.
     */
    public void setConnectingTipVisible(boolean visible) {
        if (this.tipLayout != null)
            if (visible) {
                this.tipLayout.setVisibility(View.VISIBLE);
                this.tipText.setText("主播正在连线中, 请稍后重试");
                if (this.controlView != null)
                    this.controlView.setVisibility(View.GONE);
                this.tipLayout.setBackgroundColor(-16777216);
            } else {
                this.tipLayout.setVisibility(View.GONE);
            }
    }

    // The close control is only shown in the floating window mode
    public void setViewInState(DisplayMode mode) {
        // i is 0 (visible) in window mode and 8 (gone) otherwise, so the close control shows only
        // in the floating window.
        this.viewState = mode;
        int i = 0;
        if (mode == DisplayMode.WINDOW) {
            // Unbinding means that the former owner's ON_DESTROY, ON_STOP and ON_RESUME events no
            // longer reach this view once it is floating.
            unbindLifecycle();
            View view = this.controlView;
            if (view != null)
                view.setVisibility(i);
        } else {
            // Leaving window mode also hides a tip that is still showing.
            if (this.tipLayout.getVisibility() == 0)
                this.tipLayout.setVisibility(8);
            View view = this.controlView;
            if (view != null) {
                i = 8;
                view.setVisibility(i);
            }
        }
        this.player.setMode(mode);
    }

    /**
     * Pauses playback before showing the tip overlay, so the tip never covers running playback.
     */
    public void showTip() {
        stopPlayer();
        if (this.tipLayout != null)
            this.tipLayout.setVisibility(View.VISIBLE);
    }

    public void startPlayer() {
        this.player.resume();
    }

    public void stopPlayer() {
        this.player.pause();
    }

    public void unbindLifecycle() {
        if (this.lifecycleOwnerRef != null && this.lifecycleOwnerRef.get() != null)
            this.lifecycleOwnerRef.get().getLifecycle().removeObserver(this);
    }

    /**
     * Runs on the owner's ON_DESTROY and from the close listener; it releases the player, marks
     * the view destroyed, detaches it from its parent and drops the lifecycle binding.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        pausePlayer();
        if (this.tipLayout != null)
            this.tipLayout.setVisibility(View.GONE);
        // Set before detaching, so a restart still pending from restartPlayer sees it and skips
        // prepareSource.
        destroyed = true;
        if (getParent() != null) {
            Logger.logInfo("----------OnLifecycleEvent remove:" + getParent());
            if (getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) getParent();
                Logger.logInfo("----------OnLifecycleEvent remove" + viewGroup);
                viewGroup.removeView((View) this);
            }
        }
        Logger.logInfo("OnLifecycleEvent 关闭释放");
        // Unbinding must come before clearing the reference, because it needs the owner to remove
        // the observer.
        unbindLifecycle();
        if (this.lifecycleOwnerRef != null) {
            this.lifecycleOwnerRef.clear();
            this.lifecycleOwnerRef = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.logInfo("OnLifecycleEvent onResume");
        startPlayer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger.logInfo("OnLifecycleEvent onStop");
        stopPlayer();
    }

    /**
     * Delegates to the presenter's getDuration2.
     */
    public long getPlayDuration() {
        return player.getDuration2();
    }

    public LiveWindowParams getRoomData() {
        return player.getParams();
    }

    public DisplayMode getViewInState() {
        return viewState;
    }
}
