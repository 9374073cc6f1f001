/*
 * Shows search results in a two-column staggered grid, fetching one page at a time through the
 * presenter. loadData searches by classify id when the "search_classify_id" extra is positive, and
 * by keyword, label id and goods type otherwise. Both paths send the current sortType, page number
 * and saved price range. The hot and price buttons toggle sortType and reload from page 1. The
 * filter panel slides in over a mask, and closing it with the filter button, mask or confirm
 * button saves the typed prices and reloads page 1. filterShown holds the requested panel state,
 * while the mask's visibility shows what is actually on screen during animations.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.main.module.common.base.LoadingHelper;
import app.res.id.ResourceIds;
import app.resource.LayoutIds;
import app.res.id.AnimRes;
import app.res2.ColorIds;
import app.search.SearchPresenterImpl;
import app.search.SearchView2;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.HotSearch;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.widget.StaggeredSpacingDecoration;

public class SearchListActivity extends BaseMvpActivity<SearchPresenterImpl> implements SearchView2, View.OnClickListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView hotTv;             //mp 排序设置
    TextView priceTv;           //价格 排序设置
    FrameLayout priceFl;        //价格 排序控件
    TextView filterTv;          //筛选 按钮
    View maskView;              //筛选 蒙版
    LinearLayout filterLl;      //筛选 菜单
    TextView minPriceEt;        //筛选 最低价格输入
    TextView maxPriceEt;        //筛选 最高价格输入
    LinearLayout titleLl;
    ImageView backIv;
    TextView titleTv;//标题
    /**
     * minPrice and maxPrice stay null until saveFilterPrice copies the fields, and they are set
     * back to null by onFilterReset. A saved value can be an empty string when its field is empty.
     */
    private String minPrice;
    private String maxPrice;
    private boolean filterShown; // 筛选框是否展开
    MallListAdapter adapter;
    /**
     * "1" and "2" are the two hot-sort states and "4" and "3" the two price-sort states, toggled
     * by onHotClick and onPriceSortClick; it starts at "1".
     */
    String sortType = "1";
    /**
     * 1-based page number. Page 1 makes showGoodsList replace the list instead of appending to it.
     */
    int pageNum = 1;
    String searchContext;
    String labelId;
    /**
     * Stays 0 when the extra is absent, which sends loadData down the keyword path. None of the
     * starters below put this extra.
     */
    Long searchClassifyId;
    public String goodsType = "";

    public static void start(Context context, String searchContext, String type) {
        // Passes null for both label fields, so no label filter is sent and the title shows the
        // search text.
        startWithLabel(context, searchContext, type, null, null);
    }

    /**
     * Sets no label extras. The goods type is only used by the keyword search and by the search
     * page opened from onSearchClick.
     */
    public static void startWithGoodsType(Context context, String searchContext, String type, String goodsType) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra("search_type", type);
        intent.putExtra("search_context", searchContext);
        intent.putExtra("goods_type", goodsType);
        context.startActivity(intent);
    }

    /**
     * labelId is sent with every keyword search. A non-empty labelTitle replaces the search text
     * as the screen title.
     */
    public static void startWithLabel(Context context, String searchContext, String type, String labelId, String labelTitle) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra("search_type", type);
        intent.putExtra("search_context", searchContext);

        intent.putExtra("labelId", labelId);
        intent.putExtra("label_title", labelTitle);


        context.startActivity(intent);
    }

    /**
     * Copies the field text only at this point, so typed prices take effect once the panel is
     * closed and not while typing.
     */
    private void saveFilterPrice() {
        minPrice = minPriceEt.getText().toString();
        maxPrice = maxPriceEt.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // An open filter panel is closed first, without reloading; a second back press leaves the
        // screen.
        if (filterShown) {
            setFilterVisible(false, false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * visible opens or closes the panel. sure=true keeps the filter button highlighted when
     * closing.
     */
    private void setFilterVisible(boolean visible, boolean sure) {
        filterShown = visible;
        // Example: reopening during the exit animation sets filterShown to true, leaves the
        // still-visible mask alone, and onAnimationEnd then calls showFilterPanel.
        if (filterShown) {
            // A mask that is already showing means the panel is open or still closing, so the
            // enter animation is not replayed here; a closing panel reopens when its exit ends.
            if (maskView.getVisibility() == View.GONE) {
                showFilterPanel();
            }
        } else {
            // Read before hiding, because hideFilterPanel only hides the mask when its animation
            // ends. Prices are saved only when the panel was on screen, not when a sort click
            // "closes" a panel that was already gone.
            int preVis = maskView.getVisibility();
            hideFilterPanel(sure);//点击确定 不重置标题颜色

            if (preVis == View.VISIBLE) {
                saveFilterPrice();
            }
        }
    }

    /**
     * Opening the filter resets the hot and price buttons to their neutral look. Only the styling
     * changes; sortType keeps its value.
     */
    private void showFilterPanel() {
        filterTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.primary));
        filterTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_mall_classify_filter_highlight, 0);

        priceTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_1A1A1A));
        priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_price_normal, 0);//价格恢复默认

        hotTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.search_hot_def, 0);
        hotTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_1A1A1A));

        //過濾框彈出
        maskView.setVisibility(View.VISIBLE);//蒙版 顯示
        filterLl.setVisibility(View.VISIBLE);//筛选 顯示

        //下滑動畫效果
        Animation enter = AnimationUtils.loadAnimation(this, AnimRes.translate_mall_filter_enter);
        filterLl.startAnimation(enter);
    }

    /**
     * Both views are hidden only in onAnimationEnd, so the mask stays VISIBLE for the whole exit
     * animation.
     */
    private void hideFilterPanel(boolean sure) {
        if (!sure) {
            filterTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_1A1A1A));
            filterTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_mall_classify_filter_normal, 0);
        }

        //上滑動畫效果
        Animation exit = AnimationUtils.loadAnimation(this, AnimRes.translate_mall_filter_exit);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //過濾框關閉
                filterLl.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                // Handles an open request that arrived while the panel was still closing.
                if (filterShown) {
                    showFilterPanel();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        filterLl.startAnimation(exit);
    }


    private void initViews() {
        View all = findViewById(ResourceIds.all);
        titleLl = findViewById(ResourceIds.titleLl);
        backIv = findViewById(ResourceIds.back);
        titleTv = findViewById(ResourceIds.titleTv);
        hotTv = findViewById(ResourceIds.hotTv);
        priceFl = findViewById(ResourceIds.priceFl);
        priceTv = findViewById(ResourceIds.priceTv);
        filterTv = findViewById(ResourceIds.filterTv);
        refreshLayout = findViewById(ResourceIds.refresh);
        recyclerView = findViewById(ResourceIds.recyclerView);
        maskView = findViewById(ResourceIds.maskView);
        filterLl = findViewById(ResourceIds.filterLl);
        minPriceEt = findViewById(ResourceIds.minPriceEt);
        maxPriceEt = findViewById(ResourceIds.maxPriceEt);
    }

    @Override
    public void initView() {
        initViews();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(this));
    }

    @Override
    public void initData() {
        // Pushes the title bar below the status bar.
        ScreenUtils2.addStatusBarMargin(context, titleLl);

        searchContext = getIntent().getStringExtra("search_context");
        labelId = getIntent().getStringExtra("labelId");
        getIntent().getStringExtra("search_type");
        // The search text is the default title; a non-empty label title set by startWithLabel
        // replaces it.
        titleTv.setText(searchContext);
        String labelTitle = getIntent().getStringExtra("label_title");
        if (StringUtils.isNotEmpty(labelTitle)) {
            titleTv.setText(labelTitle);
        }
        goodsType = getIntent().getStringExtra("goods_type");
        // getLongExtra returns the default 0 when the extra is missing, and 0 selects the keyword
        // search.
        searchClassifyId = getIntent().getLongExtra("search_classify_id", 0L);
        adapter = new MallListAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // Shown when the adapter holds no items, including after a page-1 result that is null or
        // empty.
        adapter.setEmptyView(app.resource.LayoutIds.live_empty_layout);
        recyclerView.setAdapter(adapter);


        //刷新 加载更多 监听
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // onRefresh restarts from page 1.
                pageNum = 1;
                loadData();
            }

            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // onLoadMore requests the next page and relies on showGoodsList to append.
                pageNum++;
                loadData();
            }
        });
        loadData();
    }

    public void loadData() {
        // Auto-unboxes searchClassifyId; only a positive id selects the classify search.
        if (searchClassifyId > 0) {
            // The keyword, label id and goods type are ignored on this path.
            presenter.filterGoodsByClassify(searchClassifyId, sortType, pageNum, AppConstants.maxCount, minPrice, maxPrice);
        } else {
            presenter.filterGoodsByKeyword(searchContext, sortType, pageNum, AppConstants.maxCount, minPrice, maxPrice, labelId, goodsType);
        }
    }

    @Override
    public void showHotSearch(ArrayList<HotSearch> hotArr) {

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_search_list;
    }

    @Override
    public void initListeners() {
        findViewById(ResourceIds.filterResetTV).setOnClickListener(this);
        findViewById(ResourceIds.filterSureTv).setOnClickListener(this);
        maskView.setOnClickListener(this);
        backIv.setOnClickListener(this);
        priceFl.setOnClickListener(this);
        findViewById(ResourceIds.filterFl).setOnClickListener(this);
        findViewById(ResourceIds.search).setOnClickListener(this);
        findViewById(ResourceIds.hotFl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.filterResetTV) {
            onFilterReset();
        } else if (id == ResourceIds.filterSureTv) {
            onFilterSure();
        } else if (id == ResourceIds.maskView) {
            onMaskClick();
        } else if (id == ResourceIds.back) {
            finish();
        } else if (id == ResourceIds.search) {
            onSearchClick();
        } else if (id == ResourceIds.priceFl) {
            onPriceSortClick();
        } else if (id == ResourceIds.hotFl) {
            onHotClick();
        } else if (id == ResourceIds.filterFl) {
            onFilterClick();
        }
    }

    @Override
    public void showGoodsList(ArrayList<GoodsModel> goodList) {
        // The same refreshLayout calls run again in onRequestFinished, so either path ends the
        // refresh or load-more state.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        // Example: pageNum 1 clears the old results first; pageNum 3 appends to the first two
        // pages.
        if (pageNum == 1) {
            adapter.setNewData(new ArrayList<>());
        }
        // A null page adds nothing. On page 1 the list has already been cleared, so the empty view
        // appears.
        if (goodList != null) {
            adapter.addData(goodList);
        }

    }

    @Override
    public void onRequestFinished() {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        // This callback also dismisses the loading dialog, which showGoodsList does not.
        LoadingHelper.dismiss(this);
    }

    //mp 热度排序
    public void onHotClick() {
        // The first tap after any other sort selects "1" with the down icon, and a repeat tap
        // flips between "1" and "2".
        if (!"1".equals(sortType)) {
            hotTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.search_hot_down, 0);
            sortType = "1";
        } else {
            hotTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.search_hot_up, 0);
            sortType = "2";
        }

        hotTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.primary));

        priceTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_1A1A1A));
        priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_price_normal, 0);

        pageNum = 1;
        // Closes the panel, restoring the filter button's normal look, then reloads page 1 with
        // the new sort.
        setFilterVisible(false, false);
        loadData();
    }

    //蒙版 点击
    public void onMaskClick() {
        // With the panel open this closes it with sure=true, so the filter button stays
        // highlighted, then reloads page 1.
        setFilterVisible(!filterShown, true);
        pageNum = 1;
        loadData();
    }

    //筛选 重置
    public void onFilterReset() {
        // Clears both the saved range and the fields. No reload happens, so the change applies to
        // the next load, usually on confirm.
        minPrice = null;
        maxPrice = null;

        minPriceEt.setText("");
        maxPriceEt.setText("");
    }

    //筛选 确定
    public void onFilterSure() {
        //蒙版消失
        filterShown = false;
        hideFilterPanel(true);
        saveFilterPrice();
        pageNum = 1;
        loadData();
    }

    //价格 排序
    public void onPriceSortClick() {
        //价格 升序 降序 切换
        if (!"4".equals(sortType)) {
            priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_price_asc, 0);
            sortType = "4";
        } else {
            priceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.ic_price_desc, 0);
            sortType = "3";
        }

        priceTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.primary));

        hotTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, app.resource.ResourceIds.search_hot_def, 0);
        hotTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_1A1A1A));

        pageNum = 1;
        setFilterVisible(false, false);
        loadData();
    }

    //筛选 打开or关闭
    public void onFilterClick() {
        setFilterVisible(!filterShown, false);
        // Reloads only when this click closed the panel; opening it leaves the current results in
        // place.
        if (!filterShown) {
            pageNum = 1;
            loadData();
        }
    }

    //跳转 搜索页
    public void onSearchClick() {
        // Opens the search page with the full search type, carrying over goodsType.
        SearchActivity.Launcher.start(context, AppConstants.typeFull, goodsType);
    }
}
