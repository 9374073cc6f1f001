/*
 * Hours, minutes and seconds countdown built from an inflated layout of three rounded number
 * cells. The constructors inflate and bind the cells. setTime then formats the remaining
 * milliseconds and spreads the colon-separated parts across them.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.uitls.TextFormatUtils;

/**
 * 内容：倒计时UI（时、分、秒）
 */
public class CountDownView extends LinearLayout {

    private RoundTextView hourView, minuteView, secondView;

    public CountDownView(Context context) {
        super(context);
        initView();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null root drops the root's own layout_ attributes, so addView gives it
        // default LinearLayout parameters.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.count_down_view, null);
        bindViews(view);
        addView(view);
    }

    private void bindViews(View layout) {
        hourView = layout.findViewById(ResourceIds.tv_hour);
        minuteView = layout.findViewById(ResourceIds.tv_minutes);
        secondView = layout.findViewById(ResourceIds.tv_seconds);
        TextView hourDotView = layout.findViewById(ResourceIds.hourDot);
        TextView minutesDotView = layout.findViewById(ResourceIds.minutesDot);
    }

    /**
     * 设置时间
     *
     * @param leftMillis 剩余时间
     */
    public void setTime(long leftMillis) {
       // Needs at least three colon-separated parts, hours first; fewer parts make the array index
       // throw.
       String timeStr =  TextFormatUtils.formatHms(leftMillis,4,0);
       String[] split = timeStr.split(":");//23:07:04
        hourView.setText(split[0]);
        minuteView.setText(split[1]);
        secondView.setText(split[2]);
    }
}
