/*
 * Gives every RecyclerView item the same offsets: a fixed gap below it, and a right gap that stays
 * 0 because only bottom is ever assigned.
 */
package vip.jpark.app.baseui.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private int bottom;
    private int right;

    /**
     * @param bottom 底部间距，右侧为0
     */
    public SpaceDecoration(int bottom) {
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, right, bottom);
    }
}
