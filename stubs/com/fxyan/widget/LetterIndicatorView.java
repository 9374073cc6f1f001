// Stand-in for fxyan LetterIndicatorView 1.0.0 (com.fxyan.widget.LetterIndicatorView).
package com.fxyan.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fxyan.decoration.Decoration;
import com.fxyan.decoration.DecorationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Column of section letters at the right edge. Touching a letter scrolls the attached list to its
 * section; the letter of the section at the top of the list is highlighted.
 */
public class LetterIndicatorView extends View {
    private final List<String> indicators = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private int selectedIndex = -1;
    private OnIndicatorIndexChangeListener onIndicatorIndexChangeListener;

    public interface OnIndicatorIndexChangeListener {
        void onIndicatorIndexChanged(int index);
    }

    public LetterIndicatorView(Context context) {
        this(context, null);
    }

    public LetterIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 20 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndicators(List<String> indicators) {
        this.indicators.clear();
        this.indicators.addAll(indicators);
        requestLayout();
        invalidate();
    }

    private void setOnIndicatorIndexChangeListener(OnIndicatorIndexChangeListener listener) {
        onIndicatorIndexChangeListener = listener;
    }

    /**
     * Puts the section strips on the list and ties the letters to its sections (array keys are the
     * list positions where the sections start).
     */
    public void attachToRecyclerView(RecyclerView recyclerView, DecorationConfig config, SparseArray<String> array) {
        final Decoration decoration = new Decoration(config, array);
        recyclerView.addItemDecoration(decoration);
        decoration.setOnTitleIndexChangeListener(index -> {
            selectedIndex = index;
            invalidate();
        });
        setOnIndicatorIndexChangeListener(index -> {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                int position = index >= 0 ? decoration.keyAt(index) : 0;
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
            }
        });
    }

    private float firstItemTop() {
        return (getHeight() - itemHeight * indicators.size()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int index = (int) Math.floor((event.getY() - firstItemTop()) / itemHeight);
            index = Math.max(-1, Math.min(indicators.size() - 1, index));
            if (index != selectedIndex) {
                selectedIndex = index;
                invalidate();
                if (onIndicatorIndexChangeListener != null) {
                    onIndicatorIndexChangeListener.onIndicatorIndexChanged(index);
                }
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) itemHeight + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * indicators.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = firstItemTop();
        float x = getWidth() - itemHeight / 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indicators.size(); i++) {
            paint.setColor(i == selectedIndex ? 0xFF1B8FE6 : 0xFF646464);
            float baseline = top + i * itemHeight + itemHeight / 2 - (metrics.bottom + metrics.top) / 2;
            canvas.drawText(indicators.get(i), x, baseline, paint);
        }
    }
}
