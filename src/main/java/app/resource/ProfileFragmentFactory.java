/*
 * Satisfies FragmentFactory for the profile screen by passing the caller's FragmentManager to
 * ProfileFragment.getInstance and returning whatever Fragment it yields.
 */
package app.resource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.service.FragmentFactory;
import app.shopkeeper.mvp.ProfileFragment;

public class ProfileFragmentFactory implements FragmentFactory {

    @Override
    public Fragment createFragment(FragmentManager manager) {
        return ProfileFragment.getInstance(manager);
    }
}
