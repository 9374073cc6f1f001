/*
 * Stores the requested size and applies it in show, after super.show, through setLayout on the
 * dialog window. With a maximum height and no fixed height, show measures the content at the width
 * it will have and caps the height only when the content would be taller. Otherwise a fixed height
 * is clamped to the maximum.
 */
package app.mall.sku;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog of a set size. Width, height and maximum height are in dp; zero or a negative value is
 * a layout constant (-1 MATCH_PARENT, -2 WRAP_CONTENT). A content taller than the maximum height
 * is given that height.
 */
public class SizedDialog extends Dialog {

    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Zero means no maximum; toPx keeps it at zero, so both clamps in show are skipped.
     */
    private int maxHeight = 0;
    private View contentView;

    public SizedDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Kept so show can measure the content.
        this.contentView = view;
    }

    private int toPx(int value) {
        // Non-positive values pass through unchanged, so MATCH_PARENT and WRAP_CONTENT reach
        // setLayout as is; 300 dp at density 2 becomes 600 px.
        if (value <= 0) {
            return value;
        }
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        int widthPx = toPx(width);
        int heightPx = toPx(height);
        int maxHeightPx = toPx(maxHeight);
        // Only for a wrap or match height: the content is measured with an unspecified height to
        // learn how tall it wants to be.
        if (maxHeightPx > 0 && contentView != null && heightPx <= 0) {
            int widthSpec = widthPx > 0
                    ? View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
            contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (contentView.getMeasuredHeight() > maxHeightPx) {
                // Example: a maximum of 400 dp at density 2 is 800 px; content measuring 1000 px
                // gets 800, while content of 600 px keeps the wrap or match value.
                heightPx = maxHeightPx;
            }
        } else if (maxHeightPx > 0 && heightPx > maxHeightPx) {
            heightPx = maxHeightPx;
        }
        window.setLayout(widthPx, heightPx);
    }
}
