/*
 * A LinearLayoutManager whose layout pass catches any Exception thrown by the normal child layout
 * and logs a fixed message. That pass then ends without rethrowing.
 */
package vip.jpark.app.user.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.uitls.Logger;

/***
 *
 * 布局子项时捕获异常,只记录日志
 *
 */
public class FixedOutIndexLayout extends LinearLayoutManager {
    public FixedOutIndexLayout(Context context) {
        super(context);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger.logInfo("因某个更新,没有及时或同步");
        }
    }
}
