/*
 * Adds a fixed top gap of 10dp above every RecyclerView item, including the first. The gap is
 * converted to pixels once, in the constructor.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.uitls.DensityUtils;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {

	private int topSpacing;
	
	public TopSpacingDecoration(Context context) {
		this.topSpacing = DensityUtils.dip2px(context, 10f);
	}
	
	@Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.top = topSpacing;
	}
}
