package vip.jpark.app.mall.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import d.l.a.h_2;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res.id.ResourceIds;
import app.resource.LayoutIds;

/**
 * Hosts a CartFragment, created with newInstance(true), in fl_container.
 */
public class CartActivity extends BaseMvpActivity {

    protected h_2 immersionBar;

    @Override
    public void setErrorState(boolean isError) {

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_cart;
    }

    @Override
    public void initView() {
        immersionBar = h_2.c(this);
        immersionBar.c(false);
        immersionBar.l();
        Fragment fragment = CartFragment.newInstance(true);
        FragmentTransaction transaction = getSupportFragmentManager().b();
        // The fragment was just created, so this check always passes here.
        if (!fragment.isAdded()) {
            transaction.a(ResourceIds.fl_container, fragment);
        }
        transaction.b();
    }
}
