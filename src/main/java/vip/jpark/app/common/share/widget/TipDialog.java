/*
 * Shows a small dialog with either a progress bar and animated loading text, or an icon with a
 * message. The constructor inflates the layout, sets visibility for the requested type through
 * applyState and builds the dialog. update re-applies state on the same views, so a dialog already
 * on screen can switch from loading to a result. show starts the visible text animation and, for
 * icon types, schedules an automatic dismiss on a main-thread handler shared by all instances.
 * dismiss and the back key both stop the text animations.
 */
package vip.jpark.app.common.share.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res2.DrawableIds;
import app.resource.LayoutIds;
import app.res.id.Styles;
import app.resource.ViewIds;
import vip.jpark.app.common.uitls.TextFormatUtils;

/**
 * 核心功能提示：一个只显示动图或图文的Dialog
 */
public class TipDialog {
    /**
     * Replaced by each createDialog call; show, dismiss and the back-key handling all act on the
     * current instance.
     */
    private BackDismissDialog dialog;

    /**
     * 自动消失的延时时间
     */
    private int autoDismissDelay = 1000;

    /**
     * 存放展示信息的控件
     */
    private final LinearLayout dialogView;
    private final ImageView tipImage;
    private final ProgressBar progressBar;
    private final GraduallyTextView loadingText;
    private FadeInTextView loadingText2;
    private final TextView tipText;

    private Context context;
    /**
     * Static and bound to the main looper, so every TipDialog posts to one queue; each instance
     * uses itself as the token that keeps its own auto-dismiss apart.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 信息的类型：
     * 1、5为加载动画，2、3、4为带图标的提示信息
     */
    private int loadingType;
    /**
     * Public so a caller can swap icons, but the constructor has already applied the initial
     * state, so a changed icon only appears after a later update call.
     */
    public int infoIcon = DrawableIds.qmui_icon_notify_info;
    public int successIcon = DrawableIds.qmui_icon_notify_info;
    public int failIcon = DrawableIds.qmui_icon_notify_info;

    /**
     * Dialog对象的containerView
     */
    private View contentView;
    private DismissCallback dismissCallback;

    /**
     * 构造函数
     */
    public TipDialog(Context context) {
        this(context, "", 1);
    }

    @SuppressLint("InflateParams")
    public TipDialog(Context context, String text, int loadingType) {
        this.context = context;
        this.loadingType = loadingType;
        // Inflated without a parent; dialogView gets its parent once configureDialog sets it as
        // the dialog's content view.
        contentView = LayoutInflater.from(context).inflate(LayoutIds.tip_dialog_view, null);
        dialogView = (LinearLayout) contentView.findViewById(ViewIds.dialog_view);
        tipImage = (ImageView) contentView.findViewById(ViewIds.tip_img);
        tipText = (TextView) contentView.findViewById(ViewIds.tip_text);
        progressBar = (ProgressBar) contentView.findViewById(ViewIds.lv_circularring);
        loadingText = (GraduallyTextView) contentView.findViewById(ViewIds.loading_text);
        loadingText2 = (FadeInTextView) contentView.findViewById(ViewIds.loading_text2);
        // The views must be found first because applyState writes to all of them; createDialog
        // then hands dialogView to a new dialog.
        applyState(text, loadingType);
        createDialog();
    }

    /**
     * Writes the same text into all three text views, then chooses what is visible. Types 2, 3 and
     * 4 show the icon and message with the matching icon field, 1 shows the progress bar with
     * loadingText, and 5 shows it with loadingText2. Any other type changes no visibility, so the
     * views keep whatever the layout or the previous call left.
     */
    private void applyState(String text, int loadingType) {
        loadingText.setText(text);
        loadingText2.setTypingText(text + ".", "...");
        tipText.setText(text);
        int id;
        if (loadingType == 2) {
            id = infoIcon;
            tipImage.setImageDrawable(ContextCompat.getDrawable(context, id));
            tipImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.GONE);
        } else if (loadingType == 3) {
            id = successIcon;
            tipImage.setImageDrawable(ContextCompat.getDrawable(context, id));
            tipImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.GONE);
        } else if (loadingType == 4) {
            id = failIcon;
            tipImage.setImageDrawable(ContextCompat.getDrawable(context, id));
            tipImage.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.GONE);
        } else if (loadingType == 1) {
            tipImage.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            loadingText2.setVisibility(View.GONE);
        } else if (loadingType == 5) {
            tipImage.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.GONE);
            loadingText2.setVisibility(View.VISIBLE);
        }
    }

    private void configureDialog() {
        // The back key may close the dialog but a touch outside may not; -1 for both sizes is
        // MATCH_PARENT.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(-1, -1));
    }

    /**
     * Reuses the existing views and dialog; the context argument is only used for the dp
     * conversion below.
     */
    public TipDialog update(final Context context, final String text, int loadingType) {
        this.loadingType = loadingType;
        applyState(text, loadingType);
        if (loadingType != 1) {
            // Posted so that it runs after layout, when tipImage has a measured width. It runs for
            // every type except 1, including 5. The message may then grow to the larger of 200dp
            // and that width, for example 600px at density 3 with a 150px image.
            tipImage.post(new Runnable() {
                @Override
                public void run() {
                    int maxWidth = TextFormatUtils.dp2px(context, 200.0F);
                    int w = tipImage.getWidth();
                    if (maxWidth > w) {
                        tipText.setMaxWidth(maxWidth);
                    } else {
                        tipText.setMaxWidth(w);
                    }
                }
            });
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
        if (loadingText.isLoading()) {
            loadingText.stopLoading();
        }
        if (loadingText2.isRunning()) {
            loadingText2.stop();
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    public TipDialog createDialog() {
        // A View can have only one parent, so dialogView is detached from the old dialog's content
        // frame before the new dialog takes it.
        if (dialog != null) {
            ((FrameLayout) (dialogView.getParent())).removeAllViews();
        }
        dialog = new BackDismissDialog(context, Styles.loading_dialog_no_shadow);
        configureDialog();
        return this;
    }

    public void show() {
        dialog.show();
        // 开启缓慢出现文字的动画
        if (loadingText.getVisibility() == View.VISIBLE) {
            loadingText.startLoading();
        }
        if (loadingText2.getVisibility() == View.VISIBLE) {
            loadingText2.start();
        }
        // The handler is shared, so only the auto-dismiss pending for this TipDialog instance is
        // cancelled.
        mainHandler.removeCallbacksAndMessages(this);
        //非动图展示出来后，自动消失的时间为autoDismissDelay
        if (loadingType != 1 && loadingType != 5) {
            // Icon tips stop both text animations and then dismiss themselves after
            // autoDismissDelay, 1000ms by default; an uptime of 5000 gives a dismiss at 6000.
            if (loadingText2.isRunning()) {
                loadingText2.stop();
            }
            if (loadingText.isLoading()) {
                loadingText.stopLoading();
            }
            // Uses this instance as the token, so a second show() first clears the earlier timer
            // through the removal above.
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, this, SystemClock.uptimeMillis() + autoDismissDelay);
        }

    }

    // 重写Dialog, 按返回键时关闭弹窗并停止文字动画
    class BackDismissDialog extends Dialog {
        public BackDismissDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        /**
         * Closes the dialog and stops the animations itself, then still passes the event to super.
         * Unlike dismiss(), this path does not run dismissCallback.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                if (loadingText.isLoading()) {
                    loadingText.stopLoading();
                }
                if (loadingText2.isRunning()) {
                    loadingText2.stop();
                }
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
