/*
 * Resizes an activity's content view so that it fits above the soft keyboard. attach creates the
 * single static instance, replacing any earlier one. listen, called after the layout is set,
 * registers a global layout listener on the first child of android.R.id.content. That listener
 * changes the child's height whenever the visible window height changes. The static reference is
 * dropped by detach, or when the view leaves its window.
 */
package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * 兼容键盘Resize
 */
public class SoftKeyboardResizer {
    private static SoftKeyboardResizer instance;

    /**
     * Held weakly, so this object does not keep a finished activity alive; listen returns early
     * once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    private SoftKeyboardResizer(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static SoftKeyboardResizer attach(Activity activity) {
        instance = new SoftKeyboardResizer(activity);
        return instance;
    }

    private int getVisibleHeight() {
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame);
        // The height of the visible window frame, which shrinks when the keyboard covers the
        // bottom of the window.
        return frame.bottom - frame.top;
    }

    /**
     * Only clears the static reference; the listeners added by listen stay registered on the view.
     */
    public static void detach() {
        instance = null;
    }

    private void onLayoutChanged() {
        int usableHeightNow = getVisibleHeight();
        if (usableHeightNow != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int heightDifference = screenHeight - usableHeightNow;
            // More than a quarter of the root height hidden counts as the keyboard being open.
            // With a 2000 px root, a visible height of 1200 gives a difference of 800 > 500 and a
            // height of 1200. A visible height of 1900 gives 100 and restores 2000.
            if (heightDifference > (screenHeight / 4)) {
                // 键盘打开
                contentParams.height = screenHeight - heightDifference;
            } else {
                // 键盘关闭
                contentParams.height = screenHeight;
            }

            contentView.requestLayout();
            lastVisibleHeight = usableHeightNow;
        }
    }

    public void listen() {
        if (activityRef.get() == null) {
            return;
        }
        FrameLayout content = (FrameLayout) activityRef.get().findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DisplayUtils.setImmersive(activityRef.get());
                // 根据 ContentView 的最新可见高度调整布局
                onLayoutChanged();
            }
        });
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Checks identity, so a newer instance from a later attach is not cleared.
                if (instance == SoftKeyboardResizer.this) {
                    instance = null;
                }
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
}
