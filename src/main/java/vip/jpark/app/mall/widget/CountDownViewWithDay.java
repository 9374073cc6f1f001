/*
 * Days, hours, minutes and seconds countdown built from one inflated layout with four rounded
 * number cells and three separator labels. The constructors inflate and bind every view.
 * setTextColors restyles them, and setTime fills the cells from a formatted, colon-separated
 * duration.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.uitls.TextFormatUtils;

/**
 * 内容：倒计时UI（天、时、分、秒）
 */
public class CountDownViewWithDay extends LinearLayout {

    private RoundTextView dayView, hourView, minuteView, secondView;
    private TextView dayDotView, hourDotView, minuteDotView;


    public CountDownViewWithDay(Context context) {
        super(context);
        initView();
    }

    public CountDownViewWithDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountDownViewWithDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With a null root, the layout's root loses its own layout_ attributes and is added with
        // default LinearLayout parameters.
        View view = inflate(getContext(), LayoutIds.count_down_view_with_day, null);
        bindViews(view);
        addView(view);
    }

    private void bindViews(View layout) {
        hourView = layout.findViewById(ResourceIds.tv_hour);
        minuteView = layout.findViewById(ResourceIds.tv_minutes);
        secondView = layout.findViewById(ResourceIds.tv_seconds);
        dayView = layout.findViewById(ResourceIds.tv_day);

        dayDotView = layout.findViewById(ResourceIds.tv_dot_day);
        hourDotView = layout.findViewById(ResourceIds.tv_dot_hour);
        minuteDotView = layout.findViewById(ResourceIds.tv_dot_min);
    }

    /**
     * The number cells take textColor, and bgColor through each RoundTextView's delegate; only the
     * three separators take dotColor. Works after construction, since the cells are bound there.
     */
    public void setTextColors(int textColor,int  bgColor, int dotColor) {
        dayView.setTextColor(textColor);
        hourView.setTextColor(textColor);
        minuteView.setTextColor(textColor);
        secondView.setTextColor(textColor);

        dayDotView.setTextColor(dotColor);
        hourDotView.setTextColor(dotColor);
        minuteDotView.setTextColor(dotColor);

        dayView.getDelegate().setBackgroundColor(bgColor);
        hourView.getDelegate().setBackgroundColor(bgColor);
        minuteView.getDelegate().setBackgroundColor(bgColor);
        secondView.getDelegate().setBackgroundColor(bgColor);

    }

    public void setTime(long leftMillis) {
        // Needs four colon-separated parts, days first: 3:23:07:04 gives 3 days, 23 hours, 7
        // minutes and 4 seconds. Fewer parts make the array index throw.
        String timeStr = TextFormatUtils.formatDhms(leftMillis, 4, 0);
        String[] split = timeStr.split(":");//3:23:07:04
        dayView.setText(split[0]);
        hourView.setText(split[1]);
        minuteView.setText(split[2]);
        secondView.setText(split[3]);
    }
}
