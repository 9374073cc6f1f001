package vip.jpark.app.user.widget;

import android.content.Context;

/**
 * 进度达到 changePercent 时切换文字颜色
 */
public class ColorTransitionTitleView extends net.lucode.hackware.magicindicator.g.c.e.b_2 {
	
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
	public void a(int index, int totalCount) {

	}

	@Override
	public void a(int index, int totalCount, float percent, boolean direction) {
		// Uses a at or past changePercent and b below it. The other callback does the reverse, so
		// both directions flip at the same point.
		setTextColor(percent >= changePercent ? a : b);
	}

	@Override
	public void b(int index, int totalCount) {

	}

	@Override
	public void b(int index, int totalCount, float percent, boolean direction) {
		setTextColor(percent >= changePercent ? b : a);
	}

	public float getChangePercent() {
		return changePercent;
	}

	public void setChangePercent(float changePercent) {
		this.changePercent = changePercent;
	}
}
