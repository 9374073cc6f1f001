/*
 * Builds the O2O home screen in initView: three lists, each backed by a field list that it shares
 * with its adapter, and then one request for the service index. On success each field list is
 * refilled in place and its adapter notified, while the banner pager gets a new adapter over the
 * refilled banners. A tap reads the item from the same field list by position and goes through
 * openOrder, which checks login first.
 */
package vip.jpark.app.mall.o2o.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.route.RouteNavigator;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.bean.O2OIndexRespBean;
import vip.jpark.app.mall.o2o.O2OOrderCreateActivity;
import vip.jpark.app.mall.o2o.adapter.BannerPagerAdapter;
import vip.jpark.app.mall.o2o.adapter.ItemSpaceDecoration;
import vip.jpark.app.mall.o2o.adapter.MaintenanceListAdapter;
import vip.jpark.app.mall.o2o.adapter.SiteServiceAdapter;
import vip.jpark.app.mall.o2o.adapter.TimeLimitAdapter;
import vip.jpark.app.shop.R;

/**
 * Home of the O2O (home service) job: service banners, time-limited services at their discount
 * price, on-site services and maintenance services. A tap on a service opens order creation for it
 * when logged in, otherwise the login.
 */
@Route(path = "/module_mall/o2o_entrance")
public class O2OEntranceActivity extends BaseMvpActivity {

    /**
     * Bound in initView; null before it runs.
     */
    ViewPager bannerPager;
    RecyclerView timeLimitRv;
    RecyclerView siteServiceRv;
    RecyclerView maintenanceRv;

    /**
     * Each list is created once and handed to its adapter, so refill must change it in place
     * rather than replace it, or the adapter would keep showing the old list.
     */
    private final List<O2OServItem> banners = new ArrayList<>();
    private final List<O2OServItem> timeLimitItems = new ArrayList<>();
    private final List<O2OServItem> siteServiceItems = new ArrayList<>();
    private final List<O2OServItem> maintenanceItems = new ArrayList<>();
    private TimeLimitAdapter timeLimitAdapter;
    private SiteServiceAdapter siteServiceAdapter;
    private MaintenanceListAdapter maintenanceAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.o2o_activity_entrance;
    }

    @Override
    public void initView() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        // The status-bar height as top padding keeps the title bar clear of the status bar.
        findViewById(R.id.titleCl).setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
        bannerPager = findViewById(R.id.viewPager);
        timeLimitRv = findViewById(R.id.timeLimitRv);
        siteServiceRv = findViewById(R.id.siteServiceRv);
        maintenanceRv = findViewById(R.id.maintenanceRv);

        // Time-limited services scroll horizontally, with spacing between items added by the
        // decoration.
        timeLimitRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        timeLimitRv.addItemDecoration(new ItemSpaceDecoration(this));
        timeLimitAdapter = new TimeLimitAdapter(timeLimitItems);
        // Only this list opens orders with isDiscount true.
        timeLimitAdapter.setOnItemClickListener((adapter, view, position) -> openOrder(timeLimitItems.get(position), true));
        timeLimitRv.setAdapter(timeLimitAdapter);

        // On-site services sit in a four-column grid; maintenance services, below, use two
        // columns.
        siteServiceRv.setLayoutManager(new GridLayoutManager(this, 4));
        siteServiceAdapter = new SiteServiceAdapter(siteServiceItems);
        siteServiceAdapter.setOnItemClickListener((adapter, view, position) -> openOrder(siteServiceItems.get(position), false));
        siteServiceRv.setAdapter(siteServiceAdapter);

        maintenanceRv.setLayoutManager(new GridLayoutManager(this, 2));
        maintenanceAdapter = new MaintenanceListAdapter(maintenanceItems);
        maintenanceAdapter.setOnItemClickListener((adapter, view, position) -> openOrder(maintenanceItems.get(position), false));
        maintenanceRv.setAdapter(maintenanceAdapter);

        // Runs after the adapters exist, so the success callback can notify them.
        loadServices();
    }

    /**
     * Time-limited services are ordered at their discount price, the others at their price.
     */
    private void openOrder(O2OServItem item, boolean isDiscount) {
        // Logged-out users are sent to login, and the tapped service is not remembered.
        if (UserCache.getInstance().isLoggedIn()) {
            O2OOrderCreateActivity.Companion.start(this, item, isDiscount);
        } else {
            RouteNavigator.openLogin();
        }
    }

    private void loadServices() {
        ApiRequest request = ApiRequest.get("demo-app-web-api/service/index");
        request.setContext(this);
        request.execute(new BaseApiCallback<O2OIndexRespBean>() {
            @Override
            public void onSuccess(O2OIndexRespBean data) {
                // A null response leaves every section as it was.
                if (data == null) {
                    return;
                }
                refill(banners, data.banner);
                // The pager gets a fresh adapter on each success instead of a data-change
                // notification.
                bannerPager.setAdapter(new BannerPagerAdapter(O2OEntranceActivity.this, banners));
                refill(timeLimitItems, data.timeLimit);
                timeLimitAdapter.notifyDataSetChanged();
                refill(siteServiceItems, data.siteService);
                siteServiceAdapter.notifyDataSetChanged();
                refill(maintenanceItems, data.maintenance);
                maintenanceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empties target, then copies items in if present. For example, a response whose maintenance
     * is null leaves maintenanceItems empty, and its grid shows nothing.
     */
    private static void refill(List<O2OServItem> target, List<O2OServItem> items) {
        target.clear();
        if (items != null) {
            target.addAll(items);
        }
    }
}
