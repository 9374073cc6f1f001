package vip.jpark.app.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A pop-up sheet over the screen (a PopupWindow), set up through {@link Builder}. While it shows,
 * the screen behind it may be dimmed to the builder's alpha; dismissing it restores the screen.
 */
public class BottomDialog {

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float backgroundAlpha;

    private BottomDialog(Builder builder) {
        this.context = builder.context;
        this.backgroundDark = builder.backgroundDark;
        this.backgroundAlpha = builder.backgroundAlpha;
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height, builder.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * Shows the sheet at the given place of the parent's window, like
     * {@link PopupWindow#showAtLocation}.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (backgroundDark) {
            setWindowAlpha(backgroundAlpha);
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /**
     * Collects the content view, size, touch and animation settings and the background dimming.
     */
    public static class Builder {
        private final Context context;
        private View contentView;
        private int width;
        private int height;
        private boolean outsideTouchable;
        private boolean focusable;
        private int animationStyle;
        private boolean backgroundDark;
        private float backgroundAlpha = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        /**
         * The alpha of the screen behind the sheet while it shows (e.g. 0.7); dims it.
         */
        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            this.backgroundDark = true;
            return this;
        }

        public BottomDialog create() {
            return new BottomDialog(this);
        }
    }
}
