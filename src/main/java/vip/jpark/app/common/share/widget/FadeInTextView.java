/*
 * Shows a fixed prefix followed by text that appears one character at a time in an endless loop.
 * setTypingText splits the text into single-character strings and builds a ValueAnimator whose
 * integer value is the index of the next character. start resets the buffer and runs the animator;
 * stop cancels it. Each time the last index is reached, the buffer empties and
 * OnTypingFinishedListener fires, so the view falls back to the prefix and the cycle repeats.
 */
package vip.jpark.app.common.share.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

public class FadeInTextView extends AppCompatTextView {

    private Rect targetRect = new Rect();
    // 用于测量文字宽度的画笔
    private Paint paint;
    private ValueAnimator animator;
    // 文字总字符集合
    private String[] chars;
    /**
     * Length of the current text; it sets both the animator's range and its duration.
     */
    private int charCount;

    private StringBuffer textBuffer = new StringBuffer();
    /**
     * Index last appended, or -1 before any; it keeps repeated frames with the same animated value
     * from appending twice.
     */
    private int lastIndex = -1;
    // 字符间隔延时
    private long charDelay = 700;
    // 是否在播放动画
    private boolean running = false;
    private String prefix;

    private OnTypingFinishedListener listener;

    public FadeInTextView(Context context) {
        this(context, null);
    }

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 构建动画
     */
    private void initAnimator() {
        // The animator is built only on the first call, so a later setTypingText keeps the first
        // text's range and duration.
        if (animator != null) {
            return;
        }

        // 根据字符总数和字符间隔算出动画时长
        animator = ValueAnimator.ofInt(0, charCount);
        // For three characters at 700 ms the values run from 0 to 3 over 1400 ms.
        animator.setDuration((charCount - 1) * charDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animator) {
                try{
                    // 取当前动画的index所在索引
                    int newIndex = (int) animator.getAnimatedValue();
                    // ofInt ends at charCount itself, one past the last index, so the length check
                    // skips that value.
                    if (lastIndex != newIndex && chars.length > newIndex) {
                        textBuffer.append(chars[newIndex]);
                        lastIndex = newIndex;
                        // 全部文字播放结束则触发回调
                        if (lastIndex == charCount - 1) {
                            // The buffer is cleared before setText, so the last character is never
                            // displayed: for "..." the view shows prefix plus ".", then prefix
                            // plus "..", then just the prefix, and the next loop starts over.
                            textBuffer.setLength(0);
                            if (listener != null) {
                                listener.onFinished();
                            }
                        }
                        FadeInTextView.this.setText(prefix + textBuffer.toString());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设定要播放的文字
     *
     * @param text 要播放的文字
     */
    public FadeInTextView setTypingText(String preText, String text) {
        if (preText == null || text == null) {
            return this;
        }
        // The paint takes the current text size, so onMeasure measures the prefix at the size it
        // is drawn.
        paint.setTextSize(getTextSize());
        prefix = preText;
        FadeInTextView.this.setText(prefix);
        charCount = text.length();
        chars = new String[charCount];
        for (int i = 0; i < charCount; i++) {
            chars[i] = text.substring(i, i + 1);
        }
        initAnimator();
        return this;
    }

    /**
     * 开始播放动画
     */
    public FadeInTextView start() {
        if (null != animator) {
            running = true;
            // Clearing the buffer and lastIndex makes each start begin at the first character;
            // before setTypingText there is no animator and start does nothing.
            textBuffer.setLength(0);
            lastIndex = -1;
            animator.start();
        }
        return this;
    }

    /**
     * 停止动画
     */
    public FadeInTextView stop() {
        if (null != animator) {
            running = false;
            textBuffer.setLength(0);
            // Cancelling leaves the last shown text in place, and isRunning reports false
            // afterwards.
            animator.cancel();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is replaced by the width of the prefix plus "..." as measured with
        // the paint.
        setWidth((int) paint.measureText(prefix + "..."));
    }

    public interface OnTypingFinishedListener {
        void onFinished();
    }
}
