/*
 * A GridLayoutManager that sizes the RecyclerView to its content by measuring every item itself.
 * onMeasure calls measureItem for each position, writing into the shared measuredSize array, and
 * adds up one cell per row, or per column when horizontal. An EXACTLY spec then overrides the
 * result, and the sizes go to the two empty hooks before they are set.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的网格布局的LayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {
	
	private int[] measuredSize = new int[2];
	
	public FullyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}
	
	/**
	 * 测量每一个item的高和宽
	 *
	 * @param recycler  可以获取item的view
	 * @param position  item的position
	 * @param widthSpec 用于传递给layoutManager 帮助测量
	 * @param heightSpec 用于传递给layoutManager 帮助测量
	 * @param measuredDimension 存储测量后的宽和高
	 */
	private void measureItem(RecyclerView.Recycler recycler, int position,
	                         int widthSpec, int heightSpec, int[] measuredDimension) {
		// Any exception, including one from getViewForPosition, is swallowed, and
		// measuredDimension keeps the previous item's values.
		try {
			// 获取view
			if (position < getItemCount()) {
				View view = recycler.getViewForPosition(position);
				if (view != null) {
					// 获取布局参数（LayoutParams）
					RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
					// 利用 ViewGroup 的 getChildMeasureSpec 获得Item的MeasureSpec（测量规则）
					int widthSpec1 = ViewGroup.getChildMeasureSpec(widthSpec,
							getPaddingLeft() + getPaddingRight(), layoutParams.width);
					int heightSpec1 = ViewGroup.getChildMeasureSpec(heightSpec,
							getPaddingTop() + getPaddingBottom(), layoutParams.height);
					// 根据测量规则 测量Item
					view.measure(widthSpec1, heightSpec1);
					
					// 最后将测量完后的宽和高存储起来
					measuredDimension[0] = view.getMeasuredWidth() + layoutParams.leftMargin
							+ layoutParams.rightMargin;
					measuredDimension[1] = view.getMeasuredHeight() + layoutParams.bottomMargin
							+ layoutParams.topMargin;
					
					// 测量完后回收 view
					recycler.recycleView(view);
				}
			}
		} catch (Exception e) {
			// 忽略测量时的异常
		}
	}
	
	// 留给子类的回调,传入计算出的高度
	public void setCalculatedHeight(int height) {
	}

	// 留给子类的回调,传入计算出的宽度
	public void setCalculatedWidth(int calculatedWidth) {
	}
	
	/**
	 * 测量 RecyclerView的宽和高。
	 */
    @Override public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		
		int itemCount = getItemCount();
		int spanCount = getSpanCount();
		
		int width = 0;
		int height = 0;
		// Only the first item of each row adds to the total. For example, vertical with spanCount
		// 3 and 7 items sums the heights of items 0, 3 and 6, while the width is item 0's width
		// alone.
		for (int i = 0; i < itemCount; i++) {
			measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
			
			if (getOrientation() == HORIZONTAL) {
				if (i % spanCount == 0) {
					width = width + measuredSize[0];
				}
				if (i == 0) {
					height = measuredSize[1];
				}
			} else {
				if (i % spanCount == 0) {
					height = height + measuredSize[1];
				}
				if (i == 0) {
					width = measuredSize[0];
				}
			}
		}
		// 根据内容尺寸，和模式，计算是否重新赋值。
		if (widthMode == View.MeasureSpec.EXACTLY) {
			// Only EXACTLY replaces the content size. AT_MOST and UNSPECIFIED keep the content
			// size, and it is not clamped to the given size.
			width = widthSize;
		}
		if (heightMode == View.MeasureSpec.EXACTLY) {
			height = heightSize;
		}

        // Subclasses receive the final size, after the EXACTLY override, before it is applied.
        setCalculatedHeight(height);
        setCalculatedWidth(width);
        setMeasuredDimension(width, height);


    }
}
