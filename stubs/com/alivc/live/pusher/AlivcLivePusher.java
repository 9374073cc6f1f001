// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.AlivcLivePusher). There is no camera and
// no encoder: the pusher keeps its state (init -> preview -> push and back) and reports each step to
// the info listener on the main thread; once it pushes it reports the first frame pushed, as the SDK
// does when its first audio/video frame is sent. No frame is ever previewed or encoded, no ingest
// server is connected (isNetworkPushing stays false); the camera's zoom levels run from 0 to MAX_ZOOM,
// as a phone camera's do.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

/**
 * The error and network listeners are stored but never invoked, unlike the SDK, which calls them
 * on failures and network changes.
 */
public class AlivcLivePusher {
    private static final int MAX_ZOOM = 10;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AlivcLivePushStats status = AlivcLivePushStats.IDLE;
    private AlivcLivePushConfig config;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private int zoom;

    public void init(Context context, AlivcLivePushConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        this.config = config;
        status = AlivcLivePushStats.INITIALIZED;
    }

    public void startPreview(SurfaceView surfaceView) {
        if (status != AlivcLivePushStats.INITIALIZED) {
            throw new IllegalStateException("preview can start only after init, state " + status);
        }
        status = AlivcLivePushStats.PREVIEWED;
        post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    infoListener.onPreviewStarted(AlivcLivePusher.this);
                }
            }
        });
    }

    public void startPreviewAysnc(SurfaceView surfaceView) {
        startPreview(surfaceView);
    }

    public void stopPreview() {
        checkInitialized();
        if (status == AlivcLivePushStats.PUSHED) {
            stopPush();
        }
        if (status == AlivcLivePushStats.PREVIEWED) {
            status = AlivcLivePushStats.INITIALIZED;
            post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) {
                        infoListener.onPreviewStoped(AlivcLivePusher.this);
                    }
                }
            });
        }
    }

    public void startPush(String url) {
        if (status != AlivcLivePushStats.PREVIEWED) {
            throw new IllegalStateException("push can start only while previewing, state " + status);
        }
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("push url is empty");
        }
        status = AlivcLivePushStats.PUSHED;
        post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    infoListener.onPushStarted(AlivcLivePusher.this);
                    infoListener.onFirstAVFramePushed(AlivcLivePusher.this);
                }
            }
        });
    }

    public void startPushAysnc(String url) {
        startPush(url);
    }

    public void stopPush() {
        checkInitialized();
        if (status == AlivcLivePushStats.PUSHED) {
            status = AlivcLivePushStats.PREVIEWED;
            post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) {
                        infoListener.onPushStoped(AlivcLivePusher.this);
                    }
                }
            });
        }
    }

    public void destroy() {
        status = AlivcLivePushStats.IDLE;
        config = null;
    }

    /**
     * Only checks init; no camera is switched, unlike the SDK.
     */
    public void switchCamera() {
        checkInitialized();
    }

    public void setZoom(int zoom) {
        checkInitialized();
        this.zoom = zoom;
    }

    public int getMaxZoom() {
        checkInitialized();
        return MAX_ZOOM;
    }

    public boolean isPushing() {
        return status == AlivcLivePushStats.PUSHED;
    }

    public boolean isNetworkPushing() {
        return false;
    }

    public AlivcLivePushStats getCurrentStatus() {
        return status;
    }

    /**
     * Always success here, whereas the SDK reports its last real failure.
     */
    public AlivcLivePushError getLastError() {
        return AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        this.infoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        this.errorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        this.networkListener = listener;
    }

    private void checkInitialized() {
        if (status == AlivcLivePushStats.IDLE) {
            throw new IllegalStateException("pusher not initialized");
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
