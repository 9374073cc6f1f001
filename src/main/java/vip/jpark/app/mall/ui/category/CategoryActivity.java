/*
 * Puts one fragment into the fl_container layout and commits it. One transaction is opened first
 * and the FragmentProvider lookup finishes it. With a provider, the provider builds the fragment.
 * With no provider, ProfileFragment.getInstance supplies it. Either way the fragment is added only
 * if it is not already attached, and the transaction is then committed.
 */
package vip.jpark.app.mall.ui.category;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.service.FragmentProvider;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.shopkeeper.mvp.ProfileFragment;

public class CategoryActivity extends BaseMvpActivity {

    Fragment currentFragment;

    @Override
    public void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The transaction is opened before the lookup and captured by both callbacks, so nothing
        // reaches the container until onResult or onEmpty commits it.
        FragmentTransaction fgt = fragmentManager.beginTransaction();
        // The fragment comes from a registered provider; without one a fallback fragment is created
        ServiceRegistry.dispatch(FragmentProvider.class, new ServiceCallback<FragmentProvider>() {
            @Override
            public void onResult(final FragmentProvider provider) {
                currentFragment = provider.createFragment(fragmentManager);
                // A fragment already attached to this manager is not added a second time, yet the
                // transaction is still committed, with nothing in it.
                if (!currentFragment.isAdded()) {
                    fgt.add(ResourceIds.fl_container, currentFragment, currentFragment.getClass().getSimpleName());
                }
                fgt.commit();
            }

            @Override
            public void onEmpty() {
                currentFragment = ProfileFragment.getInstance(fragmentManager);
                if (!currentFragment.isAdded()) {
                    // Tagged with ProfileFragment.TAG rather than the simple class name used in
                    // onResult.
                    fgt.add(ResourceIds.fl_container, currentFragment, ProfileFragment.TAG);
                }
                fgt.commit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_category;
    }

    @Override
    public void initView() {
    }

}
