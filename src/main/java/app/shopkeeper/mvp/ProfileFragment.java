/*
 * Shows the shopkeeper's personal page: a header with cached account details, five commission
 * tiles, a grade progress bar with a moving dot, an unread-message badge, and a grid of entries
 * that open native screens or web pages. refreshUserInfo reads most display data straight from
 * UserCache. ShopKeeperPresenter reloads user detail, commission and unread count on resume and
 * when the fragment becomes visible, and only detail and commission on pull-to-refresh; results
 * come back through the ShopKeeperView methods. initView binds every widget field and has to run
 * before initData or any refresh, since those dereference the fields. Every click checks login
 * first and sends a logged-out user to the login route instead.
 */
package app.shopkeeper.mvp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.config.UrlConfig;
import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.route.RouteNavigator;
import app.service.AccountService;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import ui.system.bar.NavigationHeightUtil;

import vip.jpark.app.baseui.ui.webview.APPH5Activity;
import vip.jpark.app.baseui.ui.webview.WebActivity;
import vip.jpark.app.baseui.ui.webview.WebShopActivity;
import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.bean.user.UserCommission;
import vip.jpark.app.common.event.CountEvent;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.SpannableBuilder;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.user.ui.profile.UserProfileActivity;
import vip.jpark.app.user.ui.setting.SettingsActivity;

/**
 * The fragment is its own click listener for every bound entry, so all navigation lives in
 * onClick.
 */
public class ProfileFragment extends BaseMvpFragment<ShopKeeperPresenter> implements ShopKeeperView, View.OnClickListener {
    /**
     * getInstance looks up an existing instance under this tag; reuse only works if the fragment
     * was added with this same tag.
     */
    public static final String TAG = ProfileFragment.class.getSimpleName();

    private ImageView photoIv;
    private TextView nameTv;
    TextView messageTv;
    TextView showNumTv;
    private TextView goTv;
    private TextView goCustomTv;
    private TextView myCourseTv;
    private TextView myProjectTv;
    private TextView myAttentionTv;
    private SmartRefreshLayout refreshLayout;
    private ConstraintLayout userInfoView;
    private TextView mobileTv;
    private ImageView orderStatusTv1;
    private ImageView orderStatusTv2;
    private ImageView orderStatusTv3;
    private ImageView orderStatusTv4;
    private ImageView orderStatusTv5;
    private TextView myCollectTv;
    private TextView myClientTv;
    private TextView myLikeTv;
    private TextView myGemTv;
    private TextView myShopTv;
    private TextView myMsgTv;
    private TextView mySettingTv;
    private TextView mySet;
    private TextView myShop;
    private TextView myClient;

