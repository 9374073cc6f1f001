/*
 * Wraps one AlivcLivePusher for a live-streaming screen. The constructor builds a fixed 540p
 * portrait configuration, initializes the pusher and attaches info, error and network listener
 * objects. Callers then drive preview, push, zoom, camera switching and stopping, and finish with
 * release. The listeners turn SDK events into debug logs, toasts shown only when logEnabled is
 * set, and UI-thread callbacks to the PlayerEventListener and RetryCallback, plus an EventBus stop
 * event and socket reconnect requests. As a Runnable, run polls push and error state every two
 * seconds through the handler and reports it to the PushStatusListener.
 */
package vip.jpark.app.live.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;

import app.resource.StringIds;
import app.player.callback.MarkerInterface;
import app.player.callback.PlayerEventListener;
import app.player.callback.RetryCallback;
import app.player.callback.TagListener;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.live.bean.LiveOnStopEvent;

/**
 * 直播推流器管理类
 */
public class LivePushManager implements MarkerInterface, Runnable {
    /**
     * This is null only after release. isPushing and both setZoom methods dereference it without a
     * null check, so they must not be called after release.
     */
    private AlivcLivePusher mAlivcLivePusher = null;

    private SurfaceView mSurfaceView;
    private AlivcLivePushConfig mAlivcLivePushConfig;
    /**
     * Selects the asynchronous start calls in startPreview and startPush. It starts true and
     * nothing in this class changes it.
     */
    private boolean mIsAsyncStart = true;
    private PlayerEventListener mListener;
    /**
     * Only tested for emptiness in startPush; the address actually handed to the SDK is
     * originalPushUrl.
     */
    private String pushUrl = "";
    private String originalPushUrl = null;
    private String fallbackUrl = "";
    private RetryCallback previewCallback;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread. The object must
     * therefore be created on a Looper thread, and run executes there.
     */
    private Handler handler = new Handler();
    private PushStatusListener listener;
    private NetworkChangeMonitor registerMonitor;
    /**
     * Keeps its previous value whenever isNetworkPushing throws.
     */
    private boolean isNetConnected = false;

    /**
     * One polling step: reads the connected flag and the SDK's last error, then reports code 0
     * with an empty message on success, or the SDK's code and message otherwise.
     */
    @Override
    public void run() {
        if (mAlivcLivePusher != null) {
            try {
                // On IllegalStateException the previous connected flag is reported again.
                isNetConnected = mAlivcLivePusher.isNetworkPushing();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            AlivcLivePushError error = mAlivcLivePusher.getLastError();
            if (error.equals(AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS)) {
                // 没有错误
                if (listener != null) {
                    listener.onStatus(isNetConnected, 0, "");
                }
            } else {
                // 有错误，打印log，同时回调错误信息
                if (listener != null) {
                    // The error log is written only when a status listener is set.
                    Logger.logInfo("mAlivcLivePusher错误:" + error.getMsg());
                    listener.onStatus(isNetConnected, error.getCode(), error.getMsg());
                }
            }
        }
        // Reschedules itself unconditionally, even after release nulls the pusher. Polling stops
        // only when this Runnable is removed from the handler.
        handler.postDelayed(this, 2000);

    }

    /**
     * Receives each two-second result from run.
     */
    public interface PushStatusListener {
        void onStatus(boolean connected, int code, String message);
    }


    public LivePushManager(SurfaceView preView, String pushUrl, String ffUrl) {
        mSurfaceView = preView;
        this.pushUrl = pushUrl;
        this.originalPushUrl = pushUrl;
        fallbackUrl = "90000000";
        // initPusher runs immediately and dereferences the SurfaceView, so preView must be
        // non-null.
        initPusher();
    }

    private String getStreamUrl(String ffurl) {
        // Returns originalPushUrl whatever argument is given. As a result, startPush and the
        // URL-expiry callback both use the URL passed to the constructor.
        return originalPushUrl;
    }

    private String getStringRes(int res) {
        // Returns an empty string when the resource id is missing, so a message loses only its
        // prefix.
        String result = "";
        try {
            result = AppGlobals.getContext().getString(res);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void logDebug(final String text) {
        // The log line is posted to the UI thread, so it runs later rather than inline with the
        // caller.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.logInfo("pusher---" + text);
            }
        });
    }

