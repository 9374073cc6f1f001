/*
 * Converts between dp and px by multiplying or dividing by a display density, then adding 0.5
 * before the int cast. Every other name forwards to dp2px or px2dp. The screen-size getters return
 * widthPixels and heightPixels from the given context's metrics. A negative value rounds toward
 * zero: -10 dp at density 2.75 gives -27.5 + 0.5 = -27, because the cast truncates.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px conversions. The forms without a Context use the system display metrics. Results are
 * rounded half up, so 10 dp at density 2.75 gives 28 px.
 */
public class DensityUtils {

    /**
     * Resources.getSystem() needs no Context, so these forms work anywhere, but they do not follow
     * a Context's own configuration.
     */
    private static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return (int) (dp * systemMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Divides rather than multiplies: 100 px at density 3 gives 33.33 + 0.5, which truncates to
     * 33.
     */
    public static int px2dp(float px) {
        return (int) (px / systemMetrics().density + 0.5f);
    }

    public static int pxToDp(float px) {
        return px2dp(px);
    }

    public static int toDp(float px) {
        return px2dp(px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
