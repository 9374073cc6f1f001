/*
 * Base dialog that wraps a subclass content view in two LinearLayouts and handles sizing, optional
 * show and dismiss animators, outside-tap cancelling and timed auto-dismissal. onCreate builds
 * rootLayout around dialogLayout around the view from createContentView. onAttachedToWindow then
 * calls setupViews, sizes dialogLayout from widthRatio and heightRatio, and starts either the show
 * animator or the auto-dismiss timer. dismiss runs the dismiss animator before dismissImmediately
 * closes the window. The self-type T lets chained setters return the subclass type.
 */
package vip.jpark.app.common.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.res.id.Styles;
import vip.jpark.app.common.widget.animation.BaseAnimator;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    private BaseAnimator showAnimator;

    private BaseAnimator dismissAnimator;

    protected String  tag;

    protected Context context;

    protected float widthRatio = 1.0f;    // 宽度比，默认为屏幕宽度

    protected float heightRatio;          // 高度比,  默认高度为包裹内容

    protected boolean canceledOnTouchOutside;

    protected LinearLayout rootLayout;

    protected LinearLayout dialogLayout;

    // 内容区域
    protected View contentView;

    // 屏幕的宽高
    protected DisplayMetrics displayMetrics;

    /**
     * animatingShow and animatingDismiss are raised by the animator listeners; while either is
     * set, touch and back events are consumed until the animation ends or is cancelled.
     */
    private boolean animatingShow;

    private boolean animatingDismiss;
    /**
     * Screen height minus the status bar in px, set in onCreate and used as the dialog's full
     * height.
     */
    protected float maxHeight;

    /**
     * When false, rootLayout is sized to screen width by maxHeight, so taps around dialogLayout
     * land on it and can dismiss.
     */
    private boolean wrapContent;

    /**
     * When true, every touch and back press is swallowed and the dialog closes itself
     * autoDismissDelay ms after showing.
     */
    private boolean autoDismiss;

    private long autoDismissDelay = 1500;

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BaseDialog(Context context) {
        super(context, Styles.DialogStyle);
        this.context = context;
        this.tag = getClass().getSimpleName();
        // Goes through the override below, so the local canceledOnTouchOutside field also starts
        // as true.
        setCanceledOnTouchOutside(true);
        Log.d(tag, "constructor");
    }

    /**
     * 获取状态栏高度，单位是px
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the system has no such dimension, which leaves the height
        // at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (isFlyme4()) {
            statusBarHeight *= 2;
        }
        return statusBarHeight;
    }

    private void startAutoDismiss() {
        if (autoDismiss && autoDismissDelay > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseDialog.this.dismiss();
                }
            }, autoDismissDelay);
        }
    }

    /*
     * 是否是Flyme 4
     */
    public static boolean isFlyme4() {
        // Only release 4.4.4 is checked; the incremental build string is used when it is
        // non-empty, otherwise Build.DISPLAY.
        if ("4.4.4".equals(Build.VERSION.RELEASE)) {
            String incremental = Build.VERSION.INCREMENTAL;
            String display = Build.DISPLAY;
            if (!TextUtils.isEmpty(incremental)) {
                return incremental.contains("Flyme_OS_4");
            }
            return display.contains("Flyme OS 4");
        }
        return false;
    }

    public abstract View createContentView();

    public T setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        // Unchecked cast; it is valid when the subclass passes itself as T, as in class X extends
        // BaseDialog<X>.
        return (T) this;
    }

    public T setDimEnabled(boolean isDimEnabled) {
        if (isDimEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return (T) this;
    }

    public void onContentViewCreated(View contentView) {

    }

    public abstract void setupViews();

    public void dismissImmediately() {
        // context must be an Activity, or the cast throws; a finishing host makes the call return
        // without closing.
        Activity hostActivity = (Activity) context;
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        // super.dismiss bypasses the animated override, so the animation callbacks can close the
        // window without calling back into dismiss.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        Log.d(tag, "dismiss");
        // With a dismiss animator, closing waits for the animation's end or cancel callback;
        // without one the window closes at once.
        if (dismissAnimator != null) {
            dismissAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    animatingDismiss = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animatingDismiss = false;
                    dismissImmediately();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    animatingDismiss = false;
                    dismissImmediately();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            dismissAnimator.animate(dialogLayout);
        } else {
            dismissImmediately();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-dismissing dialogs ignore all input for their whole lifetime, not only during
        // animations.
        if (animatingDismiss || animatingShow || autoDismiss) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(tag, "onAttachedToWindow");
        // Relies on displayMetrics, maxHeight and dialogLayout set in onCreate, which runs before
        // the window is attached.
        setupViews();
        // widthRatio 0 wraps content; otherwise the width is a share of the screen, e.g. 0.8 on a
        // 1080 px screen gives 864 px.
        int width = widthRatio == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT :
                (int) (displayMetrics.widthPixels * widthRatio);
        // heightRatio 0 wraps content and 1 takes maxHeight; 0.5 with maxHeight 2000 gives 1000
        // px.
        int height = heightRatio == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT :
                (int) (heightRatio == 1 ? maxHeight : (maxHeight * heightRatio));
        dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        if (showAnimator != null) {
            showAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animatingShow = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animatingShow = false;
                    // The auto-dismiss timer starts only after the show animation finishes; a
                    // cancelled show animation never starts it.
                    startAutoDismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animatingShow = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            showAnimator.animate(dialogLayout);
        } else {
            // Without a show animator the layout is only reset to neutral transforms before the
            // timer starts.
            BaseAnimator.resetView(dialogLayout);
            startAutoDismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The outside-tap flag also governs the back key, so a dialog that ignores outside taps
        // ignores back too.
        if (!canceledOnTouchOutside) {
            return;
        }
        if (animatingDismiss || animatingShow || autoDismiss) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        displayMetrics = context.getResources().getDisplayMetrics();
        // For a 2340 px tall screen with an 80 px status bar, maxHeight is 2260.
        maxHeight = displayMetrics.heightPixels - getStatusBarHeight(context);
        rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER);
        dialogLayout = new LinearLayout(context);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        contentView = createContentView();
        dialogLayout.addView(contentView);
        rootLayout.addView(dialogLayout);
        onContentViewCreated(contentView);
        // wrapContent sizes the window content to rootLayout's own size; otherwise the content
        // covers screen width by maxHeight.
        if (wrapContent) {
            setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setContentView(rootLayout, new ViewGroup.LayoutParams(displayMetrics.widthPixels,
                    (int) maxHeight));
        }
        // Only taps that reach rootLayout itself dismiss the dialog; see contentView below.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canceledOnTouchOutside) {
                    dismiss();
                }
            }
        });
        // Making the content clickable consumes taps on it, so they do not fall through to
        // rootLayout's dismiss handler.
        contentView.setClickable(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(tag, "onDetachedFromWindow");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(tag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(tag, "onStop");
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Kept locally because rootLayout's click handler and onBackPressed read it.
        this.canceledOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        Log.d(tag, "show");
        super.show();
    }
}
