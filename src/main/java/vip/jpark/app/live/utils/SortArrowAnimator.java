/*
 * Sets a sort indicator from a selected flag by changing the arrow icon and the label color, and
 * can rotate the arrow with a 500 ms decelerating animation. The one-argument-shorter entry point
 * always animates; the other lets the caller skip the rotation.
 */
package vip.jpark.app.live.utils;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.res2.ColorIds;
import app.drawable.DrawableIds;
import vip.jpark.app.common.uitls.Logger;

/**
 * 排序箭头动画工具类
 */
public class SortArrowAnimator {

    /**
     * 更新排序箭头的状态，带动画效果
     * 
     * @param tvSort 排序文本视图
     * @param imSort 排序箭头图标
     * @param select 是否选中状态
     */
    public static void updateSortIndicator(TextView tvSort, ImageView imSort, boolean select) {
        // Always animates.
        updateSortIndicatorAnimated(tvSort, imSort, select, true);
    }
    
    /**
     * 更新排序箭头的状态
     * 
     * @param tvSort 排序文本视图
     * @param imSort 排序箭头图标
     * @param select 是否选中状态
     * @param animate 是否启用动画效果
     */
    public static void updateSortIndicatorAnimated(TextView tvSort, ImageView imSort, boolean select, boolean animate) {
        // 设置颜色
        if (select) {
            // The icon and color change immediately, before any rotation starts.
            imSort.setImageResource(DrawableIds.search_hot_up);
            tvSort.setTextColor(tvSort.getContext().getResources().getColor(ColorIds.primary));
        } else {
            imSort.setImageResource(DrawableIds.tri_up_black);
            tvSort.setTextColor(tvSort.getContext().getResources().getColor(ColorIds.primary_text_color_black));
        }

        // 设置动画
        if (animate) {
            Logger.logInfo("select:" + select);
            ObjectAnimator objectAnimator1 = null;
            // Selected rotates 0→180 and unselected rotates 180→0. The start angle is fixed, so
            // repeating the same state replays the spin from that angle rather than from the
            // current one.
            if (select) {
                objectAnimator1 = ObjectAnimator.ofFloat(imSort, "rotation", 0f, 180f);
            } else {
                objectAnimator1 = ObjectAnimator.ofFloat(imSort, "rotation", 180f, 0f);
            }
            // Without animate, the rotation is never touched, so an arrow already at 180 stays
            // there after being unselected.
            objectAnimator1.setDuration(500);
            objectAnimator1.setInterpolator(new DecelerateInterpolator());
            objectAnimator1.start();
        }
    }
}
