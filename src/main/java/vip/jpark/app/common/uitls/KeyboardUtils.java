/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager, and reports keyboard
 * height changes for one activity at a time. addKeyboardListener stores the callback and a global
 * layout listener in static fields. On each layout pass the listener measures the window area
 * hidden at the bottom, minus the navigation bar offset, and calls back only when that height
 * changes. removeKeyboardListener must run with the same activity to unregister it.
 */
package vip.jpark.app.common.uitls;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public final class KeyboardUtils {
    private static int lastHeight;
    /**
     * Only the latest listener is kept. A second addKeyboardListener overwrites it, and
     * removeKeyboardListener can then unregister only that one.
     */
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private static KeyboardListener callback;
    /**
     * The last bottom offset judged to be the navigation bar. It is 0 until first measured and is
     * subtracted from larger offsets.
     */
    private static int navigationBarHeight;

    /**
     * 监听键盘变化
     */
    public static void addKeyboardListener(Activity activity, KeyboardListener callback) {
        if ((activity.getWindow().getAttributes().flags &
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        FrameLayout content = activity.findViewById(android.R.id.content);
        // Sets the baseline, so the callback first fires only when the height differs from the
        // height at registration.
        lastHeight = getKeyboardHeight(activity);
        KeyboardUtils.callback = callback;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Guards layout passes that arrive after removeKeyboardListener has cleared the
                // callback.
                if (KeyboardUtils.callback == null) {
                    return;
                }
                int newHeight = getKeyboardHeight(activity);
                if (lastHeight != newHeight) {
                    KeyboardUtils.callback.onKeyboardHeightChanged(newHeight);
                    lastHeight = newHeight;
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void hideKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) AppGlobals.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // If the manager reports that the keyboard is still showing, toggleKeyboard makes a second
        // attempt to close it.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == InputMethodManager.RESULT_SHOWN ||
                        resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN) {
                    toggleKeyboard();
                }
            }
        });
    }

    public static void showKeyboard(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) AppGlobals.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Mirrors hideKeyboard: a result saying the keyboard stayed hidden triggers toggleKeyboard
        // to force it open. The view is made focusable and focused first because showSoftInput
        // acts on the focused view.
        imm.showSoftInput(view, flags, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == InputMethodManager.RESULT_HIDDEN ||
                        resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN) {
                    toggleKeyboard();
                }
            }
        });
    }

    public static void showKeyboard(View view) {
        showKeyboard(view, InputMethodManager.SHOW_FORCED);
    }

    private static int getKeyboardHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Keeps the previous height when the window has no decor view yet.
        if (decorView == null) {
            return lastHeight;
        }

        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " +
            (decorView.getBottom() - rect.bottom));
        // Example: a decor bottom of 2340 and a visible bottom of 2214 give 126. With a 126 px
        // navigation bar, that offset is recorded and 0 is returned. A later visible bottom of
        // 1400 gives 940 - 126 = 814.
        int invisibileHeight = Math.abs(decorView.getBottom() - rect.bottom);
        // 不超过导航栏高度时视为键盘未弹出，记下该偏移量
        if (invisibileHeight <= getNavigationBarHeight()) {
            navigationBarHeight = invisibileHeight;
            invisibileHeight = 0;
        } else {
            invisibileHeight -= navigationBarHeight;
        }
        return invisibileHeight;
    }

    private static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        // Returns 0 when the platform defines no such dimension, so any hidden area then counts as
        // keyboard.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void hideKeyboardFrom(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            // When nothing has focus, a new view that is not attached to any window is passed
            // instead, so hideKeyboard still gets a non-null view.
            currentFocus = new View(activity);
        }
        hideKeyboard(currentFocus);
    }

    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) AppGlobals.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * True when more than the navigation bar offset is hidden at the bottom of the window.
     */
    public static boolean isKeyboardShown(Activity activity) {
        return getKeyboardHeight(activity) > 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeKeyboardListener(Activity activity) {
        activity.findViewById(android.R.id.content).getViewTreeObserver()
            .removeOnGlobalLayoutListener(layoutListener);
        // Clearing the callback makes any pending layout pass return before it measures.
        callback = null;
        layoutListener = null;
    }

    /**
     * Receives the height in pixels with the navigation bar offset removed, or 0 when the keyboard
     * is hidden.
     */
    public interface KeyboardListener {
        /**
         * 改变软键盘高度
         */
        void onKeyboardHeightChanged(int height);
    }
}
