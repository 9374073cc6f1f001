package vip.jpark.app.user.widget;

import android.content.Context;

/**
 * 进度达到 changePercent 时切换文字颜色
 */
public class ColorTransitionTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView {
	
	/**
	 * Default 0.5: the color flips halfway through the transition.
	 */
	private float changePercent = 0.5f;

	public ColorTransitionTitleView(Context context) {
		super(context);
	}

	/**
	 * Left empty so that only the progress callbacks change the color.
	 */
	@Override
	public void onSelected(int index, int totalCount) {

	}

	@Override
	public void onLeave(int index, int totalCount, float percent, boolean direction) {
		// Uses the normal color at or past changePercent and the selected one below it. The other
		// callback does the reverse, so both directions flip at the same point.
		setTextColor(percent >= changePercent ? mNormalColor : mSelectedColor);
	}

	@Override
	public void onDeselected(int index, int totalCount) {

	}

	@Override
	public void onEnter(int index, int totalCount, float percent, boolean direction) {
		setTextColor(percent >= changePercent ? mSelectedColor : mNormalColor);
	}

	public float getChangePercent() {
		return changePercent;
	}

	public void setChangePercent(float changePercent) {
		this.changePercent = changePercent;
	}
}