    /**
     * Each of these tiles shows an amount over a label built by setProfitItem; profitTeamTv and
     * profitAreaTv are visible only for level 1.
     */
    TextView profitRecordTv;
    TextView profitRecruitTv;
    TextView profitSaleTv;
    TextView profitCourseTv;
    TextView profitTeamTv;
    TextView profitAreaTv;
    /**
     * Grade section: current and next level text, the score fraction, the current score, and the
     * progress bar with its dot, all filled by refreshUserInfo and updateGradeProgress.
     */
    TextView gradeTv;
    TextView nextGradeTv;
    TextView gradeBranchTv;
    TextView myQyTv;
    TextView curGradeBranchTv;
    private TextView recruitTv;
    /**
     * Marker drawn over gradePb; its left margin is recomputed after layout so it sits at the fill
     * edge.
     */
    TextView pbDotTv;
    ProgressBar gradePb;


    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_my_personal;
    }


    /**
     * Returns the fragment already registered under TAG, or a new one. Any exception from the
     * lookup is swallowed and also yields a new instance, for example a ClassCastException when a
     * different fragment type holds the tag.
     */
    public static Fragment getInstance(FragmentManager fragmentManager) {
        ProfileFragment fragment = null;
        try {
            fragment = (ProfileFragment) fragmentManager.findFragmentByTag(TAG);
        } catch (Exception e) {
        }
        return (fragment == null) ? new ProfileFragment() : fragment;
    }

    /**
     * The userData argument is not read; the header is redrawn from UserCache instead.
     * finishRefresh here ends the spinner that the pull-to-refresh listener in initData started.
     * AccountService is then looked up and asked to require login with an empty follow-up action.
     */
    @Override
    public void showUserData(UserData userData) {
        refreshLayout.finishRefresh();
        refreshUserInfo();
        ServiceRegistry.dispatch(AccountService.class, new ServiceCallback<AccountService>() {
            @Override
            public void onResult(AccountService accountService) {
                accountService.requireLogin(() -> {
                });
            }

            @Override
            public void onEmpty() {
                // 交给回调的默认实现处理
                CallbackDispatcher.dispatch(this);
            }
        });
    }

    @Override
    public void showUserCommission(UserCommission commission) {
        // Expects a non-null commission. Each field is a preformatted string shown as-is above its
        // label, replacing the 0.00 placeholders that initData set.
        setProfitItem(profitRecruitTv, commission.recruitCommission, "招募收益");
        setProfitItem(profitSaleTv, commission.saleCommission, "销售收益");
        setProfitItem(profitCourseTv, commission.courseCommission, "课程收益");
        setProfitItem(profitTeamTv, commission.monthlyTeamAward, "本月预计团队奖励");
        setProfitItem(profitAreaTv, commission.monthlyAreaLockAward, "本月预计锁定区域奖");
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        // The badge and a CountEvent carrying the same value go out together, so other subscribers
        // stay in step with the badge. Zero or any negative count hides the badge and posts 0.
        if (unreadCount > 0) {
            showNumTv.setVisibility(View.VISIBLE);
            showNumTv.setText(String.valueOf(unreadCount));
            EventBusUtils.post(new CountEvent(unreadCount));
        } else {
            EventBusUtils.post(new CountEvent(0));
            showNumTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Seeds every tile with 0.00 so the labels show before the commission load returns.
        setProfitItem(profitRecruitTv, "0.00", "招募收益");
        setProfitItem(profitSaleTv, "0.00", "销售收益");
        setProfitItem(profitCourseTv, "0.00", "课程收益");
        setProfitItem(profitTeamTv, "0.00", "本月预计团队奖励");
        setProfitItem(profitAreaTv, "0.00", "本月预计锁定区域奖");

        // Team and area tiles apply only to level 1; refreshUserInfo repeats the same check every
        // time it runs.
        if (1 == UserCache.getInstance().getLevel()) {
            profitTeamTv.setVisibility(View.VISIBLE);
            profitAreaTv.setVisibility(View.VISIBLE);
        } else {
            profitTeamTv.setVisibility(View.GONE);
            profitAreaTv.setVisibility(View.GONE);
        }

        refreshUserInfo();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads detail and commission but not the unread count. With no
                // presenter, the spinner is closed at once, because no showUserData callback will
                // arrive to end it.
                if (mPresenter != null) {
                    refreshUserInfo();
                    mPresenter.loadUserDetail();
                    mPresenter.loadUserCommission();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The text becomes the amount, a line break and the unit label, e.g. "0.00" over "销售收益". The
     * bold, 12dp size and grey colour calls are interleaved with the appends, so reordering them
     * can change which part gets which style.
     */
    private void setProfitItem(TextView textView, String text, String unit) {
        SpannableBuilder builder = SpannableBuilder.of(textView);
        builder.append(text);
        builder.bold();
        builder.append("\n" + unit);
        builder.setTextSize(DensityUtils.dpToPx(12.0F));
        builder.setTextColor(AppGlobals.getContext().getResources().getColor(ColorIds.t_999999));
        builder.build();
    }


    /**
     * Opens a URL through the /baseui/day_url_activity route, passing it under the flag_url key.
     * The onClick entries that use this also add the navigation bar height to their URL.
     */
    public void openDayUrl(String url) {
        Bundle dataFlag = new Bundle();
        dataFlag.putString("flag_url", url);
        RouteNavigator.openWithBundle("/baseui/day_url_activity", dataFlag);
    }

    /**
     * Sets the score bar and labels for current out of max points. When max is 0 but current is
     * not, max becomes current so the bar shows full: 50 and 0 give 50/50 and ratio 1.0. With both
     * at 0 the ratio stays 0 instead of dividing by zero. Example: 300 and 1000 give ratio 0.3 and
     * the text "300/1000 积分值".
     */
    private void updateGradeProgress(final int current, int max) {
        if (current != 0 && max == 0) {
            max = current;
        }

        final float ratio = max != 0 ? (float)current / (float)max : 0;
        gradePb.setMax(max);
        gradePb.setProgress(current);
        gradeBranchTv.setText(current + "/" + max + " 积分值");
        curGradeBranchTv.setText(current + "");

        // 将进度圆点移到当前进度的位置
        gradePb.post(new Runnable() {
            @Override
            public void run() {
                // This runs in a posted Runnable so both widths have been measured. The dot's
                // right edge goes to the fill edge, or its centre when current is 0, then shifts
                // by 15dp. Example: bar 600px, ratio 0.3, dot 40px gives 180 - 40 = 140px plus
                // 15dp of left margin.
                int pbDotWidth = pbDotTv.getWidth();
                int pbWidth = gradePb.getWidth();

                int pbDotOffsetWidth = current == 0 ? pbDotWidth / 2 : pbDotWidth;
                float pbFillWidth = pbWidth * ratio;
                int dotLeft = (int)(pbFillWidth - pbDotOffsetWidth) + DensityUtils.dpToPx(15.0F);

                // The cast requires pbDotTv to sit directly in a ConstraintLayout. The params are
                // set back on the view so the new margin takes effect in the next layout.
                final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)pbDotTv.getLayoutParams();
                layoutParams.leftMargin = dotLeft;
                pbDotTv.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Redraws the header and grade section from UserCache only, with no network call. When logged
     * in, the name shows the shop name with the phone below it. Level 1 shows the team and area
     * tiles with empty next-grade text; any other level hides them and names the next level. When
     * logged out, the header shows a login prompt, an empty phone and the launcher icon.
     */
    private void refreshUserInfo() {
        if (UserCache.getInstance().isLoggedIn()) {
            String phone = UserCache.getInstance().getPhone();
            String userName = UserCache.getInstance().getShopName();
            if (nameTv != null) {
                nameTv.setText(userName);
            }
            if (mobileTv != null) {
                mobileTv.setText(phone);
            }
            if (photoIv != null) {
                GlideImageLoader.loadAvatar(getContext(), UserCache.getInstance().getUserImg(), photoIv);
            }

            String grade = "";
            if (1 == UserCache.getInstance().getLevel()) {
                profitTeamTv.setVisibility(View.VISIBLE);
                profitAreaTv.setVisibility(View.VISIBLE);
            } else {
                profitTeamTv.setVisibility(View.GONE);
                profitAreaTv.setVisibility(View.GONE);
                grade += "下一等级：" + UserCache.getInstance().getUpperLevelDes();
            }
            nextGradeTv.setText(grade);

            gradeTv.setText("当前：" + UserCache.getInstance().getLevelDes());
            // Progress uses the cached total score against the next level's threshold;
            // updateGradeProgress handles the zero cases.
            updateGradeProgress(UserCache.getInstance().getTotalIntegral(), UserCache.getInstance().getUpperLevelIntegral());
        } else {
            nameTv.setText("请登陆");
            mobileTv.setText("");
            photoIv.setImageResource(ResourceIds.ic_launcher);
        }
    }

    /**
     * Builds the bundle for the order entrance route; ORDER_INDEX carries the status value 1 to 4
     * chosen in onClick.
     */
    public Bundle createOrderBundle(int orderStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("ORDER_INDEX", orderStatus);
        return bundle;
    }

    @Override
    public void initView() {
        ImageView bgView = findView(ViewIds.bgView);
        goCustomTv = findView(ViewIds.goCustomTv);

        myAttentionTv = findView(ViewIds.myAttentionTv);
        // message and showNum form the message entry and its unread badge, which showUnreadCount
        // drives.
        messageTv = findView(ViewIds.message);
        showNumTv = findView(ViewIds.showNum);
        goTv = findView(ViewIds.go);
        photoIv = findView(ViewIds.photoIv);
        nameTv = findView(ViewIds.nameTv);
        mobileTv = findView(ViewIds.tv_mobile);
        LinearLayout llProfile = findView(ViewIds.ll_profile);
        ImageView ivArr = findView(ViewIds.ivArr);
        userInfoView = findView(ViewIds.userInfoView);
        orderStatusTv1 = findView(ViewIds.orderStatusTv1);
        TextView orderStatusTv1Img = findView(ViewIds.orderStatusTv1Img);
        orderStatusTv2 = findView(ViewIds.orderStatusTv2);
        TextView orderStatusTv2Img = findView(ViewIds.orderStatusTv2Img);
        orderStatusTv3 = findView(ViewIds.orderStatusTv3);
        TextView orderStatusTv3Img = findView(ViewIds.orderStatusTv3Img);
        orderStatusTv4 = findView(ViewIds.orderStatusTv4);
        TextView orderStatusTv4Img = findView(ViewIds.orderStatusTv4Img);
        orderStatusTv5 = findView(ViewIds.orderStatusTv5);

        myCollectTv = findView(ViewIds.myCollectTv);
        myClientTv = findView(ViewIds.myClientTv);
        myLikeTv = findView(ViewIds.myLikeTv);
        myGemTv = findView(ViewIds.myGemTv);
        myShopTv = findView(ViewIds.myShopTv);
        myMsgTv = findView(ViewIds.myMsgTv);
        mySettingTv = findView(ViewIds.mySettingTv);
        // refreshLayout has to be bound here, because initData installs the refresh listener on it
        // and showUserData finishes it.
        refreshLayout = findView(ViewIds.refreshLayout);
        myCourseTv = findView(ViewIds.myCourseTv);
        myProjectTv = findView(ViewIds.myProjectTv);

        profitRecordTv = findView(ViewIds.tv_profitRecord);
        profitRecruitTv = findView(ViewIds.tv_profit_recruit);
        profitSaleTv = findView(ViewIds.tv_profit_sale);
        profitCourseTv = findView(ViewIds.tv_profit_course);
        profitTeamTv = findView(ViewIds.tv_profit_team);
        profitAreaTv = findView(ViewIds.tv_profit_area);

        gradeTv = findView(ViewIds.tv_grade);
        nextGradeTv = findView(ViewIds.tv_nextGrade);
        gradeBranchTv = findView(ViewIds.tv_gradeBranch);
        myQyTv = findView(ViewIds.tv_myQy);
        curGradeBranchTv = findView(ViewIds.tv_curGradeBranch);
        pbDotTv = findView(ViewIds.tv_pb_dot);
        gradePb = findView(ViewIds.pb_grade);
        recruitTv = findView(ViewIds.tv_recruit);
        profitRecordTv.setOnClickListener(this);

        // myClient, myShop and mySet share onClick branches with myClientTv, myShopTv and
        // mySettingTv, so both views in each pair open the same screen.
        myClient = findView(ViewIds.myClient);
        myClient.setOnClickListener(this);
        myShop = findView(ViewIds.myShop);
        myShop.setOnClickListener(this);
        mySet = findView(ViewIds.mySet);
        mySet.setOnClickListener(this);

        //立即登陆
        userInfoView.setOnClickListener(this);
        myCollectTv.setOnClickListener(this);
        myClientTv.setOnClickListener(this);
        myLikeTv.setOnClickListener(this);
        myGemTv.setOnClickListener(this);
        myShopTv.setOnClickListener(this);
        myMsgTv.setOnClickListener(this);
        //订单
        orderStatusTv1.setOnClickListener(this);
        orderStatusTv2.setOnClickListener(this);
        orderStatusTv3.setOnClickListener(this);
        orderStatusTv4.setOnClickListener(this);
        orderStatusTv5.setOnClickListener(this);
        //设置
        mySettingTv.setOnClickListener(this);
        // messageTv shares its branch with myMsgTv; both open /app/message.
        messageTv.setOnClickListener(this);
        goCustomTv.setOnClickListener(this);
        goTv.setOnClickListener(this);
        //我的关注
        myAttentionTv.setOnClickListener(this);
        //我的課程我的項目
        myProjectTv.setOnClickListener(this);
        myCourseTv.setOnClickListener(this);

        myQyTv.setOnClickListener(this);
        recruitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        // Login gate for every entry, the header included: a logged-out user reaches only the
        // login screen.
        if (!UserCache.getInstance().isLoggedIn()) {
            RouteNavigator.openLogin();
            return;
        }

        if (id == ViewIds.userInfoView) {
            startActivity(new Intent(getContext(), UserProfileActivity.class));
        } else if (id == ViewIds.myCollectTv) {
            // Web entries pass the cached token, and the phone as shareUID, in the hash-route
            // query. openDayUrl targets also get the navigation bar height converted to dp as
            // height. Collect and like open the same page; like adds type=like.
            openDayUrl(UrlConfig.getWebUrl() + "demoshop-uniapp/#/pages/dianzhu/news/collection?token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.pxToDp(NavigationHeightUtil.getNavigationHeight(mContext)) + "&shareUID=" + UserCache.getInstance().getPhone());
        } else if (id == ViewIds.myClientTv || id == ViewIds.myClient) {
            WebActivity.start(getContext(), UrlConfig.getWebUrl() + "demoshop-uniapp/#/pages/dianzhu/customer/index?token=" + UserCache.getInstance().getToken() + "&shareUID=" + UserCache.getInstance().getPhone());
        } else if (id == ViewIds.myLikeTv) {
            openDayUrl(UrlConfig.getWebUrl() + "demoshop-uniapp/#/pages/dianzhu/news/collection?type=like&token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.pxToDp(NavigationHeightUtil.getNavigationHeight(mContext)) + "&shareUID=" + UserCache.getInstance().getPhone());
        } else if (id == ViewIds.myGemTv) {
            // 暂不处理
        } else if (id == ViewIds.myShopTv || id == ViewIds.myShop) {
            // Both shop entries start the ShareHelper mini-program flow from the hosting activity.
            new ShareHelper(getActivity())
                    .startMiNi();
        } else if (id == ViewIds.myMsgTv || id == ViewIds.message) {
            RouteNavigator.open("/app/message");
        } else if (id == ViewIds.mySettingTv || id == ViewIds.mySet) {
            SettingsActivity.Companion.start(mContext);
        } else if (id == ViewIds.orderStatusTv1) {
            // Order shortcuts 1 to 4 pass their status as ORDER_INDEX; the fifth opens the same
            // route with no bundle.
            RouteNavigator.openWithBundle("/module_user/order_entrance", createOrderBundle(1));
        } else if (id == ViewIds.orderStatusTv2) {
            RouteNavigator.openWithBundle("/module_user/order_entrance", createOrderBundle(2));
        } else if (id == ViewIds.orderStatusTv3) {
            RouteNavigator.openWithBundle("/module_user/order_entrance", createOrderBundle(3));
        } else if (id == ViewIds.orderStatusTv4) {
            RouteNavigator.openWithBundle("/module_user/order_entrance", createOrderBundle(4));
        } else if (id == ViewIds.orderStatusTv5) {
            RouteNavigator.open("/module_user/order_entrance");
        } else if (id == ViewIds.go) {
            // Starts APPH5Activity directly through the context rather than through a route.
            getContext().startActivity(new Intent(getContext(), APPH5Activity.class));
        } else if (id == ViewIds.myAttentionTv) {
            RouteNavigator.open("/module_user/my_follow");
        } else if (id == ViewIds.goCustomTv) {
            // The project pages also carry shopUserId from the cache.
            WebActivity.start(getContext(), UrlConfig.getWebUrl() + "demoshop-uniapp/#/pages/dianzhu/project/applyRecord?token=" + UserCache.getInstance().getToken() + "&shopUserId=" + UserCache.getInstance().getShopId() + "&shareUID=" + UserCache.getInstance().getPhone());
        } else if (id == ViewIds.myProjectTv) {
            openDayUrl(UrlConfig.getWebUrl() + "demoshop-uniapp/#/pages/dianzhu/project/introduceIndex?isBack=1&token=" + UserCache.getInstance().getToken() + "&shopUserId=" + UserCache.getInstance().getShopId() + "&shareUID=" + UserCache.getInstance().getPhone() + "&height=" + DensityUtils.pxToDp(NavigationHeightUtil.getNavigationHeight(getActivity())));
        } else if (id == ViewIds.myCourseTv) {
            openDayUrl(UrlConfig.getWebUrl() + "demoshop-uniapp/#/pages/course/myHome?token=" + UserCache.getInstance().getToken() + "&shareUID=" + UserCache.getInstance().getPhone() + "&height=" + DensityUtils.pxToDp(NavigationHeightUtil.getNavigationHeight(getActivity())));
        } else if (id == ViewIds.tv_recruit) {
            // For the recruit award page, only shopName and photo go through Uri.encode, which
            // escapes characters such as spaces or & that would split the query. level and
            // source=1 are appended as plain numbers.
            int level = UserCache.getInstance().getLevel();
            WebShopActivity.start(getContext(),
                    UrlConfig.getWebUrl()
                            + "demoshop-uniapp/#/pages/dianzhu/recruit/award?shopUserId=" + UserCache.getInstance().getShopId()
                            + "&referrerPhone=" + UserCache.getInstance().getPhone()
                            + "&token=" + UserCache.getInstance().getToken()
                            + "&shopName=" + Uri.encode(UserCache.getInstance().getShopName())
                            + "&photo=" + Uri.encode(UserCache.getInstance().getUserImg())
                            + "&level=" + level
                            + "&source=" + 1
                            + "&shareUID=" + UserCache.getInstance().getPhone());
        } else if (id == ViewIds.tv_myQy) {
            // Sends the cached total score, level description, level and upgrade status along with
            // the shop id, phone and token.
            WebShopActivity.start(getContext(), UrlConfig.getWebUrl()
                    + "demoshop-uniapp/#/pages/dianzhu/rightsAndInterests/index" + "?shopUserId=" + UserCache.getInstance().getShopId() + "&referrerPhone=" + UserCache.getInstance().getPhone() + "&totalIntegral=" + UserCache.getInstance().getTotalIntegral()
                    + "&levelDes=" + UserCache.getInstance().getLevelDes()
                    + "&level=" + UserCache.getInstance().getLevel()
                    + "&leveUpgradeStatus=" + UserCache.getInstance().getLevelUpgradeStatus()
                    + "&source=" + 1
                    + "&shareUID=" + UserCache.getInstance().getPhone()
                    + "&token=" + UserCache.getInstance().getToken());
        } else if (id == ViewIds.tv_profitRecord) {
            // The finance records page takes the shop id, level, token and phone.
            WebShopActivity.start(mContext, UrlConfig.getWebUrl()
                    + "demoshop-uniapp/#/pages/dianzhu/caiwu/index" + "?shopUserId=" + UserCache.getInstance().getShopId()
                    + "&level=" + UserCache.getInstance().getLevel()
                    + "&token=" + UserCache.getInstance().getToken()
                    + "&shareUID=" + UserCache.getInstance().getPhone());
        }
    }

    /**
     * Runs when the fragment is shown or hidden among its siblings. The header redraws in both
     * cases, but the three loads run only when it becomes visible and a presenter exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshUserInfo();
        if (mPresenter != null && !hidden) {
            mPresenter.loadUserDetail();
            mPresenter.loadUnreadCount();
            mPresenter.loadUserCommission();
        }
    }

    /**
     * Same reload as becoming visible. Returning from any screen opened in onClick, such as
     * settings or login, redraws the cached header and reloads detail, unread count and
     * commission.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        if (mPresenter != null) {
            mPresenter.loadUserDetail();
            mPresenter.loadUnreadCount();
            mPresenter.loadUserCommission();
        }
    }
}
