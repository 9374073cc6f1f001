/*
 * Reads screen and status bar sizes, and adjusts views and windows for content drawn under the
 * status bar. The status bar height from getStatusBarHeight feeds addStatusBarMargin and
 * addStatusBarPadding. Each of these waits for the view's next layout pass, applies its change
 * once and then unregisters its listener.
 */
package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

public final class ScreenUtils2 {

    /**
     * Sets the top margin rather than adding to it, so repeated calls leave the same margin. Views
     * whose params carry no margins are left unchanged.
     */
    public static void addStatusBarMargin(Context context, final View view) {

        final int statusHeight = getStatusBarHeight(context);
        view.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the adjustment run on one layout pass
                    // only, even though requestLayout triggers another pass.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
                    if (viewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) viewLayoutParams).topMargin = statusHeight;
                        view.requestLayout();
                    }
                }
            });
    }

    /**
     * Makes the status bar transparent and lets the content draw under it, so the screen's own
     * layout must keep its title bar clear of it (e.g. with addStatusBarMargin).
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the translucent flag is cleared and the window
        // draws the system bar backgrounds, hence the two flag changes before it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN places the content under the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {

        // 25 dp is the fallback when the platform dimension is missing. A resource id above 0
        // replaces it with the system value in pixels.
        int statusHeight = DensityUtils.dp2px(context, 25);
        int cdHeight;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 屏幕顶部安全区域适配
        if (resourceId > 0) {
            cdHeight = context.getResources().getDimensionPixelSize(resourceId);
            statusHeight = cdHeight;
        }
        return statusHeight;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // getMetrics reports the app's display area, which can leave out the system bars. The
        // result is 0 when no WindowManager is available.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = 0;
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
        }
        return width;
    }

    /**
     * 获取屏幕真实高度
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int realHeight = 0;
        if (windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics includes system decorations such as the navigation bar, so this value
            // can exceed getScreenHeight.
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            realHeight = metrics.heightPixels;
        }
        return realHeight;
    }

    /**
     * Adds the status bar height to the top padding, and to a fixed height when the params are
     * MarginLayoutParams. Each call adds it again, so call it once per view.
     */
    public static void addStatusBarPadding(Context context, final View targetView) {
        final int statusHeight = getStatusBarHeight(context);
        targetView.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    targetView.setPadding(targetView.getPaddingLeft(),
                        targetView.getPaddingTop() + statusHeight, targetView.getPaddingRight(),
                        targetView.getPaddingBottom());
                    ViewGroup.LayoutParams viewLayoutParams = targetView.getLayoutParams();
                    // height >= 0 skips MATCH_PARENT (-1) and WRAP_CONTENT (-2). A fixed 100 px
                    // height with a 63 px status bar becomes 163 px, while the top padding grows
                    // by the same 63 px, so the content area keeps its size.
                    if (viewLayoutParams instanceof ViewGroup.MarginLayoutParams && viewLayoutParams.height >= 0) {
                        ((ViewGroup.MarginLayoutParams) viewLayoutParams).height += statusHeight;
                    }
                    targetView.requestLayout();
                }
            });
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Works like getScreenWidth but for the height, and returns 0 without a WindowManager.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = 0;
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
        }
        return height;
    }

}
