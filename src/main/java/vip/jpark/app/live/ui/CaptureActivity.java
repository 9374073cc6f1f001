/*
 * Runs the camera capture screen of a live room: it puts a preview SurfaceView into the content
 * container, drives a LivePushManager that pushes the stream, and starts or stops that push on
 * network, surface and activity lifecycle changes. initView must create surfaceView before
 * onInitData builds the pusher from it and roomData, and onInitData must run before initListeners
 * wires the buttons and the network subscription. The flags wasStopped, resumePending and
 * liveStarted, together with whether the start button is still visible, decide when a push is
 * stopped or resumed.
 */
package vip.jpark.app.live.ui;

import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.SurfaceStatus;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import vip.jpark.app.shop.R;
import app.player.callback.PlayerEventListener;
import app.player.callback.RetryCallback;
import app.player.callback.SeekProgressListener;
import app.player.callback.TagListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.NetworkUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.live.bean.LiveOnStopEvent;
import vip.jpark.app.live.utils.LivePushManager;
import vip.jpark.app.live.utils.LiveSocketHelper;
import vip.jpark.app.live.utils.ZoomGestureHelper;
import vip.jpark.app.live.widget.liveroom.LiveRoomControllerView;

@Route(path = "/live/capture")
public class CaptureActivity extends LiveRoomActivity {
    /**
     * Created in initView, passed to LivePushManager and the preview call, and set to null in
     * onDestroy only after the pusher is released.
     */
    private SurfaceView surfaceView;

    /**
     * Holds the network subscription handed over in onSubscribe so that onDestroy can dispose it.
     */
    private Disposable disposable;

    LivePushManager pusher;

    private ZoomGestureHelper touchHandler;

    /**
     * Starts as UNINITED from the constructor, so only the very first surfaceCreated starts the
     * preview.
     */
    private SurfaceStatus surfaceStatus;

    private String logTag = "ReactiveNetwork";

    public CaptureActivity() {
        surfaceStatus = SurfaceStatus.UNINITED;
    }

    /**
     * Installed by showExitSuccess right before startPush. On success it shows the start toast at
     * most once, dismisses loading, updates the room view and turns a liveStatus of 1 into 0.
     */
    PlayerEventListener pushListener = new PlayerEventListener() {
        @Override
        public void onBegin() {
        }

        @Override
        public void onFail() {
            LoadDialog.dismissLoading(context);
        }

        @Override
        public void onSuccess() {
            showLiveStartedOnce();
            LoadDialog.dismissLoading(context);
            liveRoomView.onLiveStarted();
            if (roomData != null && roomData.liveStatus == 1) {
                roomData.liveStatus = 0;
            }
        }
    };

    /**
     * Never reset in this class, so the start toast appears at most once per activity instance.
     */
    private boolean liveStarted = false;

    /**
     * 监听网络状态, 连接后重连socket并推流
     */
    private void attachPresenter() {
        // 订阅网络监听
        ReactiveNetwork
                .observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Connectivity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        CaptureActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(Connectivity info) {
                        // While the start button is visible, every connectivity event is ignored,
                        // so there is no socket reconnect, no room refresh and no push change.
                        if (liveRoomView.isStartButtonVisible()) {
                            // 如果开始按钮存在, 网络断开不应该断开推流
                            Logger.logInfo(logTag, "开始按钮存在, 不处理网络状态");
                            return;
                        }

                        // The socket reconnect and room refresh run on every CONNECTED event, even
                        // when already pushing; only startPush is skipped, and only when the state
                        // is PUSHED.
                        if (info.detailedState() == NetworkInfo.DetailedState.CONNECTED) {
                            LiveSocketHelper.getInstance().reconnect();
                            requestRoomDetail();
                            Logger.logInfo(logTag, "网络已连接-->开始推流");
                            if (pusher.getPushStats() == AlivcLivePushStats.PUSHED) {
                                return;
                            }
                            pusher.startPush();
                        } else if (
                                info.detailedState() == NetworkInfo.DetailedState.DISCONNECTED ||
                                        info.detailedState() == NetworkInfo.DetailedState.BLOCKED ||
                                        info.detailedState() == NetworkInfo.DetailedState.IDLE) {
                            // Reached only for DISCONNECTED, BLOCKED or IDLE; transitional states
                            // such as CONNECTING fall through with no action.
                            Logger.logInfo(logTag, "网络故障-->断开推流");
                            ToastUtils.showMessage("网络故障, 请检查网络连接");
                            pusher.stopPush();
                        }
                    }

                    // The error is ignored, and under RxJava rules the stream then ends, so no
                    // further network events arrive.
                    @Override
                    public void onError(Throwable th) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 预览surface状态回调
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A re-creation after a destroy only marks RECREATED; the preview is not started again
            // here.
            if (surfaceStatus == SurfaceStatus.UNINITED) {
                surfaceStatus = SurfaceStatus.CREATED;
                pusher.startPreview(surfaceView, true);
            } else if (surfaceStatus == SurfaceStatus.DESTROYED) {
                surfaceStatus = SurfaceStatus.RECREATED;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceStatus = SurfaceStatus.CHANGED;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceStatus = SurfaceStatus.DESTROYED;
        }
    };

