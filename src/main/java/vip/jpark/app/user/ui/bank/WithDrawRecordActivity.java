/*
 * Hosts four withdrawal-record pages in a ViewPager, with a MagicIndicator tab strip above it, and
 * is reached through the ARouter path on the class. initView finds the views, builds the pages and
 * installs the pager adapter, then calls setupIndicator. setupIndicator relies on viewPager
 * already holding its adapter, because both the tab adapter and ViewPagerHelper take the pager.
 */
package vip.jpark.app.user.ui.bank;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.user.ui.withdraw.adapter.WithdrawStatusAdapter;

@Route(path = "/module_user/withdraw_record")
public class WithDrawRecordActivity extends BaseMvpActivity {

    private View titleView;
    private View backView;
    private ViewPager viewPager;
    private MagicIndicator indicator;

    private WithdrawStatusAdapter navAdapter;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    public int getContainerLayoutId() {
        return LayoutIds.activity_withdrawrecord;
    }

    @Override
    public void initView() {
        navigationHeightUtil.setTransparent();
        navigationHeightUtil.adjustHeight();
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        viewPager = findViewById(ViewIds.viewPager);
        indicator = findViewById(ViewIds.mi);

        ScreenUtils2.addStatusBarMargin(mContext, titleView);

        List<Fragment> fragments = new ArrayList<>();
        // Each page is a WithdrawRecordFragment built with its own argument, 0 to 3, in tab order.
        fragments.add(WithdrawRecordFragment.newInstance(0));
        fragments.add(WithdrawRecordFragment.newInstance(1));
        fragments.add(WithdrawRecordFragment.newInstance(2));
        fragments.add(WithdrawRecordFragment.newInstance(3));

        // getItem returns the prebuilt fragments, so each position always maps to the same
        // instance.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 on each side keeps every page's view alive after it is
        // first shown, so switching tabs does not destroy them.
        viewPager.setOffscreenPageLimit(3);
        setupIndicator();

        backView.setOnClickListener(v -> finish());

    }

    private void setupIndicator() {
        navAdapter = new WithdrawStatusAdapter(viewPager, mContext);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(navAdapter);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        indicator.setNavigator(navigator);
        // Keeps the indicator's selection and scroll offset in step with swipes on the pager.
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
