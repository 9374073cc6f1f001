/*
 * Hosts the after-sale request list. initView colours the status bar, adds a status-bar margin to
 * the title bar and places one AfterSaleListFragment in the container, tagged with its class name.
 * Any fragment already added under that tag is removed first, and the back button closes the
 * screen.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.common.uitls.ScreenUtils2;

/**
 * 售后服务界面
 */
@Route(path = "/module_user/after_sale")
public class CustomerServiceActivity extends BaseMvpActivity {

    View titleLayout;
    View backView;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_customer_service;
    }

    @Override
    public void initView() {
        titleLayout = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        // This screen colours the status bar directly instead of going through
        // setImmersive.
        setStatusBarColor(true, ColorIds.t_F2F2F2);
        ScreenUtils2.addStatusBarMargin(activity, titleLayout);

        FragmentManager fm = getSupportFragmentManager();
        AfterSaleListFragment fragment = new AfterSaleListFragment();
        // A fragment already added under this tag, such as one the fragment manager restored after
        // the activity was recreated, is removed so that only the new instance stays in the
        // container.
        Fragment f = fm.findFragmentByTag(AfterSaleListFragment.class.getName());
        if (f != null && f.isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(f);
            transaction.commit();
        }

        FragmentTransaction transaction = fm.beginTransaction();
        // The add runs in its own transaction, committed after the removal.
        transaction.add(ViewIds.fl_container, fragment, AfterSaleListFragment.class.getName());
        transaction.commit();

        backView.setOnClickListener(v -> finish());
    }


}