    @Override
    public void bindEmojiButton(ImageView emoji) {

    }

    @Override
    public void setInputEnabled(boolean status) {

    }

    /**
     * The push does not start here: when online this only calls exitRoom with the room id, and
     * startPush happens in showExitSuccess.
     */
    private View.OnClickListener startClickListener = view -> {
        if (!NetworkUtils.isConnected(false)) {
            ToastUtils.showToast(getString(R.string.live_network_disconnect));
            return;
        }

        presenter.exitRoom(roomData.roomid);
    };

    /**
     * 关闭直播
     */
    @Override
    protected void confirmExit() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setMessage("确认关闭直播吗？");
        // Sets forceClosed first. While pushing it calls cancelLike with the room id instead of
        // leaving, and otherwise it exits at once.
        builder.setPositiveButton("确定", view -> {
            forceClosed = true;
            if (pusher.isPushing()) {
                presenter.cancelLike(this.roomData.roomid);
            } else {
                exitLiveRoom();
            }
        });
        builder.setCancelable(true);
        builder.setNegativeButton("取消", (View.OnClickListener) null);
        builder.show();
    }

    /**
     * 开始按钮是否已隐藏
     */
    private boolean releaseSocket() {
        // True once the start button is hidden; onResume, onStop, the onBegin callback and the
        // stop event handler all gate on this.
        return !liveRoomView.isStartButtonVisible();
    }

    /**
     * 首次开始直播时提示一次
     */
    private void showLiveStartedOnce() {
        if (!liveStarted) {
            ToastUtils.showToast("直播开始");
            liveStarted = true;
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        requestRoomDetail();
        // roomData is read here without a null check, so it must already be set by
        // super.onInitData.
        pusher = new LivePushManager(surfaceView, roomData.pushurl, roomData.roomid);
        // For status 0 this shows loading and starts the push as soon as the pusher reports
        // onBegin. Any other status gets empty push callbacks and a preview callback that sets up
        // zoom gestures.
        if (roomData.liveStatus == 0) {
            LoadDialog.showLoading(context);
            pusher.setLivePushCallback(new PlayerEventListener() {
                @Override
                public void onBegin() {
                    Logger.logInfo("主播页面:"+wasStopped);
                    // wasStopped是否在onStop里
                    if (wasStopped && releaseSocket()) return;
                    // Any exception from startPush is printed and swallowed, so it does not escape
                    // the callback.
                    try {
                        if (!pusher.isPushing()) {
                            pusher.startPush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail() {
                    LoadDialog.dismissLoading(context);
                }

                @Override
                public void onSuccess() {
                    LoadDialog.dismissLoading(context);
                }
            });
        } else {

            pusher.setLivePushCallback(new PlayerEventListener() {
                @Override
                public void onBegin() {

                }

                @Override
                public void onFail() {

                }

                @Override
                public void onSuccess() {

                }
            });

            //预览画面创建后通过回调获取最大放大值
            pusher.setPreviewCallback(new RetryCallback() {
                @Override
                public void onRetry() {
                    Logger.logInfo("onPreviewStarted --- capture");
                    // Built only after the preview starts, using the max zoom at that moment. The
                    // touch listeners are set up inside the same callback, so they never see a
                    // null handler.
                    touchHandler = new ZoomGestureHelper(context, pusher.getMaxZoom());
                    touchHandler.setZoomCallback(new SeekProgressListener() {
                        @Override
                        public void onTick(int factor) {
                            // -1 resets to zoom 1; any other factor, such as 3, goes to setZoom
                            // unchanged.
                            if (factor == -1) {
                                // 恢复初始值
                                pusher.setZoom(1);
                            } else {
                                pusher.setZoom(factor);
                            }
                        }
                    });

                    //预览画面触摸事件
                    pager.setOnTouchListener((view, event) -> {
                        touchHandler.onTouchEvent(event);
                        // Returning false leaves the event unconsumed, so the pager still runs its
                        // own touch handling after the zoom helper sees it.
                        return false;
                    });

                    //消息列表触摸事件
                    liveRoomView
                            .getMessageRv()
                            .setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    touchHandler.onTouchEvent(event);
                                    return false;
                                }
                            });
                }
            });
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        liveRoomView.setCloseListener(view -> confirmExit());
        liveRoomView.setStartListener(startClickListener);
        liveRoomView.setSwitchCameraListener(view -> pusher.switchCamera());
        // pusher is used here, so onInitData has to run before initListeners.
        pusher.setPushListener(new TagListener() {
        });
        // Subscribed last, because its CONNECTED branch calls into the pusher.
        attachPresenter();
    }

    @Override
    public void initView() {
        // Assigned before super.initView, so the field is already false while that call runs.
        isHost = false;
        super.initView();
        TextView mtv_debug = findViewById(R.id.tvDebug);
        surfaceView = new SurfaceView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        // The surface fills the container; the callback is added next so that the first
        // surfaceCreated starts the preview.
        contentContainer.addView(surfaceView, params);

        //绑定surface生命周期回调
        surfaceView.getHolder().addCallback(surfaceCallback);

        initLiveRoom();
        liveRoomView.setScaleSeekBarListener(new LiveRoomControllerView.ScaleSeekBarListener() {
            @Override
            public void onScale(float progress) {
                // Progress is read as a percent: with a max zoom of 4, progress 50 becomes 0.5 and
                // then a zoom of 2.0.
                progress /= 100;
                float targetZoom = progress * pusher.getMaxZoom();
                pusher.setZoom(targetZoom);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The pusher is released before the surface reference is dropped, and the network
        // subscription is then disposed so no later event reaches the released pusher.
        pusher.release();
        surfaceView = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showLikeSuccess() {
        LoadDialog.dismissLoading(context);
    }

    @Override
    public void showExitSuccess() {
        // Replaces whatever callback onInitData set, so this start's success goes to pushListener.
        pusher.setLivePushCallback(pushListener);
        pusher.startPush();
    }

    /**
     * Set in onStop only after live has started, and cleared only in onResume.
     */
    private boolean wasStopped = false;
    //页面onResume后重新推流
    private boolean resumePending = false;

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logInfo("onResume-->" + releaseSocket() + "," + resumePending);
        // Restarts only if a LiveOnStopEvent arrived after onStop. If none came, wasStopped stays
        // true and nothing restarts, so later onBegin calls keep being skipped.
        if (releaseSocket() && resumePending) {
            wasStopped = false;
            resumePending = false;
            pusher.startPush();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.logInfo("onStop-->" + releaseSocket());
        // Before live starts, while the start button is still shown, going to the background
        // leaves the push untouched.
        if (releaseSocket()) {
            wasStopped = true;
            Logger.logInfo("isLifeCycleOnStop:" + wasStopped);
            pusher.stopPush();
        }
    }

    // 推流停止通知, 已在onStop中停止时标记待恢复
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushStopNotification(LiveOnStopEvent messageEvent) {
        Logger.logInfo("LiveOnStopEvent:" + wasStopped + "," + releaseSocket());
        Logger.logInfo("当前推流状态:" + pusher.getPushStats());
        // The push state read just above is only logged; it does not affect this decision.
        if (wasStopped && releaseSocket()) {
            resumePending = true;
        }
    }
}
