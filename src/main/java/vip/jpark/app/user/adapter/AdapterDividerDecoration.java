/*
 * Draws a one-pixel line above every list item except the one at adapter position 0, inset by a
 * margin on both sides. getItemOffsets reserves the pixel and onDraw paints into it, so both must
 * test the same position.
 */
package vip.jpark.app.user.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.res.DimenRes;

public final class AdapterDividerDecoration extends RecyclerView.ItemDecoration {




    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int margin;
    public AdapterDividerDecoration(Context context) {
        paint.setColor(Color.parseColor("#e6e6e6"));
        // Inset applied to both ends of each line, read once from the dimension resource.
        margin = (int) context.getResources().getDimension(DimenRes.app_dp_15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Pushes the item down one pixel to leave room for the line onDraw paints at its top edge.
        if (parent.getChildAdapterPosition(view) != 0) outRect.top = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(view) != 0)
            c.drawRect(margin, view.getTop() - 1, view.getRight() - margin, view.getTop(), paint);
        }
    }
}
