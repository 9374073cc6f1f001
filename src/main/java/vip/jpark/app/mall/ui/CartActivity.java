/*
 * Hosts the cart as a full-screen page: initView turns off system-window fitting for the immersion
 * bar and places a CartFragment, created with true, into fl_container.
 */
package vip.jpark.app.mall.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res.id.ResourceIds;
import app.resource.LayoutIds;

public class CartActivity extends BaseMvpActivity {

    protected ImmersionBar immersionBar;

    @Override
    public void setErrorState(boolean isError) {

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_cart;
    }

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
        // A fresh instance is built on every call, but it is added only when the container is
        // empty, so a fragment restored after recreation is kept.
        Fragment fragment = CartFragment.newInstance(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Add only when no restored fragment already occupies the container.
        if (!fragment.isAdded() && getSupportFragmentManager().findFragmentById(ResourceIds.fl_container) == null) {
            transaction.add(ResourceIds.fl_container, fragment);
        }
        // The commit still runs after the activity state was saved, and in that case the change
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
