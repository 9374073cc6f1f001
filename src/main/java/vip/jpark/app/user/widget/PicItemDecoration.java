package vip.jpark.app.user.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.uitls.DensityUtils;

/**
 * Gap between the pictures of a horizontal picture row: every picture but the first gets 10dp on
 * its left.
 */
public final class PicItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public PicItemDecoration(Context context) {
        this.spacing = DensityUtils.dip2px(context, 10f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = spacing;
        }
    }
}
