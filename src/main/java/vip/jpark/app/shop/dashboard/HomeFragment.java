/*
 * A store-owner dashboard that shows sales and customer figures, an advert banner and a grid of
 * entries that open web pages or native screens. The presenter loads data and calls back through
 * the HomeView methods, such as showHome, showApplyRecords, showAdvert, showStudyInfo,
 * showAnchorRole and updateAnchorRole. The banner is fetched directly with ApiRequest instead. The
 * views must be bound in initView before anything writes to them. Each onResume runs initRefresh,
 * which sets the pull-to-refresh listener and reloads the banner. A pull reloads home data, banner
 * and user info, and showHome ends the refresh animation.
 */
package vip.jpark.app.shop.dashboard;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.config.UrlConfig;
import app.route.RouteNavigator;
import app.service.LiveNavigator;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;

import ui.system.bar.NavigationHeightUtil;

import vip.jpark.app.baseui.ui.webview.WebActivity;
import vip.jpark.app.baseui.ui.webview.WebShopActivity;
import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.event.PositionEvent;
import vip.jpark.app.common.event.SyncEvent;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UrlNavigator;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.live.bean.AnchorRoleBean;
import vip.jpark.app.shop.R;
import vip.jpark.app.shop.home.data.ActivityModel;
import vip.jpark.app.user.bean.ApplyRecordData;
import vip.jpark.app.user.bean.HasAdvertData;
import vip.jpark.app.user.bean.HomeData;
import vip.jpark.app.user.bean.StudyInfo;

/**
 * Every registered view shares one click handler, onClick, which picks an action by view id. Web
 * pages are opened with URLs built from the cached token, shop id, phone and level.
 */
public class HomeFragment extends BaseMvpFragment<StoreHomePresenter> implements HomeView, View.OnClickListener {
    /**
     * findOrCreate looks the fragment up under this tag, so it is reused only if it was added to
     * the FragmentManager with the same tag.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();
    TextView search;

    TextView orderNum;
    TextView tv1;
    TextView addNum;
    TextView yesterdayNum;
    TextView addShop;
    TextView tv3;
    TextView yesterdayShop;
    TextView tv4;
    TextView liveRoom;
    TextView homeTeam;
    RefreshLayout refreshLayout;
    Banner banner;
    TextView receiptOrderNum;
    TextView homeStudy;
    /**
     * Backs the banner adapter and is refilled in place on every banner response, so the adapter
     * set on the latest response reads the current items.
     */
    List<ActivityModel> activityList = new ArrayList<>();

