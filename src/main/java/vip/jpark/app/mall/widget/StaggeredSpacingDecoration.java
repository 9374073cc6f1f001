package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.lib.res.DimenRes;

/**
 * Desc: 间距装饰
 */
public final class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public StaggeredSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The three sizes are read again from resources for every item.
        int left = (int) context.getResources().getDimension(DimenRes.app_dp_15);
        int bottom = (int) context.getResources().getDimension(DimenRes.app_dp_8);
        int space = (int) context.getResources().getDimension(DimenRes.app_dp_4);
        // The cast assumes StaggeredGridLayoutManager params and throws otherwise. Even span indexes
        // get the 15dp gap on the left and the 4dp gap on the right. Odd values get the mirror
        // image.
        if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % 2 == 0) {
            outRect.set(left, 0, space, bottom);
        } else {
            outRect.set(space, 0, left, bottom);
        }
    }
}
