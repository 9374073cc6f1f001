/*
 * Contract for building a Fragment, given a FragmentManager.
 */
package app.service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentFactory {
    Fragment createFragment(FragmentManager fragmentManager);
}
