/*
 * Declares the same single method as FragmentFactory, creating a Fragment from a FragmentManager.
 */
package app.service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentProvider {
    Fragment createFragment(FragmentManager fragmentManager);
}
