/*
 * Shows the goods of one category in a two-column staggered grid. It pages with pull-to-refresh
 * and load-more, and offers hot and price sort toggles and a slide-in price filter panel over a
 * mask. The category id and title come from the intent that start builds. sortType, page, pageSize
 * and the price bounds are shared state, and every request passes all of them to
 * presenter.filterGoodsByClassify. Results return through showGoodsList, which clears the grid on
 * page 1 and appends on later pages. The filterVisible flag and the mask's visibility together
 * decide when the panel animates in or out.
 */
package vip.jpark.app.mall.ui.category;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res.id.AnimRes;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.search.SearchPresenterImpl;
import app.search.SearchView2;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.HotSearch;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.ui.SearchActivity;
import vip.jpark.app.mall.widget.StaggeredSpacingDecoration;

//商品列表界面

/**
 *
 *
 * 按分类展示商品列表
 *
 *
 */
public class CategoryListActivity extends BaseMvpActivity<SearchPresenterImpl> implements SearchView2, View.OnClickListener {

    LinearLayout titleLayout;
    TextView titleText;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView hotText;
    TextView priceText;
    TextView filterText;
    View maskView;
    LinearLayout filterLayout;
    TextView minPriceText;
    TextView maxPriceText;
    /**
     * Category name from the intent, shown as the page title.
     */
    String searchContext;
    /**
     * Taken from the intent, and 0 when the extra is missing.
     */
    Long classifyId;
    MallListAdapter adapter;

    /**
     * 最热默认降序排序
     */
    String sortType = "1";
    /**
     * Page number, starting at 1. Every sort change, filter close and refresh sets it back to 1,
     * and each load-more raises it by 1.
     */
    int page = 1;
    /**
     * Number of goods asked for in each request.
     */
    int pageSize = 10;
    // 最低价
    private String minPrice;
    // 最高价
    private String maxPrice;

    private void bindViews() {
        titleLayout = findViewById(ResourceIds.titleLl);
        titleText = findViewById(ResourceIds.titleTv);
        recyclerView = findViewById(ResourceIds.recyclerView);
        refreshLayout = findViewById(ResourceIds.refresh);
        hotText = findViewById(ResourceIds.hotTv);
        priceText = findViewById(ResourceIds.priceTv);
        filterText = findViewById(ResourceIds.filterTv);
        maskView = findViewById(ResourceIds.maskView);
        filterLayout = findViewById(ResourceIds.filterLl);
        minPriceText = findViewById(ResourceIds.minPriceEt);
        maxPriceText = findViewById(ResourceIds.maxPriceEt);
    }

    /**
     * Restores the normal look of the filter label and plays the exit animation. The panel and
     * mask are hidden only when the animation ends, so the mask stays visible while it runs.
     */
    private void hideFilterPanel() {
        filterText.setTextColor(ContextCompat.getColor(context, ColorIds.t_1A1A1A));
        filterText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_mall_classify_filter_normal, 0);
        Animation animation = AnimationUtils.loadAnimation(this, AnimRes.translate_mall_filter_exit);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterLayout.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                if (filterVisible) {
                    showFilterPanel();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        filterLayout.startAnimation(animation);
    }

    /**
     * The only request path besides toggleHotSort. The price bounds are null until they are first
     * read, and empty strings if the fields were empty when read.
     */
    private void loadGoods() {
        presenter.filterGoodsByClassify(classifyId, sortType, page, pageSize, minPrice, maxPrice);
    }

    /**
     * Copies the field text as is, with no parsing or validation.
     */
    private void readPriceInputs() {
        minPrice = minPriceText.getText().toString();
        maxPrice = maxPriceText.getText().toString();
    }

    /**
     * Shows or hides the filter panel.
     */
    private void setFilterVisible(boolean show) {
        // The mask's visibility, not this flag, decides whether an animation runs. While the exit
        // animation is still running the mask is visible, so showing the panel again then does not
        // restart the enter animation here; the panel reopens when the exit animation ends.
        filterVisible = show;
        if (filterVisible) {
            if (maskView.getVisibility() == View.GONE) {
                showFilterPanel();
            }
        } else {
            if (maskView.getVisibility() == View.VISIBLE) {
                hideFilterPanel();
                // Prices are read only when an open panel closes, so closing one that is already
                // closed keeps the earlier bounds.
                readPriceInputs();
            }
        }
    }

