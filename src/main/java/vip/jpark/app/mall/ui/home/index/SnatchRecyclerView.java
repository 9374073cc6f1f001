/*
 * Horizontal strip that resizes its items while scrolling and snaps to whole items when scrolling
 * stops. Every onScrolled call takes the first visible position p. It shrinks items p to p+2 and
 * hides their quick-buy bar, and it enlarges items p+3 and p+4 with the bar shown. When the scroll
 * goes idle, onScrollStateChanged scrolls back by the first item's leftover offset or forward by
 * the rest of its width. Both callbacks read the LinearLayoutManager cached in setLayoutManager,
 * so one must be set before any scrolling.
 */
package vip.jpark.app.mall.ui.home.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.ScreenUtils;

import app.res.id.ResourceIds;

import vip.jpark.app.common.uitls.DensityUtils;

/**
 * 描     述：处理RecyclerView滚动事件
 */
public class SnatchRecyclerView extends RecyclerView {
    /**
     * Typed copy of the layout manager, assigned only in setLayoutManager and null until then.
     */
    private LinearLayoutManager layoutManager;

    public SnatchRecyclerView(Context context) {
        super(context);
    }

    public SnatchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnatchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shrinks the item and fades out its quick-buy bar; a position that is not laid out gives null
     * from findViewByPosition and is skipped. The slot width is the screen width less 65dp, split
     * four ways. For a slot of 221 px, the height base is 221*113/70 = 356 after integer division,
     * and 10dp is then taken off.
     */
    private void dimItem(int position, int mTopMaring) {
        View first = getLayoutManager().findViewByPosition(position);//找到View代表最左边或最上面的View
        if (null != first) {
            LinearLayout rl = first.findViewById(ResourceIds.ll_quick_buy);
            rl.setAlpha(0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
            int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(65f)) / 4;//item宽度均分后,图片的宽度
            lp.width = width - DensityUtils.dp2px(5f);//item宽度
            lp.height = width * 113 / 70 - DensityUtils.dp2px(10f);
            lp.topMargin = mTopMaring;
            first.setLayoutParams(lp);
        }
    }

    /**
     * Enlarges the item to the slot width plus 15dp and to the 113:70 height plus 25dp, and shows
     * its quick-buy bar.
     */
    private void expandItem(int position, int mTopMaring) {
        View first = getLayoutManager().findViewByPosition(position);//找到View代表最左边或最上面的View
        if (first != null) {
            LinearLayout rl = first.findViewById(ResourceIds.ll_quick_buy);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
            int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(65f)) / 4;//item宽度均分后,图片的宽度
            lp.width = width + DensityUtils.dp2px(15f);
            lp.height = width * 113 / 70 + DensityUtils.dp2px(25f);
            rl.setAlpha(1);
            lp.topMargin = mTopMaring;
            first.setLayoutParams(lp);
        }
    }

    private void expandQuickBuyItem(int position, int mTopMaring) {
        View first = getLayoutManager().findViewByPosition(position);//找到View代表最左边或最上面的View
        if (first != null) {
            LinearLayout rl = first.findViewById(ResourceIds.ll_quick_buy);
            rl.setAlpha(1);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
            int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(65f)) / 4;//item宽度均分后,图片的宽度
            lp.width = width + DensityUtils.dp2px(15f);
            lp.height = width * 113 / 70 + DensityUtils.dp2px(25f);
            lp.topMargin = mTopMaring;
            first.setLayoutParams(lp);
        }
    }

    private void setScroll(int p) {
        //前三个可见item缩小并隐藏抢购栏，第四、五个item放大并显示
        int mTinyMargin = DensityUtils.dp2px(55f);
        // The margins differ so the shrunk items sit lower, 55dp down, while the enlarged ones
        // start 20dp down.
        int mBigMargin = DensityUtils.dp2px(20f);

        dimItem(p, mTinyMargin);
        dimItem(p + 1, mTinyMargin);
        dimItem(p + 2, mTinyMargin);
        expandItem(p + 3, mBigMargin);
        expandQuickBuyItem(p + 4, mBigMargin);
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(65f)) / 4;//item宽度均分后,图片的宽度

            //获取现在所在的第一个item位置
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // 找到View代表最左边或最上面的View
            View first = getLayoutManager().findViewByPosition(firstVisiblePosition);
            if (first != null) {
                //获取偏移量
                int left = first.getLeft();
                // A left of 0 means the first item is already aligned, so no snap scroll is
                // started.
                if (left == 0) {
                    return;
                }
                //判定是不是超过一半 自动回滚
                if (first.getLeft() * 1.0f / width > -0.5f) {
                    // Take a slot of 200 px. Left -60 gives -0.3, which is above -0.5, so
                    // scrolling by -60 pulls the first item fully back into view. Left -140 gives
                    // -0.7, so the else branch scrolls by 60 and brings the next item to the
                    // start.
                    smoothScrollBy(left, 0);
                } else {
                    smoothScrollBy(width + left, 0);
                }

            }
        }
    }


    @Override
    public void onScrolled(int dx, int dy) {
        // Runs on every scroll step, including the snap scrolls, so the item sizes follow the list
        // continuously.
        super.onScrolled(dx, dy);
        //处理交互变化数值
        setScroll(layoutManager.findFirstVisibleItemPosition());
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        // Throws ClassCastException for anything other than a LinearLayoutManager, which both
        // scroll callbacks depend on.
        layoutManager = (LinearLayoutManager) layout;
    }
}
