// Stand-in for fxyan LetterIndicatorView 1.0.0 (com.fxyan.decoration.Decoration).
package com.fxyan.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a title strip above each list position that starts a section (the keys of the array)
 * and keeps the current section's strip pinned at the top; reports when the current section
 * changes.
 */
public class Decoration extends RecyclerView.ItemDecoration {
    private final DecorationConfig config;
    private final SparseArray<String> array;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTitleIndexChangeListener listener;
    private int titleIndex = -1;

    public interface OnTitleIndexChangeListener {
        void onTitleIndexChanged(int index);
    }

    public Decoration(DecorationConfig config, SparseArray<String> array) {
        this.config = config;
        this.array = array;
        paint.setTextSize(config.getTextSize());
    }

    public void setOnTitleIndexChangeListener(OnTitleIndexChangeListener listener) {
        this.listener = listener;
    }

    /**
     * List position where the section with this index starts.
     */
    public int keyAt(int index) {
        return array.keyAt(index);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (array.indexOfKey(position) >= 0) {
            outRect.top = config.getHeight();
        }
    }

    private void drawStrip(Canvas c, String title, float top, int right, boolean selected) {
        paint.setColor(selected ? config.getSelectedBgColor() : config.getUnSelectBgColor());
        c.drawRect(0, top, right, top + config.getHeight(), paint);
        paint.setColor(selected ? config.getSelectedTextColor() : config.getUnSelectTextColor());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = top + config.getHeight() / 2f - (metrics.bottom + metrics.top) / 2;
        c.drawText(title, config.getTextXOffset(), baseline, paint);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (array.indexOfKey(position) >= 0) {
                drawStrip(c, array.get(position), child.getTop() - config.getHeight(), parent.getWidth(), false);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || array.size() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int index = -1;
        for (int i = 0; i < array.size() && array.keyAt(i) <= first; i++) {
            index = i;
        }
        if (index != titleIndex) {
            titleIndex = index;
            if (listener != null) {
                listener.onTitleIndexChanged(index);
            }
        }
        if (index >= 0) {
            drawStrip(c, array.valueAt(index), 0, parent.getWidth(), true);
        }
    }
}
