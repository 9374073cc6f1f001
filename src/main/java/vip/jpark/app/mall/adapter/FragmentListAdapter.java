/*
 * Pager adapter that serves fragments from a list given up front; page i is the i-th fragment and
 * the page count is the list size.
 */
package vip.jpark.app.mall.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance for a position each time; FragmentPagerAdapter asks
        // for it only when it has no fragment for that page yet.
        return fragments.get(position);
    }
}
