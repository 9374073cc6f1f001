/*
 * Shows the user's followed accounts in a pager with a single tab, plus a title action that
 * toggles between manage and done, and a bottom bar with select-all and cancel-follow. The
 * activity and MyFollowFragment keep each other in step. Toolbar taps set the fragment's edit
 * mode, select all of its rows or start a batch cancel. The fragment calls back into
 * updateBottomBar and setSelectAllState when its data or selection changes. The select-all state
 * lives only in the icon drawable's level: 0 means unselected and 1 means selected.
 */
package vip.jpark.app.user.ui.myfollow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldremch.widget.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.StringIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.widget.ThroughView;
import vip.jpark.app.user.widget.PagerTitleAdapter;

@Route(path = "/module_user/my_follow")
public class MyFollowActivity extends BaseMvpActivity implements View.OnClickListener {

    private ConstraintLayout titleLayout;
    private AppCompatImageView backIcon;
    private AppCompatTextView actionText;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private ConstraintLayout bottomLayout;
    private LinearLayout selectAllLayout;
    private AppCompatImageView selectAllIcon;
    private TextView tipText;
    private RoundTextView cancelButton;

    private PagerTitleAdapter tabAdapter;
    /**
     * The pager's only page. The activity reads its list and edit state and forwards toolbar
     * actions to it, so initViewPager must create it before any listener or callback runs.
     */
    private MyFollowFragment followFragment;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_follow;
    }

    @Override
    public void initListeners() {

        // All three share this class's onClick, which tells them apart by view id; this
        // dereferences views found in initViews, so initView must have run first.
        actionText.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFollowActivity.this.finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-syncs the select-all icon and the bottom bar from the fragment's current data
                // whenever a page is selected.
                selectAllIcon.getDrawable().setLevel(followFragment.isAllSelected() ? 1 : 0);
                updateBottomBar(followFragment.isListEmpty());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        // Views must be looked up before the pager and indicator are built, because both use
        // viewPager.
        initStatusBar();
        initViews();
        initViewPager();
        initIndicator();
    }

    /**
     * Switches the action label and its color between the two states and shows the bottom bar only
     * in edit mode; onClick calls it right after flipping the fragment's own flag so both agree.
     */
    private void setEditMode(boolean isEdit) {
        if (isEdit) {
            actionText.setText("完成");
            actionText.setTextColor(androidx.core.content.ContextCompat.getColor(MyFollowActivity.this, ColorIds.primary));
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            actionText.setText("管理");
            actionText.setTextColor(androidx.core.content.ContextCompat.getColor(MyFollowActivity.this, ColorIds.text_0F0F0F));
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /*
     * 更新底部工具栏信息
     * */
    public void updateBottomBar(boolean isEmpty) {
        // An empty list hides the bar and clears the select-all icon even in edit mode; a
        // non-empty list shows the bar only in edit mode and otherwise leaves its visibility as it
        // was.
        if (isEmpty) {
            // 列表为空隐藏
            bottomLayout.setVisibility(View.GONE);
            selectAllIcon.getDrawable().setLevel(0);
        } else {
            // 非编辑状态不处理
            if (!followFragment.isEditMode()) {
                return;
            }
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 更新全选按钮信息
     * */
    public void setSelectAllState(boolean selectState) {
        // onClick later reads this level back as the current select-all state.
        selectAllIcon.getDrawable().setLevel(selectState ? 1 : 0);
    }

    private void initViews() {
        titleLayout = findViewById(ViewIds.titleFl);
        backIcon = findViewById(ViewIds.backIv);
        AppCompatTextView titleText = findViewById(ViewIds.appCompatTextView);
        actionText = findViewById(ViewIds.actionTv);
        ThroughView line = findViewById(ViewIds.throughView);
        indicator = findViewById(ViewIds.mi);
        viewPager = findViewById(ViewIds.viewPager);
        bottomLayout = findViewById(ViewIds.cl_bottom);
        selectAllLayout = findViewById(ViewIds.ll_wrap_all);
        selectAllIcon = findViewById(ViewIds.selectAllIv);
        tipText = findViewById(ViewIds.tv_1);
        cancelButton = findViewById(ViewIds.cancelRtv);
        // Pushes the title bar down by the status bar height.
        ScreenUtils2.addStatusBarMargin(context, titleLayout);
    }

    private void initIndicator() {
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(StringIds.capture));
        // One title, so the indicator shows a single tab matching the single fragment page.
        tabAdapter = new PagerTitleAdapter(titleList, viewPager, context);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(context);
        commonNavigator.setAdapter(tabAdapter);
        // Adjust mode spreads the tabs evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection to the indicator so the tab follows swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initViewPager() {
        final List<Fragment> fragmentList = new ArrayList<>();
        followFragment = MyFollowFragment.newInstance();
        fragmentList.add(followFragment);
        // The list is final so the anonymous adapter can read it; getItem returns the same
        // fragment instance each time.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.actionTv) {
            // 管理/完成
            boolean mode = !followFragment.isEditMode();
            followFragment.setEditMode(mode);
            setEditMode(mode);
        } else if (v.getId() == ViewIds.ll_wrap_all) {
            // 全选
            boolean isSelectAll = selectAllIcon.getDrawable().getLevel() == 0;
            if (isSelectAll) {
                selectAllIcon.getDrawable().setLevel(1);
            } else {
                selectAllIcon.getDrawable().setLevel(0);
            }
            followFragment.selectAll(isSelectAll);
        }else if (v.getId() == ViewIds.cancelRtv){
            // 取消关注
            try {
                // Any exception from the batch cancel is printed and swallowed, so the screen
                // stays open.
                followFragment.cancelFollow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
