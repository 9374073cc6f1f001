/*
 * A grid layout manager that reports it cannot scroll vertically, so its list never scrolls
 * vertically on its own.
 */
package vip.jpark.app.user.ui.helpcenter.rewrite;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FeedbackFragment$initView$1 extends GridLayoutManager {
    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public boolean canScrollVertically() {
        return false;
    }

    protected FeedbackFragment$initView$1() {
        super(null, 0);
    }
}
