package app.service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;

/**
 * Same signature as FragmentFactory, but a separate type, so neither can stand in for the other.
 */
public interface FragmentProvider {
    Fragment createFragment(n_2 resourceLoader);
}
