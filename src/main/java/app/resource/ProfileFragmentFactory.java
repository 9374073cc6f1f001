package app.resource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import app.service.FragmentFactory;
import app.shopkeeper.mvp.ProfileFragment;

public class ProfileFragmentFactory implements FragmentFactory {

    /**
     * Passes the manager straight to ProfileFragment.getInstance, unchanged.
     */
    @Override
    public Fragment createFragment(n_2 manager) {
        return ProfileFragment.getInstance(manager);
    }
}
