/*
 * Height helpers are static and pass straight through to ImmersionBar. A wrapper instance holds
 * one bar for its activity and records chained settings. Those settings show only when init runs.
 * setLightMode, setTransparent and adjustHeight call init themselves, so they also apply anything
 * set earlier on the same wrapper.
 */
package ui.system.bar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Status and navigation bar heights, and a per-screen bar setup, over ImmersionBar.
 */
public class NavigationHeightUtil {

    /**
     * Every setter below changes this one bar, so settings add up across calls until init applies
     * them all.
     */
    private final ImmersionBar bar;

    private NavigationHeightUtil(Activity activity) {
        bar = ImmersionBar.with(activity);
    }

    /**
     * with and create both build a new wrapper around the bar for the activity.
     */
    public static NavigationHeightUtil with(Activity activity) {
        return new NavigationHeightUtil(activity);
    }

    public static NavigationHeightUtil create(Activity activity) {
        return new NavigationHeightUtil(activity);
    }

    // ---- heights ------------------------------------------------------------------------------

    public static int getStatusBarHeight(Activity activity) {
        // The pixel heights come from ImmersionBar; the Context and Fragment forms do the same
        // lookup from another starting point.
        return ImmersionBar.getStatusBarHeight(activity);
    }

    public static int getHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    public static int getBarHeight(Fragment fragment) {
        return ImmersionBar.getStatusBarHeight(fragment);
    }

    public static int getBarHeightFromContext(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    public static int getNavigationHeight(Activity activity) {
        return ImmersionBar.getNavigationBarHeight(activity);
    }

    public static int getNavigationHeight(Context context) {
        return ImmersionBar.getNavigationBarHeight(context);
    }

    public static int getNavigationBarHeight(Activity activity) {
        return ImmersionBar.getNavigationBarHeight(activity);
    }

    // ---- setup (applied by init) ---------------------------------------------------------------

    public NavigationHeightUtil barColor(String color) {
        // barColor and statusBarColor both set the status bar color from a color string; nothing
        // changes on screen until init.
        bar.statusBarColor(color);
        return this;
    }

    public NavigationHeightUtil statusBarColor(String color) {
        bar.statusBarColor(color);
        return this;
    }

    public NavigationHeightUtil darkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    public NavigationHeightUtil fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    /**
     * Applies everything recorded since the wrapper was made, so call it after the chained
     * setters.
     */
    public void init() {
        bar.init();
    }

    /** Hides both bars. */
    public void enableFullScreen() {
        // Only records the hide flag; the bars hide once init runs.
        bar.hideBar(BarHide.FLAG_HIDE_BAR);
    }

    /**
     * Unlike barColor this cannot be chained, and it also waits for init.
     */
    public void setBarColor(String color) {
        bar.statusBarColor(color);
    }

    /** Dark text on a light bar, applied at once. */
    public void setLightMode() {
        bar.statusBarDarkFont(true).init();
    }

    /** A transparent bar over the content, applied at once. */
    public void setTransparent() {
        // With fitsSystemWindows off, the content draws under the now transparent bar.
        bar.statusBarColorInt(Color.TRANSPARENT).fitsSystemWindows(false).init();
    }

    /** Keeps the content below the bar, applied at once. */
    public void adjustHeight() {
        bar.fitsSystemWindows(true).init();
    }
}
