/*
 * Creates the category screen's fragment through CategoryFragment.getInstance, passing on the
 * caller's FragmentManager.
 */
package app.res.id;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.service.FragmentProvider;
import vip.jpark.app.mall.ui.category.CategoryFragment;

public class CategoryFragmentFactory implements FragmentProvider {
    @Override
    public Fragment createFragment(FragmentManager fragmentManager) {
        return CategoryFragment.getInstance(fragmentManager);
    }
}
