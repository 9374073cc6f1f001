package vip.jpark.app.live.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.Platform;
import vip.jpark.app.live.bean.DisplayMode;
import vip.jpark.app.live.widget.LiveView;

/**
 * Singleton owner of the one LiveView that plays a live room. A room screen borrows the view; when
 * the room is left in window mode the same view is shown as a small floating window over other
 * screens, and a tap on it reopens the room.
 */
public final class FloatWindowManager {

    /**
     * Tap on the floating window.
     */
    public interface FloatClickListener {
        void onClick(View view);
    }

    /**
     * Reports whether the shared player view is on screen and alive, so that it can be moved into
     * the floating window.
     */
    public final class FloatController {
        public boolean isShowing() {
            return liveView != null && !liveView.isDestroyed() && liveView.getWindowToken() != null;
        }
    }

    private static volatile FloatWindowManager instance;

    private final Context context;
    private final WindowManager windowManager;
    private final FloatController controller = new FloatController();
    private LiveView liveView;
    private DisplayMode displayMode = DisplayMode.NORMAL;
    private Platform videoType = Platform.MOBILE;
    private FloatClickListener floatClickListener;
    /**
     * True while the LiveView is added to the window manager as the floating window.
     */
    private boolean showing;

    private FloatWindowManager() {
        context = AppGlobals.getContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * A destroyed view cannot play again, so a new one is built in its place.
     */
    public LiveView getLiveView() {
        if (liveView == null || liveView.isDestroyed()) {
            liveView = new LiveView(context);
        }
        return liveView;
    }

    public FloatController getController() {
        return controller;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    /**
     * The mode is passed on to the view: in window mode it shows its close control and stops
     * following the lifecycle of the screen it came from.
     */
    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        if (liveView != null) {
            liveView.setViewInState(mode);
        }
    }

    public void setVideoType(Platform videoType) {
        this.videoType = videoType;
    }

    public void setFloatClickListener(FloatClickListener listener) {
        this.floatClickListener = listener;
    }

    /**
     * Moves the shared view out of its screen into a floating window at the right edge. PC streams
     * get a 16:9 window half the screen wide, phone streams a 9:16 window a third of it.
     */
    public void show() {
        if (showing) {
            return;
        }
        LiveView view = getLiveView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setViewInState(displayMode);
        view.setOnClickListener(v -> {
            if (floatClickListener != null) {
                floatClickListener.onClick(v);
            }
        });

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP | Gravity.END;
        if (videoType == Platform.PC || videoType == Platform.PC_LAND) {
            params.width = screenWidth / 2;
            params.height = params.width * 9 / 16;
        } else {
            params.width = screenWidth / 3;
            params.height = params.width * 16 / 9;
        }
        params.x = DensityUtils.dp2px(context, 10);
        params.y = DensityUtils.dp2px(context, 100);
        windowManager.addView(view, params);
        showing = true;
    }

    /**
     * Removes the floating window; the view keeps playing for the screen that takes it back.
     */
    public void dismiss() {
        detachLiveView();
    }

    /**
     * Removes the floating window before another room opens and leaves window mode.
     */
    public void hide() {
        detachLiveView();
        setDisplayMode(DisplayMode.NORMAL);
    }

    /**
     * Closes the floating window for good: the player is released and the next getLiveView builds
     * a new view.
     */
    public void close() {
        detachLiveView();
        displayMode = DisplayMode.NORMAL;
        if (liveView != null) {
            if (!liveView.isDestroyed()) {
                liveView.onDestroy();
            }
            liveView = null;
        }
    }

    /**
     * Takes the view out of the floating window so that a screen can add it to its own layout.
     */
    public void detachLiveView() {
        if (showing && liveView != null) {
            liveView.setOnClickListener(null);
            liveView.setClickable(false);
            windowManager.removeViewImmediate(liveView);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isFloatShowing() {
        return showing && displayMode == DisplayMode.WINDOW;
    }
}
