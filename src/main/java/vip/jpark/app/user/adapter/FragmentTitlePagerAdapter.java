/*
 * Pages through a caller-supplied list of fragments, with tab titles from a parallel list. The
 * page count comes from the fragment list alone, so the title list needs at least as many entries
 * or getPageTitle fails for the extra pages.
 */
package vip.jpark.app.user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;


    public FragmentTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 返回POSITION_NONE，刷新数据时重新创建所有页面。
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 以Fragment实例作为ID，替换后的Fragment使用新的标签，不会复用旧页面。
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to fragments by index only.
        return titles.get(position);
    }
}
