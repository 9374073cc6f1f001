/*
 * Builds the bottom tab bar and switches five fragments inside R.id.fragmentFl of the hosting
 * MainActivity. The constructor inflates the bar, binds its icons and listeners, creates the
 * fragments into a list indexed by tab number, and opens tab 3. A tap on an icon maps its view id
 * to a tab number and calls switchTab. switchTab sends logged-out users to login for every tab
 * except 3. Otherwise it sets the status bar style, shows the chosen fragment while hiding the
 * others, and highlights its icon. The class also drives the unread badge and the bar's
 * visibility.
 */
package vip.jpark.app.shop.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleObserver;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import app.route.RouteNavigator;
import app.shopkeeper.mvp.ProfileFragment;
import app.service.FragmentFactory;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;

import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.shop.MainActivity;
import vip.jpark.app.shop.R;
import vip.jpark.app.shop.dashboard.HomeFragment;
import vip.jpark.app.shop.webpage.CourseFragment;
import vip.jpark.app.shop.webpage.NewsFragment;
import vip.jpark.app.shop.webpage.ProjectFragment;

/**
 * 应用的tab页
 */
public final class MainTabInfo implements LifecycleObserver, View.OnClickListener {
    private View view;
    AppCompatImageView homeMainIcon;
    AppCompatImageView makerIcon;
    AppCompatImageView homeIcon;
    AppCompatImageView marketIcon;
    AppCompatImageView personalIcon;
    AppCompatImageView courseIcon;
    /**
     * Index of the fragment last shown. Only showFragment writes it, so a switch blocked by the
     * login check leaves it unchanged.
     */
    public int currentTab;
    TextView badgeText;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private Fragment homeFragment = null;
    private Fragment marketFragment = null;
    private Fragment makerFragment = null;
    private Fragment courseFragment = null;
    private Fragment personalFragment = null;
    MainActivity activity;

    ConstraintLayout bottomBar;

    /**
     * 初始化tab信息
     */
    public MainTabInfo(MainActivity activity, ViewGroup container) {
        this.activity = activity;
        this.view = LayoutInflater.from(activity).inflate(R.layout.layout_main_tab, container, false);
        bindViews(view);
        bindClickListeners();
        // The manager is fetched before initFragments, which passes it to each fragment factory.
        // initFragments ends in switchTab, which also needs the views and activity set above.
        this.fragmentManager = activity.getSupportFragmentManager();
        initFragments();
    }

    /**
     * 绑定视图
     * @param tabView
     */
    private void bindViews(View tabView){
        homeMainIcon = tabView.findViewById(R.id.homeMainIv);
        makerIcon = tabView.findViewById(R.id.makerIv);
        homeIcon = tabView.findViewById(R.id.homeIv);
        marketIcon = tabView.findViewById(R.id.marketIv);
        personalIcon = tabView.findViewById(R.id.personalIv);
        badgeText = tabView.findViewById(R.id.mc);
        bottomBar = tabView.findViewById(R.id.conLly);
        courseIcon = tabView.findViewById(R.id.courseIv);
    }

    // 除maker页(3)以外的tab都需要登录
    private boolean isLoginRequired(int tabId) {
        return tabId == 0 || tabId == 1 || tabId == 2 || tabId == 4;
    }

    /**
     * Clears every highlight first, then marks the current tab. Most tabs get image level 1 on
     * their icon, while tab 3 swaps makerIcon for homeMainIcon instead. An unknown tab leaves all
     * icons reset.
     */
    private void updateTabIcons() {
        resetIcons();
        ImageView target = null;
        switch (currentTab) {
            case 0:
                target = homeIcon;
                break;
            case 1:
                target = marketIcon;
                break;
            case 2:
                target = personalIcon;
                break;
            case 3:
                makerIcon.setVisibility(View.GONE);
                homeMainIcon.setVisibility(View.VISIBLE);
                return;
            case 4:
                target = courseIcon;
                break;
        }
        if (target != null) {
            target.setImageLevel(1);
        }
    }

