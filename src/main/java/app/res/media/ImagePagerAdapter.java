/*
 * Fragment pager over a list of CropEntry fragments that rebuilds its pages instead of reusing
 * them. getItemPosition reports every page as gone, so notifyDataSetChanged makes the pager
 * re-instantiate each page. Before that, instantiateItem removes any fragment already registered
 * under the page's tag, so the base class adds the fragment from the list rather than reattaching
 * the old one.
 */
package app.res.media;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import vip.jpark.app.baseui.ucrop.CropEntry;

public class ImagePagerAdapter extends FragmentPagerAdapter {

    List<CropEntry> fragments;
    private FragmentManager fragmentManager;

    public ImagePagerAdapter(FragmentManager fm, List<CropEntry> fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    private void detachFragment(ViewGroup container, int position) {
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null) return;
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.remove(fragment);
        trans.commit();
        // Runs the removal now, before the base class looks up the same tag in instantiateItem.
        fragmentManager.executePendingTransactions();
    }

    // Same tag format the pager adapter uses for the fragments it adds.
    private String makeFragmentName(int viewId, long position) {
        return "android:switcher:" + viewId + ":" + position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CropEntry getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        detachFragment(container, position);
        return super.instantiateItem(container, position);
    }
}
