// Stand-in for the Aliyun player (com.aliyun.player.AliPlayerFactory). The player it makes has no
// decoder and fetches nothing: it keeps its state (set source -> prepared -> started/paused ->
// stopped) and tells the listeners on the main thread, with an empty MediaInfo (duration 0), but no
// frame is ever rendered, so rendering-start and completion never come.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

/**
 * createAliPlayer ignores the context and returns a new, independent player on each call;
 * loading-status callbacks never come either, unlike the SDK player, which reports buffering.
 */
public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new NoDecoderPlayer();
    }

    private static final class NoDecoderPlayer implements AliPlayer {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private int state = idle;
        private UrlSource source;
        private MediaInfo mediaInfo;
        private boolean autoPlay;
        private float speed = 1f;
        private SurfaceHolder display;
        private OnPreparedListener preparedListener;
        private OnRenderingStartListener renderingStartListener;
        private OnCompletionListener completionListener;
        private OnSeekCompleteListener seekCompleteListener;
        private OnStateChangedListener stateChangedListener;
        private OnLoadingStatusListener loadingStatusListener;
        private OnInfoListener infoListener;

        @Override
        public void setDataSource(UrlSource source) {
            this.source = source;
            mediaInfo = null;
            changeState(initalized);
        }

        @Override
        public void prepare() {
            if (source == null || state == idle) {
                return;
            }
            mediaInfo = new MediaInfo();
            changeState(prepared);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (preparedListener != null) {
                        preparedListener.onPrepared();
                    }
                }
            });
            if (autoPlay) {
                start();
                final InfoBean info = new InfoBean();
                info.setCode(InfoCode.AutoPlayStart);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (infoListener != null) {
                            infoListener.onInfo(info);
                        }
                    }
                });
            }
        }

        @Override
        public void start() {
            if (state == prepared || state == paused || state == started) {
                changeState(started);
            }
        }

        @Override
        public void pause() {
            if (state == started) {
                changeState(paused);
            }
        }

        @Override
        public void stop() {
            if (state != idle && state != stopped) {
                changeState(stopped);
            }
        }

        @Override
        public void release() {
            state = idle;
            source = null;
            mediaInfo = null;
            preparedListener = null;
            renderingStartListener = null;
            completionListener = null;
            seekCompleteListener = null;
            stateChangedListener = null;
            loadingStatusListener = null;
            infoListener = null;
        }

        /**
         * Reports the seek as done at once without moving any position, since nothing plays; the
         * SDK seeks in the stream first.
         */
        @Override
        public void seekTo(long position) {
            if (mediaInfo == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (seekCompleteListener != null) {
                        seekCompleteListener.onSeekComplete();
                    }
                }
            });
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        /**
         * Only stored; with no decoder it changes nothing, unlike the SDK, where it sets the
         * playback rate.
         */
        @Override
        public void setSpeed(float speed) {
            this.speed = speed;
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            this.display = holder;
        }

        /**
         * Does nothing here, whereas the SDK re-fits its output to the changed surface.
         */
        @Override
        public void surfaceChanged() {
        }

        @Override
        public MediaInfo getMediaInfo() {
            return mediaInfo;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            this.preparedListener = listener;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            this.renderingStartListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            this.completionListener = listener;
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            this.seekCompleteListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            this.stateChangedListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            this.loadingStatusListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            this.infoListener = listener;
        }

        private void changeState(final int newState) {
            state = newState;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateChangedListener != null) {
                        stateChangedListener.onStateChanged(newState);
                    }
                }
            });
        }
    }
}
