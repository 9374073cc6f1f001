package vip.jpark.app.common.share.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A loading text whose characters appear one after another and then start over, until
 * stopLoading shows the whole text again.
 */
public class GraduallyTextView extends AppCompatTextView {

    private static final long CHAR_DELAY = 300;

    private CharSequence fullText;
    private ValueAnimator animator;

    public GraduallyTextView(Context context) {
        this(context, null);
    }

    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return animator != null && animator.isRunning();
    }

    /**
     * An empty text has nothing to reveal, so nothing starts.
     */
    public void startLoading() {
        if (isLoading()) {
            return;
        }
        fullText = getText();
        final int length = fullText == null ? 0 : fullText.length();
        if (length == 0) {
            return;
        }
        animator = ValueAnimator.ofInt(0, length);
        animator.setDuration(CHAR_DELAY * length);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int shown = (int) animation.getAnimatedValue();
            SpannableString text = new SpannableString(fullText);
            if (shown < length) {
                text.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), shown, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            GraduallyTextView.super.setText(text, BufferType.SPANNABLE);
        });
        animator.start();
    }

    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            super.setText(fullText, BufferType.NORMAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }
}