    /**
     * Resets the hot and price labels to their normal look but leaves sortType unchanged. The mask
     * becomes visible here, which is what setFilterVisible checks before animating again.
     */
    private void showFilterPanel() {
        filterText.setTextColor(ContextCompat.getColor(context, ColorIds.primary));
        filterText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_mall_classify_filter_highlight, 0);
        hotText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.search_hot_def, 0);
        hotText.setTextColor(ContextCompat.getColor(context, ColorIds.t_1A1A1A));
        priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_price_normal, 0);
        priceText.setTextColor(ContextCompat.getColor(context, ColorIds.t_1A1A1A));
        maskView.setVisibility(View.VISIBLE);
        filterLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, AnimRes.translate_mall_filter_enter);
        filterLayout.startAnimation(animation);
    }

    /**
     *
     * 进入分类商品列表
     *
     */
    public static void start(Context context, String searchContent, Long classifyId, String searchType) {
        // These extra keys must match those read in initView.
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("search_context", searchContent);
        intent.putExtra("search_classify_id", classifyId);
        context.startActivity(intent);
    }

    /**
     *
     * 按热度排序，升降序切换
     *
     */
    public void toggleHotSort() {

        // The hot sort cycles like this: from any other sort, tapping gives "1" with the down
        // icon. Tapping again gives "2" with the up icon, and the next tap goes back to "1".
        if (!"1".equals(sortType)) {
            hotText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.search_hot_down, 0);
            sortType = "1";
        } else {
            sortType = "2";
            hotText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.search_hot_up, 0);
        }
        hotText.setTextColor(ContextCompat.getColor(context, ColorIds.primary));
        priceText.setTextColor(ContextCompat.getColor(context, ColorIds.t_1A1A1A));
        priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_price_normal, 0);
        page = 1;
        // The panel is closed before the request, so bounds read from an open panel go into this
        // same request.
        setFilterVisible(false);
        presenter.filterGoodsByClassify(classifyId, sortType, page, pageSize, minPrice, maxPrice);
    }
    /**
    *
     * 按价格排序，升降序切换
     *
    */
    public void togglePriceSort() {

        // The price sort cycles like this: from any other sort, tapping gives "3" with the
        // descending icon. Tapping again gives "4" with the ascending icon, and the next tap goes
        // back to "3".
        if (!"3".equals(sortType)) {
            sortType = "3";
            priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_price_desc, 0);
        } else {
            priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_price_asc, 0);
            sortType = "4";
        }
        priceText.setTextColor(ContextCompat.getColor(context, ColorIds.primary));
        hotText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.search_hot_def, 0);
        hotText.setTextColor(ContextCompat.getColor(context, ColorIds.t_1A1A1A));
        page = 1;
        setFilterVisible(false);
        loadGoods();
    }

    /**
     * Opening the panel sends no request. Closing it resets to page 1 and reloads with the bounds
     * read while it closed.
     */
    public void toggleFilter() {
        setFilterVisible(!filterVisible);
        if (!filterVisible) {
            page = 1;
            loadGoods();
        }
    }

    /**
     * The wanted panel state, which can be true while the exit animation is still running.
     */
    private boolean filterVisible;

    @Override
    public void onBackPressed() {
        // Back closes an open panel without reloading, unlike toggleFilter; only a closed panel
        // lets back leave the page.
        if (filterVisible) {
            setFilterVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     *
     *
     * 进入搜索
     *
     */
    public void openSearch() {
        SearchActivity.Launcher.start(getContext(), AppConstants.typeFull, "");
    }

    @Override
    public void initData() {
        // Uses recyclerView, so it relies on bindViews having run in initView. The first load asks
        // for page 1 with the default sort and no price bounds.
        adapter = new MallListAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(app.resource.LayoutIds.live_empty_layout);
        loadGoods();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_category_list;
    }

    @Override
    public void bindClickListeners() {
        findViewById(ResourceIds.hotFl).setOnClickListener(this);
        findViewById(ResourceIds.priceFl).setOnClickListener(this);
        findViewById(ResourceIds.filterSureTv).setOnClickListener(this);
        findViewById(ResourceIds.maskView).setOnClickListener(this);
        findViewById(ResourceIds.filterFl).setOnClickListener(this);
        findViewById(ResourceIds.filterResetTV).setOnClickListener(this);
        findViewById(ResourceIds.back).setOnClickListener(this);
        findViewById(ResourceIds.search).setOnClickListener(this);
    }

    @Override
    public void showGoodsList(ArrayList<GoodsModel> list) {
        // Both indicators are stopped, whichever one started the request. On page 1 the grid is
        // cleared before appending. On page 2, for example, 10 results follow the first 10 to make
        // 20. A null list adds nothing.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        if (page == 1) {
            adapter.setNewData(new ArrayList<>());
        }
        if (list != null) {
            adapter.addData(list);
        }
    }

    @Override
    public void showHotSearch(ArrayList<HotSearch> list) {

    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils2.addStatusBarMargin(context, titleLayout);
        searchContext = getIntent().getStringExtra("search_context");
        titleText.setText(searchContext);
        getIntent().getStringExtra("search_type");
        classifyId = getIntent().getLongExtra("search_classify_id", 0);
        // Two columns, scrolling vertically, with spacing from StaggeredSpacingDecoration.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadGoods();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the next request is for the following
                // page.
                page += 1;
                loadGoods();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap on the mask is handled like a tap on the hot tab. It toggles the hot sort, which
        // also closes the panel and reloads.
        if (id == ResourceIds.hotFl || id == ResourceIds.maskView) {
            toggleHotSort();
        } else if (id == ResourceIds.priceFl) {
            togglePriceSort();
        } else if (id == ResourceIds.filterSureTv) {
            confirmFilter();
        } else if (id == ResourceIds.filterFl) {
            toggleFilter();
        } else if (id == ResourceIds.filterResetTV) {
            resetFilter();
        } else if (id == ResourceIds.back) {
            goBack();
        } else if (id == ResourceIds.search) {
            openSearch();
        }
    }

    /**
     *
     * 关闭页面
     *
     */
    public void goBack() {
        finish();
    }

    /**
     *
     *  重置搜索
     *
     */
    public void resetFilter() {
        // Clears the stored bounds and the fields but neither closes the panel nor reloads. A
        // later close reads the fields again and gets empty strings, not null.
        minPrice = null;
        maxPrice = null;
        minPriceText.setText("");
        maxPriceText.setText("");
    }

    /**
     *
     * 确定价钱查询
     *
     */
    public void confirmFilter() {
        // Reloads page 1 with the current sortType.
        filterVisible = false;
        // The flag is cleared before the exit animation so its end handler does not reopen the
        // panel. The prices are read here directly, because setFilterVisible is not used.
        hideFilterPanel();
        readPriceInputs();
        page = 1;
        loadGoods();
    }
}
