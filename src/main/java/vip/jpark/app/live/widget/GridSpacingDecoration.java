/*
 * Adds spacing to items of a two-column staggered grid. Each item gets a 5 dp top gap, converted
 * to pixels. Items at an even span index get half that gap on their right, and odd ones get half
 * on their left, so the halves meet between the columns and the outer edges stay flush.
 */
package vip.jpark.app.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import vip.jpark.app.common.uitls.DensityUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    // 间距，可以根据需要调整
    private float spacing = 5;
    private Context context;

    public GridSpacingDecoration(Context context){
        this.context = context;
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 设置间距
        outRect.top = DensityUtils.dp2px(context, spacing);

        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager; with any other
        // layout params this throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        if (lp.getSpanIndex() % 2 == 0) {
            // 左列
            outRect.left = 0;
            // Integer division: if 5 dp converts to 15 px, each side gets 7 px, so the gap between
            // columns is 14 px.
            outRect.right = DensityUtils.dp2px(context, spacing) / 2;
        } else {
            // 右列
            outRect.left = DensityUtils.dp2px(context, spacing) / 2;
            outRect.right = 0;
        }
    }
}
