/*
 * Adds the same bottom gap under every RecyclerView item. The gap is read once in the constructor
 * from the DimenRes.app_dp_10 dimension, and the int cast truncates it to whole pixels.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.res.DimenRes;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
	
	private int bottomSpacing;
	
	public BottomSpacingDecoration(Context context) {
		this.bottomSpacing = (int) context.getResources().getDimension(DimenRes.app_dp_10);
	}
	
	@Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.bottom = bottomSpacing;
	}
}