    private void showToast(final String text) {
        // Toasts appear only when logEnabled is true, and it defaults to false.
        if (logEnabled) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(text);
                }
            });
        }
    }

    private AlivcLivePushConfig createConfig() {
        AlivcLivePushConfig config = new AlivcLivePushConfig();
        // This setter is static, so it clears the projection result data globally, not just for
        // this config.
        AlivcLivePushConfig.setMediaProjectionPermissionResultData(null);

        //设置视频编码格式,硬编
        config.setVideoEncodeMode(AlivcEncodeModeEnum.Encode_MODE_HARD);
        // 设置相机为后置
        config.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);

        // 编码方式，自定义
        config.setQualityMode(AlivcQualityModeEnum.QM_CUSTOM);

        // 分辨率
        config.setResolution(AlivcResolutionEnum.RESOLUTION_540P);

        // 最低帧率
        config.setMinFps(AlivcFpsEnum.FPS_25);

        // 目标帧率,fps
        config.setFps(AlivcFpsEnum.FPS_30);

        // 最低视频码率
        config.setMinVideoBitrate(1600);

        // 初始视频码率,initialVideoBitrate,
        config.setInitialVideoBitrate(1600);

        // 最高视频码率, targetVideoBitrate,
        config.setTargetVideoBitrate(3500);

        //音频采样率
        config.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000);
        //音频码率, audioBitRate
        config.setAudioBitRate(128 * 1000);


        // 是否自动调整分辨率,auto
        config.setEnableAutoResolution(true);
        // Together with auto resolution, this lets the SDK adjust bitrate between the 1600
        // minimum, which is also the initial value, and the 3500 target set above.
        config.setEnableBitrateControl(true);
        //设置预览显示模式
        config.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);

        //设置预览方向为竖屏
        config.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);

        //自动聚焦模式
        config.setAutoFocus(true);
        return config;
    }

    /**
     * 提示错误,通知页面关闭
     */
    private void notifyError() {
        // Preview failures and system or SDK errors end here. mListener is read when the posted
        // task runs, not when notifyError is called.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onFail();
                }
            }
        });
    }

    /**
     * Stop push and stop preview sit in separate try blocks, so a failure in one still lets the
     * other run. With a null pusher both throw NullPointerException, which is caught, so a second
     * release only prints stack traces.
     */
    public void release() {
        if (registerMonitor != null) {
            registerMonitor.unregister();
        }
        try {
            mAlivcLivePusher.stopPush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mAlivcLivePusher.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole teardown shares one try: if destroy throws, the listeners stay attached and
        // both fields keep their values.
        if (null != mAlivcLivePusher) {
            try {
                mAlivcLivePusher.destroy();
                mAlivcLivePusher.setLivePushInfoListener(null);
                mAlivcLivePusher.setLivePushErrorListener(null);
                mAlivcLivePusher.setLivePushNetworkListener(null);
                mAlivcLivePusher = null;
                mAlivcLivePushConfig = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each scale callback moves zoom by a fixed step, not by the scale factor: +0.5 when spreading
     * and -2 when pinching. The result is clamped to 1..getMaxZoom() and truncated to int; from 1,
     * three spread steps reach 2.5, which sends 2.
     */
    private ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (detector.getScaleFactor() > 1) {
                zoomLevel += 0.5f;
            } else {
                zoomLevel -= 2;
            }
            if (zoomLevel <= 1) {
                zoomLevel = 1;
            }
            try {
                if (zoomLevel >= mAlivcLivePusher.getMaxZoom()) {
                    zoomLevel = mAlivcLivePusher.getMaxZoom();
                }
                mAlivcLivePusher.setZoom((int) zoomLevel);
            } catch (IllegalStateException e) {
            }
            // Returning false leaves the event unhandled, so ScaleGestureDetector keeps
            // getScaleFactor relative to the start of the gesture.
            return false;
        }


        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }


        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };
    /**
     * Shared by the pinch handler and setZoom(float). It holds the fractional level, and only its
     * int part reaches the SDK.
     */
    private float zoomLevel = 1;


    /**
     * 手动设置缩放
     *
     * @param level 缩放倍数
     */

    public void setZoom(float level) {
        // The level is stored before clamping, so setZoom(0.5f) sends 1 but leaves 0.5 here. The
        // next pinch step starts from that value and clamps again.
        zoomLevel = level;
        try {
            Logger.logInfo("最大最小" + mAlivcLivePusher.getMaxZoom());
            Logger.logInfo("当前" + level);
            if (level < 1) {
                level = 1;
            }
            if (level >= mAlivcLivePusher.getMaxZoom()) {
                level = mAlivcLivePusher.getMaxZoom();
            }
            mAlivcLivePusher.setZoom((int) level);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the level straight through without clamping and silently drops illegal-state errors.
     */
    public void setZoom(int level) {
        try {
            mAlivcLivePusher.setZoom(level);
        } catch (IllegalStateException e) {

        }
    }

    public void startPreview(SurfaceView surfaceView, boolean isBeauty) {
        if (null != mAlivcLivePusher) {
            try {
                if (mIsAsyncStart) {
                    mAlivcLivePusher.startPreviewAysnc(surfaceView);

                } else {
                    mAlivcLivePusher.startPreview(surfaceView);
                }
                mAlivcLivePushConfig.isExternMainStream();
            } catch (IllegalArgumentException e) {
                // Bad-argument and wrong-state failures both log and then call notifyError.
                // Nothing happens when the pusher is null.
                String msg = e.toString();
                logDebug(msg);
                notifyError();
            } catch (IllegalStateException e) {
                String msg = e.toString();
                logDebug(msg);
                notifyError();
            }
        }

    }

    public void setPushListener(TagListener mListener) {

    }

    /**
     * Receives onRetry on the UI thread each time the SDK reports that preview started.
     */
    public void setPreviewCallback(RetryCallback retryCallback) {
        this.previewCallback = retryCallback;
    }

    /**
     * Gets onBegin on the first previewed frame, onSuccess on the first pushed audio/video frame
     * and onFail from notifyError.
     */
    public void setLivePushCallback(PlayerEventListener mListener) {
        this.mListener = mListener;
    }

    public AlivcLivePushStats getPushStats() {
        try {
            // Any exception, including NullPointerException after release, is reported as IDLE.
            return mAlivcLivePusher.getCurrentStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AlivcLivePushStats.IDLE;
    }

    public int getMaxZoom() {
        try {
            if (mAlivcLivePusher != null) {
                return mAlivcLivePusher.getMaxZoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A return of 0 means there is no pusher or the SDK threw.
        return 0;
    }

    public void initPusher() {
        // Init failures only print a stack trace; the listeners are attached regardless, so later
        // calls depend on the SDK's own state checks.
        mAlivcLivePushConfig = createConfig();
        mAlivcLivePusher = new AlivcLivePusher();
        try {
            mAlivcLivePusher.init(AppGlobals.getContext(), mAlivcLivePushConfig);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        //设置事件回调
        //设置Info信息回调
        mAlivcLivePusher.setLivePushInfoListener(infoListener);
        //设置错误事件回调
        mAlivcLivePusher.setLivePushErrorListener(errorListener);
        //设置网络事件回调
        mAlivcLivePusher.setLivePushNetworkListener(networkListener);
        mSurfaceView.getParent();

    }

    //设置信息回调
    AlivcLivePushInfoListener infoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
            // Besides logging, a started preview triggers previewCallback.onRetry on the UI
            // thread.
            showToast(getStringRes(StringIds.start_preview));
            logDebug(getStringRes(StringIds.start_preview));

            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (previewCallback != null) {
                        previewCallback.onRetry();
                    }
                }
            });

        }

        @Override
        public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.stop_preview));
            logDebug(getStringRes(StringIds.stop_preview));

        }

        @Override
        public void onPushStarted(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.start_push));
            logDebug(getStringRes(StringIds.start_push));

        }

        @Override
        public void onPushStoped(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.stop_push));
            logDebug(getStringRes(StringIds.stop_push));
            // Posts LiveOnStopEvent to the EventBus for any subscriber whenever the push stops.
            EventBusUtils.post(new LiveOnStopEvent());

        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
            showToast("首帧预览");
            // onBegin fires on the first previewed frame, while onFirstAVFramePushed below fires
            // onSuccess.
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onBegin();
                    }
                }
            });

        }

        @Override
        public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
            logDebug("onFirstAVFramePushed");
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                }
            });
        }

        @Override
        public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.pause_push));
            logDebug(getStringRes(StringIds.pause_push));

        }

        @Override
        public void onPushResumed(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.resume_push));
            logDebug(getStringRes(StringIds.resume_push));

        }


        @Override
        public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.restart_success));
            logDebug(getStringRes(StringIds.restart_success));

        }

        @Override
        public void onDropFrame(AlivcLivePusher alivcLivePusher, int before, int after) {
            // Frame-drop, bitrate and fps adjustments are only toasted when logEnabled is set,
            // never logged.
            showToast(getStringRes(StringIds.drop_frame) + ", 丢帧前：" + before + ", 丢帧后：" + after);
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int currentBitrate, int targetBitrate) {

            showToast(getStringRes(StringIds.adjust_bitrate) + ", 当前码率：" + currentBitrate + "Kps" + ", 目标码率：" + targetBitrate + "Kps");

        }

        @Override
        public void onAdjustFps(AlivcLivePusher alivcLivePusher, int currentFps, int targetFps) {
            showToast(getStringRes(StringIds.adjust_fps) + ", 当前帧率：" + currentFps + ", 目标帧率：" + targetFps);
        }
    };

    public boolean isPushing() {
        // There is no null check, so this throws NullPointerException after release.
        return mAlivcLivePusher.isPushing();
    }

    public void startPush() {
        try {
            // pushUrl and originalPushUrl start equal from the constructor, so this emptiness
            // check gates the URL getStreamUrl returns. Every exception from starting is swallowed
            // with a stack trace.
            if (!TextUtils.isEmpty(pushUrl)) {
                if (mIsAsyncStart) {
                    mAlivcLivePusher.startPushAysnc(getStreamUrl(fallbackUrl));
                } else {
                    mAlivcLivePusher.startPush(getStreamUrl(fallbackUrl));
                }
            } else {
                // This toast bypasses logEnabled and always shows.
                ToastUtils.show("推流地址为空");
                logDebug("推流地址为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPush() {
        // Null-safe; an IllegalStateException is logged as a failed disconnect instead of
        // propagating.
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.stopPush();
                Logger.logInfo("断开推流成功");
            } catch (IllegalStateException e) {
                Logger.logInfo("断开推流失败");
                e.printStackTrace();
            }

        }

    }

    public void switchCamera() {
        // Null-safe; any exception from the SDK is printed and ignored.
        if (mAlivcLivePusher != null) {
            try {
                mAlivcLivePusher.switchCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //错误信息回调

    AlivcLivePushErrorListener errorListener = new AlivcLivePushErrorListener() {
        // System and SDK errors both end in notifyError, so either one produces onFail on the
        // listener.
        @Override
        public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
            showToast(getStringRes(StringIds.system_error) + alivcLivePushError.toString());
            logDebug(getStringRes(StringIds.system_error) + alivcLivePushError.toString());
            notifyError();
        }

        @Override
        public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
            // The null check guards only the messages; notifyError runs even when the error object
            // is null.
            if (alivcLivePushError != null) {
                showToast(getStringRes(StringIds.sdk_error) + alivcLivePushError.toString());
                logDebug(getStringRes(StringIds.sdk_error) + alivcLivePushError.toString());
            }
            notifyError();

        }
    };

    //网络事件回调
    AlivcLivePushNetworkListener networkListener = new AlivcLivePushNetworkListener() {
        //网络不佳通知
        @Override
        public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
            // Poor network, reconnect success and network recovery each ask the LiveSocketHelper
            // singleton to reconnect.
            showToast(getStringRes(StringIds.network_poor));
            logDebug(getStringRes(StringIds.network_poor));
            LiveSocketHelper.getInstance().reconnect();

        }

        //重连通知
        @Override
        public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.reconnect_start));
            logDebug(getStringRes(StringIds.reconnect_start));

        }

        @Override
        public void onConnectFail(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.connect_fail));
            logDebug(getStringRes(StringIds.connect_fail));

        }

        //重连通知
        @Override
        public void onReconnectFail(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.reconnect_fail));
            logDebug(getStringRes(StringIds.reconnect_fail));

        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.reconnect_success));
            logDebug(getStringRes(StringIds.reconnect_success));
            LiveSocketHelper.getInstance().reconnect();

        }

        //发送数据超时通知
        @Override
        public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.senddata_timeout));
            logDebug(getStringRes(StringIds.senddata_timeout));

        }

        //推流过程中断开通知
        @Override
        public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
            // Connection loss only toasts; it neither logs nor calls notifyError.
            showToast("推流已断开");

        }

        //当前使用的URL过期
        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
            showToast("流即将过期，请更换url");
            logDebug("流即将过期，请更换url");
            // The returned string is the URL the SDK uses next, which here is originalPushUrl
            // again via getStreamUrl.
            return getStreamUrl(fallbackUrl);//收到过期通知后更换URL
        }


        //发送数据通知
        @Override
        public void onSendMessage(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.send_message));
            logDebug(getStringRes(StringIds.send_message));

        }


        //网络恢复通知
        @Override
        public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
            showToast(getStringRes(StringIds.network_recovery));
            logDebug(getStringRes(StringIds.network_recovery));
            LiveSocketHelper.getInstance().reconnect();

        }

        //推流丢包通知
        @Override
        public void onPacketsLost(AlivcLivePusher alivcLivePusher) {
            showToast("推流丢包通知");
            logDebug("推流丢包通知");

        }
    };


    /**
     * Public switch that showToast reads on every call; setting it true surfaces almost every SDK
     * event as a toast.
     */
    public boolean logEnabled = false;
}
