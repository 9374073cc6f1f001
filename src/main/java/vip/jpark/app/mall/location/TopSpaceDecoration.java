/*
 * Adds a 1dp gap above every list item except the one at adapter position 0, giving a thin
 * separator between rows.
 */
package vip.jpark.app.mall.location;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.uitls.DensityUtils;

public final class TopSpaceDecoration extends RecyclerView.ItemDecoration {
    private int topSpace;

    public TopSpaceDecoration(Context context) {
        // Converted to pixels once, at construction.
        topSpace = DensityUtils.dp2px(context, 1.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base ItemDecoration zeroes outRect, so only top is set below.
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition returns NO_POSITION (-1) for a view with no adapter position,
        // and that value also gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = topSpace;
        }
    }
}
