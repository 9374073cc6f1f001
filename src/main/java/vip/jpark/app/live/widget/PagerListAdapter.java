/*
 * PagerAdapter over a fixed list of prepared views: each page is the list element itself, added to
 * the pager on instantiate and removed on destroy.
 */
package vip.jpark.app.live.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class PagerListAdapter extends PagerAdapter {
    /**
     * Every element must be a View; the same instances are added again when the pager rebuilds a
     * page.
     */
    final ArrayList viewList;

    PagerListAdapter(ArrayList list) {
        super();
        this.viewList = list;
    }

    @Override
    public int getCount() {
        return this.viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view doubles as the page key, which is why isViewFromObject compares by identity. A
        // view must not still have a parent when it is added here.
        container.addView((View) this.viewList.get(position));
        return viewList.get(position);
    }
}