    private void showFragment(int currentTab) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Handles every fragment in one transaction. The fragment at the requested index is shown,
        // or is added with its simple class name as tag on first use. Every other fragment that is
        // already added is hidden.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == currentTab) {
                this.currentTab = currentTab;
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.fragmentFl, fragment, fragment.getClass().getSimpleName());
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // commit schedules the transaction on the fragment manager rather than running it at once.
        ft.commit();
    }


    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        homeIcon.setOnClickListener(this);
        marketIcon.setOnClickListener(this);
        personalIcon.setOnClickListener(this);
        makerIcon.setOnClickListener(this);
        courseIcon.setOnClickListener(this);
    }

    /**
     * 初始化fragment
     */
    private void initFragments(){
        fragments = new ArrayList<>();
        //创建maker的fragment
        makerFragment = ProjectFragment.newInstance(fragmentManager);
        //创建首页的fragment
        homeFragment = HomeFragment.findOrCreate(fragmentManager);
        //创建课程的fragment
        courseFragment = CourseFragment.newInstance(fragmentManager);
        //创建消息的fragment
        marketFragment = NewsFragment.newInstance(fragmentManager,false);

        //创建个人主页的fragment
        if (personalFragment == null) {
            // Index 2 of fragments takes whatever personalFragment holds once dispatch returns.
            // onEmpty falls back to ProfileFragment.
            ServiceRegistry.dispatch(FragmentFactory.class, new ServiceCallback<FragmentFactory>() {
                @Override
                public void onResult(FragmentFactory service) {
                    personalFragment = service.createFragment(fragmentManager);
                }

                @Override
                public void onEmpty() {
                    personalFragment = ProfileFragment.getInstance(fragmentManager);
                }
            });
        }

        // Added in tab order, so each list index equals the tab number that onClick and switchTab
        // use: home 0, market 1, personal 2, maker 3, course 4.
        fragments.add(homeFragment);
        fragments.add(marketFragment);
        fragments.add(personalFragment);
        fragments.add(makerFragment);
        fragments.add(courseFragment);
        // Starts on the maker tab, the only tab that passes the login check without a logged-in
        // user, so this first switch never opens the login page.
        switchTab(3);
    }
    /**
     * 恢复图标
     *
     */
    private void resetIcons() {
        // Undoes both highlight styles that updateTabIcons uses: icon levels go back to 0 and the
        // maker/home-main icon swap is reversed.
        homeIcon.setImageLevel(0);
        homeMainIcon.setVisibility(View.GONE);
        makerIcon.setVisibility(View.VISIBLE);
        marketIcon.setImageLevel(0);
        personalIcon.setImageLevel(0);
        courseIcon.setImageLevel(0);
    }

    public View getView() {
        return view;
    }


    public void setBadgeCount(int count) {
        // Counts of zero or less hide the badge. A one-digit count such as 5 uses icon_msg_num and
        // shows "5". A count of 42 has two digits, so it uses icon_msg_2. A count of 150 also uses
        // icon_msg_2, but its text is capped to "99+".
        if (count > 0) {
            badgeText.setVisibility(View.VISIBLE);
            if (String.valueOf(count).length() > 1) {
                badgeText.setBackground(ContextCompat.getDrawable(activity, R.mipmap.icon_msg_2));
            } else {
                badgeText.setBackground(ContextCompat.getDrawable(activity, R.mipmap.icon_msg_num));
            }
            if (count > 99) {
                badgeText.setText("99+");
            } else {
                badgeText.setText("" + count);
            }
        } else {
            badgeText.setVisibility(View.GONE);
        }
    }

    public void setBottomBarHidden(boolean hidden){
        // GONE also frees the layout space the bar took.
        bottomBar.setVisibility(hidden? View.GONE : View.VISIBLE);
    }

    public void switchTab(int currentTab) {
        boolean loggedIn = UserCache.getInstance().isLoggedIn();
        // 判断当前是否已登录，如未登录时，访问登录模块下的tab将跳转至登录页
        if (!loggedIn && isLoginRequired(currentTab)) {
            // Returns before anything changes, so the current tab, icons and status bar stay as
            // they were.
            RouteNavigator.openLogin();
            return;
        }
        // The course tab gets dark status-bar text and a transparent navigation bar through
        // ImmersionBar. Every other tab sets its style through the activity instead.
        if (currentTab == 4) {
            ImmersionBar navigationBarUtil = ImmersionBar.with(activity);
            navigationBarUtil.statusBarDarkFont(true);
            navigationBarUtil.transparentNavigationBar();
            navigationBarUtil.init();
        } else {
            activity.setStatusBarStyle(false, "#00ffffff");
        }
        // The fragment switch runs before the icon update because updateTabIcons reads the
        // currentTab that showFragment has just set.
        showFragment(currentTab);
        updateTabIcons();
    }


    public boolean isBadgeVisible() {
        return badgeText.getVisibility() == View.VISIBLE;
    }

    public void release() {
        // Drops the activity reference. switchTab and setBadgeCount read it, so they should not
        // run after this.
        this.activity = null;
    }


    @Override
    public void onClick(View view) {
        int tab;
        // Maps each icon's view id to its tab number; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.homeIv:
                tab = 0;
                break;
            case R.id.marketIv:
                tab = 1;
                break;
            case R.id.personalIv:
                tab = 2;
                break;
            case R.id.makerIv:
                tab = 3;
                break;
            case R.id.courseIv:
                tab = 4;
                break;
            default:
                return;
        }
        switchTab(tab);
    }
}
