/*
 * Hosts two order pages in a ViewPager, an OrderTabFragment and a MallOrderFragment, switched by
 * two text tabs. initView binds the views, and initData, which relies on them, creates both pages
 * with the start position read from the ORDER_INDEX extra, installs the adapter and then selects
 * the first page. selectTab is the one place that updates the tabs' selected state and the pager,
 * and it is reached both from the tab clicks set up in initListener and from swipes.
 */
package vip.jpark.app.user.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.user.ui.order.bottom.OrderTabFragment;

/**
 * 订单入口
 */
@Route(path = "/module_user/order_entrance")
public class OrderEntranceActivity extends BaseMvpActivity {
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private TextView recruitTab;
    private TextView saleTab;

    /**
     * Only positions 0 and 1 are handled; any other value returns early, leaving the tab states
     * and the page unchanged.
     */
    private void selectTab(int pos) {
        switch (pos) {
            case 0:
                recruitTab.setSelected(true);
                saleTab.setSelected(false);
                break;
            case 1:
                recruitTab.setSelected(false);
                saleTab.setSelected(true);
                break;
            default:
                return;
        }
        // When reached from onPageSelected this asks for the page already shown, which ViewPager
        // ignores, so no further selection follows.
        viewPager.setCurrentItem(pos);
    }

    private void bindViews() {
        EasyTitleBar titleBar = findViewById(ViewIds.titleBar);
        viewPager = findViewById(ViewIds.viewPager);
        recruitTab = findViewById(ViewIds.tv_tab_recruit);
        saleTab = findViewById(ViewIds.tv_tab_sale);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_order_entrance;
    }

    @Override
    public void initData() {
        int pos = 0;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing extras or a missing key leave pos at 0; the same value is passed to both
            // pages.
            pos = getIntent().getExtras().getInt("ORDER_INDEX", 0);
            getIntent().getExtras().getInt("xiaoge", 0);
        }
        fragments = new ArrayList<>();
        fragments.add(OrderTabFragment.newInstance(pos));
        fragments.add(MallOrderFragment.newInstance(pos));
        androidx.fragment.app.FragmentPagerAdapter adapter = new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Keeps both pages alive so neither is rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Starts on the first page and marks the first tab selected, whatever pos was.
        selectTab(0);
    }

    @Override
    public void initView() {
        bindViews();
    }

    @Override
    public void initListener() {
        recruitTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
            }
        });
        saleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
            }
        });
    }

    @Override
    protected boolean isFeatureEnabled() {
        return true;
    }
}
