/*
 * Applies brightness changes from the video player to the lesson activity's window, and mirrors
 * the value into the player's own control UI. The activity is held weakly, so a change that
 * arrives after the activity has been collected does nothing.
 */
package vip.jpark.app.shop.store.player;

import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import vip.jpark.app.shop.home.study.LessonDetailActivity;
import vip.jpark.app.shop.home.widget.AliyunVodPlayerView;

public class LessonBrightnessController implements AliyunVodPlayerView.OnScreenBrightnessListener {
    /**
     * A WeakReference keeps this listener from holding the activity in memory.
     */
    private WeakReference<LessonDetailActivity> activityRef;

    public LessonBrightnessController(LessonDetailActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 屏幕亮度调节通过window的属性进行更改
     *         1、通过Activity提供的getWindow获取到当前界面窗口 Window
     *         2、通过 Window 的 getAttributes 获取此窗口的布局参数，
     *            系统提供了 screenBrightness 参数， 用来代表屏幕亮度
     *            亮度的取值范围为 0.0-1.0
     *         3、通过Window的setAttributes将设置过的LayoutParams再保存起来
     */
    private void setWindowBrightness(LessonDetailActivity activity, int light) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The 0–255 input is scaled to the window's 0.0–1.0 range: 255 gives 1.0 and 128 gives
        // about 0.502.
        layoutParams.screenBrightness = light / 255.0f;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onScreenBrightnessChanged(int screenBrightness) {
        // 设置 window 亮度
        LessonDetailActivity activity = activityRef.get();
        if (activity != null) {
            setWindowBrightness(activity, screenBrightness);
            // When the activity has no player view yet, only the window brightness changes.
            AliyunVodPlayerView playerView = activity.videoPlayerView;
            if (playerView != null) {
                // 设置 播放器内部控制界面 亮度
                playerView.setScreenBrightness(screenBrightness);
            }
        }
    }
}