    /**
     * Sends a GET request with three fixed parameters and suppresses the default error toast. Only
     * onSuccess is overridden here, so the banner changes only when a response arrives.
     */
    private void loadBanner() {
        ApiRequest request = ApiRequest.get("demo-app-web-api/index/advert");
        request.setContext(getContext());
        request.addParam("codeValue", "pinHongBaoRuKou");
        request.addParam("portType", 3);
        request.addParam("applyModel", 2);
        request.withoutErrorToast();
        request.execute(new BaseApiCallback<List<ActivityModel>>() {
                    @Override
                    public void onSuccess(List<ActivityModel> activityModels) {
                        // The list is cleared before it is filled so that a refresh replaces the
                        // old items rather than appending to them. For example, 3 models give a
                        // visible banner with 3 pages, while a null or empty result leaves the
                        // list empty and the banner GONE.
                        activityList.clear();
                        if (activityModels != null && activityModels.size() > 0) {
                            activityList.addAll(activityModels);
                        }
                        if (activityList.size() > 0) {
                            banner.setVisibility(View.VISIBLE);
                        } else {
                            banner.setVisibility(View.GONE);
                        }
                        // The indicator and a new adapter are set again on every success, even
                        // when the banner is hidden.
                        banner.setIndicator(new RectangleIndicator(getContext()));
                        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(12));
                        banner.setIndicatorSpace((int) BannerUtils.dp2px(4));
                        banner.setIndicatorRadius(0);//线没有弧度
                        banner.setAdapter(new BannerImageAdapter<ActivityModel>(activityList) {
                            @Override
                            public void onBindView(BannerImageHolder holder, ActivityModel data, int position, int size) {
                                // FIT_XY stretches each image to fill the holder instead of
                                // keeping its aspect ratio.
                                holder.imageView.setAdjustViewBounds(true);
                                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                GlideImageLoader2.loadImage(holder.imageView, data.imgUrl);
                            }
                        });
                        banner.setOnBannerListener(new OnBannerListener<ActivityModel>() {
                            @Override
                            public void OnBannerClick(ActivityModel data, int position) {
                                // The model's android path, app config and original id decide
                                // where UrlNavigator goes on a tap.
                                UrlNavigator.navigate(data.androidPath, getActivity(), data.appConfig, data.originalId);
                            }
                        });
                    }
                });
    }

    private void refreshData() {

    }

    /**
     * Returns the instance already registered under TAG, or a new one. If another fragment type
     * sits under that tag, the failed cast is caught and a new HomeFragment is returned.
     */
    public static Fragment findOrCreate(FragmentManager fragmentManager) {
        HomeFragment fragment = null;
        try {
            fragment = (HomeFragment) fragmentManager.findFragmentByTag(TAG);

        } catch (Exception ignored) {

        }
        return fragment == null ? new HomeFragment() : fragment;
    }

    /**
     * Looks for any record with projectName 2 and status 1 or 2. The first match ends the loop and
     * opens the apply-record page. For example, statuses 3 then 1 for project 2 match on the
     * second record. With no match, or an empty list, the presenter is asked to load advert data
     * instead.
     */
    @Override
    public void showApplyRecords(List<ApplyRecordData> res) {
        Bundle bundle = new Bundle();
        if (res.size() > 0) {
            boolean flag = false;
            for (ApplyRecordData applyRecordData : res) {
                if (applyRecordData.projectName == 2) {
                    if (applyRecordData.status == 1 || applyRecordData.status == 2) {
                        flag = true;
                        break;
                    }
                }

            }
            if (flag) {
                // The page URL carries the token and the navigation bar height converted from px
                // to dp.
                bundle.putString("flag_url", UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/project/applyRecord" + "?token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.px2dp(NavigationHeightUtil.getHeight(getActivity())));
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
            } else {
                if (presenter == null) {
                    return;
                }
                presenter.loadAdvertData();
            }
        } else {
            if (presenter == null) {
                return;
            }
            presenter.loadAdvertData();
        }
    }

    @Override
    public void initRefresh() {
        if (photoIv != null) {
            GlideImageLoader.loadAvatar(getContext(), UserCache.getInstance().getUserImg(), photoIv);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a presenter no load starts, so the finishRefresh() that showHome calls
                // on arriving data is called here directly instead.
                if (presenter != null) {
                    presenter.loadHomeData();
                    loadBanner();
                    presenter.fetchUserInfo();
                } else {
                    refreshLayout.finishRefresh();
                }
            }

        });
        // Only pull-down refresh is enabled on this layout.
        refreshLayout.setEnableLoadMore(false);
        loadBanner();
        refreshData();

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    TextView homeShop;
    TextView homeOrder;
    TextView homeClient;
    TextView homeMoney;
    TextView homeBranch;
    TextView homeGem;
    TextView homeStore;
    TextView homeJpark;
    TextView shopLly;
    TextView deductMoney;
    TextView withdrawMoney;
    TextView completeMoney;
    ImageView photoIv;
    TextView orderMoney;

    /**
     * Must run before any method that sets text or reads a view. initView calls it first. Several
     * views are held only in locals, just long enough to attach the click listener. R.id.line is
     * looked up and its result is not kept.
     */
    public void bindViews() {
        photoIv = (ImageView) findView(R.id.photoIv);
        homeStore = (TextView) findView(R.id.homeStore);
        homeJpark = (TextView) findView(R.id.homeJpark);
        search = (TextView) findView(R.id.search);
        homeShop = (TextView) findView(R.id.homeShop);
        homeOrder = (TextView) findView(R.id.homeOrder);
        homeClient = (TextView) findView(R.id.homeClient);
        homeMoney = (TextView) findView(R.id.homeMoney);
        homeBranch = (TextView) findView(R.id.homeBranch);
        homeStudy = (TextView) findView(R.id.homeStudy);
        homeGem = (TextView) findView(R.id.homeGem);
        LinearLayout part1 = (LinearLayout) findView(R.id.part1);
        shopLly = (TextView) findView(R.id.shopLly);
        orderNum = (TextView) findView(R.id.orderNum);
        orderMoney = (TextView) findView(R.id.orderMoney);
        deductMoney = (TextView) findView(R.id.deductMoney);
        tv1 = (TextView) findView(R.id.tv1);
        receiptOrderNum = (TextView) findView(R.id.receiptOrderNum);
        withdrawMoney = (TextView) findView(R.id.withdrawMoney);
        completeMoney = (TextView) findView(R.id.completeMoney);
        TextView tv2 = (TextView) findView(R.id.tv2);
        findView(R.id.line);
        TextView customLly = (TextView) findView(R.id.customLly);
        addNum = (TextView) findView(R.id.addNum);
        yesterdayNum = (TextView) findView(R.id.yesterdayNum);
        addShop = (TextView) findView(R.id.addShop);
        tv3 = (TextView) findView(R.id.tv3);
        yesterdayShop = (TextView) findView(R.id.yesterdayShop);
        tv4 = (TextView) findView(R.id.tv4);
        liveRoom = (TextView) findView(R.id.liveRoom);
        homeTeam = (TextView) findView(R.id.homeTeam);
        refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
        banner = (Banner) findView(R.id.banner);
        TextView tv6 = (TextView) findView(R.id.tv6);
        TextView tv5 = (TextView) findView(R.id.tv5);
        TextView tv8 = (TextView) findView(R.id.tv8);
        TextView tv7 = (TextView) findView(R.id.tv7);
        TextView tv9 = (TextView) findView(R.id.tv9);
        TextView tv10 = (TextView) findView(R.id.tv10);

        // Each view registered here reaches onClick. A view with no matching branch there, such as
        // homeGem, does nothing when tapped.
        homeShop.setOnClickListener(this);
        homeOrder.setOnClickListener(this);
        homeClient.setOnClickListener(this);
        homeMoney.setOnClickListener(this);
        homeBranch.setOnClickListener(this);
        homeGem.setOnClickListener(this);
        search.setOnClickListener(this);
        photoIv.setOnClickListener(this);
        homeStudy.setOnClickListener(this);
        liveRoom.setOnClickListener(this);
        homeTeam.setOnClickListener(this);
        yesterdayShop.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        addShop.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        completeMoney.setOnClickListener(this);
        withdrawMoney.setOnClickListener(this);
        receiptOrderNum.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tv10.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        orderMoney.setOnClickListener(this);
        orderNum.setOnClickListener(this);
        shopLly.setOnClickListener(this);
        deductMoney.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv6.setOnClickListener(this);
        addNum.setOnClickListener(this);
        yesterdayNum.setOnClickListener(this);
        homeJpark.setOnClickListener(this);
        homeStore.setOnClickListener(this);

    }

    @Override
    public void showUserData(UserData res) {
        refreshData();
    }

    @Override
    public void showAnchorRole(AnchorRoleBean anchorRoleBean) {
        if ("3".equals(anchorRoleBean.anchorStatus)) {
            ServiceRegistry.dispatch(LiveNavigator.class, new ServiceCallback<LiveNavigator>() {
                @Override
                public void onResult(LiveNavigator navigator) {
                    navigator.launchForResult(context, null, 0);
                }

                @Override
                public void onEmpty() {
                    CallbackDispatcher.dispatch(this);
                }
            });
        } else {
            presenter.loadAnchorRole();
        }

    }

    @Override
    public void showAdvert(HasAdvertData hasAdvertData) {
        Bundle bundle = new Bundle();
        if (StringUtils.isNotEmpty(hasAdvertData.jsonContext)) {
            bundle.putString("flag_url", UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/project/apply" + "?token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.px2dp(NavigationHeightUtil.getHeight(getActivity())));
        } else {
            bundle.putString("flag_url", UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/project/applyO2O" + "?token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.px2dp(NavigationHeightUtil.getHeight(getActivity())));
        }
        RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);

    }

    @Override
    public void showHome(HomeData homeData) {
        // This is the same finishRefresh() the refresh listener calls when there is no presenter.
        // It runs before any field is read from homeData.
        refreshLayout.finishRefresh();
        if (StringUtils.isNotEmpty(homeData.orderNum)) {
            orderNum.setText(homeData.orderNum);
        }
        orderMoney.setText(homeData.orderMoney);
        deductMoney.setText(homeData.commissionAmount);
        receiptOrderNum.setText(homeData.advanceMoney);
        withdrawMoney.setText(homeData.withdrawalsAmount);
        completeMoney.setText(homeData.withdrawalsEndAmount);
        addNum.setText(homeData.totalUserNum);
        yesterdayNum.setText(homeData.yesterdayUserNum);
        addShop.setText(homeData.totalShopNum);
        yesterdayShop.setText(homeData.yesterdayShopNum);
    }

    @Override
    public void initView() {
        bindViews();
        if (presenter != null) {
            presenter.loadHomeData();
        }
    }

    @Override
    public void showStudyInfo(StudyInfo studyInfo) {
        if (studyInfo.enable) {
            String url = UrlConfig.getWebUrl() + "demo-uniapp/#/pages/course/course-index?token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.px2dp(NavigationHeightUtil.getHeight(context));
            Bundle bundle = new Bundle();
            bundle.putString("flag_url", url);
            RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
        } else {
            String url = UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/study/index?token=" + UserCache.getInstance().getToken();
            WebShopActivity.start(getContext(), url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionLiveEvent(SyncEvent event) {
        if (presenter != null) {
            presenter.loadHomeData();
        }
    }

    @Override
    public void updateAnchorRole(AnchorRoleBean anchorRoleBean) {
        if (anchorRoleBean == null) {
            Bundle bundle = new Bundle();
            bundle.putString("flag_url", UrlConfig.getWebUrl() + "demo-uniapp/#/pages/demo/activePage?id=89&comefrom=1&isShare=false&height=" + DensityUtils.px2dp(NavigationHeightUtil.getHeight(context)) + "&token=" + UserCache.getInstance().getToken() + "&shareUID=" + UserCache.getInstance().getPhone());
            RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
        } else {
            if ("3".equals(anchorRoleBean.auditStatus) || "1".equals(anchorRoleBean.auditStatus)) {
                Bundle bundle = new Bundle();
                bundle.putString("flag_url", UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/live/applyHost?liveId=" + anchorRoleBean.id + "&shopUserId="
                        + UserCache.getInstance().getShopId() + "&height=" + DensityUtils.px2dp(NavigationHeightUtil.getHeight(context)) + "&token=" + UserCache.getInstance().getToken() + "&shareUID=" + UserCache.getInstance().getPhone());
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
            } else if ("2".equals(anchorRoleBean.auditStatus)) {
                ServiceRegistry.dispatch(LiveNavigator.class, new ServiceCallback<LiveNavigator>() {
                    @Override
                    public void onResult(LiveNavigator navigator) {
                        navigator.launchForResult(context, null, 0);
                    }

                    @Override
                    public void onEmpty() {
                        CallbackDispatcher.dispatch(this);
                    }
                });
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("flag_url", UrlConfig.getWebUrl() + "demo-uniapp/#/pages/demo/activePage?id=89&comefrom=1&isShare=false&height=" + DensityUtils.px2dp(NavigationHeightUtil.getHeight(context)) + "&token=" + UserCache.getInstance().getToken() + "&shareUID=" + UserCache.getInstance().getPhone());
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
            }
        }



    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Several ids share a branch, so they all open the
        // same page.
        int id = v.getId();
        if (id == R.id.liveRoom) {
            // Starts the anchor status load, whose result comes back through showAnchorRole.
            presenter.loadAnchorStatus();

        } else if (id == R.id.search) {
            WebActivity.start(getContext(), UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/news/search?token=" + UserCache.getInstance().getToken());
        } else if (id == R.id.photoIv) {
            // Posts PositionEvent(2) on the default EventBus for whichever subscriber handles it.
            org.greenrobot.eventbus.EventBus.getDefault().post(new PositionEvent(2));
        } else if (id == R.id.homeClient) {
            WebShopActivity.start(getContext(), UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/customer/index?token=" + UserCache.getInstance().getToken() + "&shareUID=" + UserCache.getInstance().getPhone());
        } else if (id == R.id.homeBranch) {
            int level = UserCache.getInstance().getLevel();
            // The shop name and photo URL go through Uri.encode because they may contain
            // characters reserved in a query string. The token and phone are appended without
            // encoding.
            String url = UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/recruit/award?shopUserId=" + UserCache.getInstance().getShopId() + "&referrerPhone=" +
                    UserCache.getInstance().getPhone() + "&token=" + UserCache.getInstance().getToken() + "&shopName=" + Uri.encode(UserCache.getInstance().getShopName()) + "&photo=" +
                    Uri.encode(UserCache.getInstance().getUserImg()) + "&level=" + level + "&source=1&shareUID=" + UserCache.getInstance().getPhone();
            WebShopActivity.start(getContext(), url);
        } else if (id == R.id.homeGem) {
            // no action for this entry
        } else if (id == R.id.homeShop) {
            // ShareHelper is built on the host activity and started in its mini program mode.
            ShareHelper share = new ShareHelper(getActivity());
            //小程序
            share.startMiNi();
        } else if (id == R.id.homeStore) {
            if (presenter != null) {
                // The apply list result comes back through showApplyRecords.
                presenter.loadApplyList();
            }

        } else if (id == R.id.homeOrder) {
            RouteNavigator.open("/module_user/order_entrance");

        } else if (id == R.id.homeStudy) {
            //学习
            if (presenter != null) {
                presenter.loadStudyInfo();
            }


        } else if (id == R.id.homeMoney || id == R.id.shopLly || id == R.id.orderNum || id == R.id.orderMoney || id == R.id.receiptOrderNum || id == R.id.deductMoney || id == R.id.withdrawMoney || id == R.id.completeMoney || id == R.id.tv1 || id == R.id.tv10 || id == R.id.tv2 || id == R.id.tv7 || id == R.id.tv8 || id == R.id.tv9) {
            // All finance figures and their labels open the same finance page, with the shop id,
            // level, token and phone.
            String url = UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/caiwu/index?shopUserId=" + UserCache.getInstance().getShopId() + "&level=" + UserCache.getInstance().getLevel() + "&token=" + UserCache.getInstance().getToken() + "&shareUID=" + UserCache.getInstance().getPhone();
            WebShopActivity.start(context, url);

        } else if (id == R.id.tv3 || id == R.id.tv6 || id == R.id.yesterdayNum || id == R.id.addNum) {
            // The user count views open the same customer page as homeClient.
            WebShopActivity.start(getContext(), UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/customer/index?token=" + UserCache.getInstance().getToken() + "&shareUID=" + UserCache.getInstance().getPhone());
        } else if (id == R.id.homeJpark) {
            Bundle bundle = new Bundle();
            // This entry builds its URL on the getH5Url base, not on getWebUrl like the other
            // pages.
            bundle.putString("flag_url", UrlConfig.getH5Url() + "?token=" + UserCache.getInstance().getToken() + "&height=" + DensityUtils.px2dp(NavigationHeightUtil.getHeight(getActivity())));
            RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);

        } else if (id == R.id.tv5 || id == R.id.tv4 || id == R.id.yesterdayShop || id == R.id.addShop || id == R.id.homeTeam) {
            // The shop count views and homeTeam open the branch store page. Its parameters match
            // the homeBranch award page, with name and photo encoded the same way.
            String url = UrlConfig.getWebUrl() + "demo-uniapp/#/pages/dianzhu/branchStore/index?shopUserId=" + UserCache.getInstance().getShopId() + "&referrerPhone=" + UserCache.getInstance().getPhone() +
                    "&token=" + UserCache.getInstance().getToken() + "&shopName=" + Uri.encode(UserCache.getInstance().getShopName()) + "&photo=" + Uri.encode(UserCache.getInstance().getUserImg()) + "&level=" + UserCache.getInstance().getLevel() + "&source=1&shareUID=" + UserCache.getInstance().getPhone();
            WebShopActivity.start(getContext(), url);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            presenter.loadHomeData();
        }
        if (presenter != null && !hidden) {
            presenter.fetchUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initRefresh();
        if (presenter != null) {
            presenter.fetchUserInfo();
        }
    }

}
