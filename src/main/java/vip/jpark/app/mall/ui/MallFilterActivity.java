/*
 * Shows one category's goods in a two-column staggered grid, with a horizontal strip of
 * subcategories, sort controls and a slide-in filter panel for a price range and one value per
 * property. Every goods query goes to presenter.searchByCondition with the shared fields
 * pageIndex, goodsClassId, sortType, minPrice, maxPrice and filterParams, either from loadGoods
 * (first page) or from onLoadMore (next page). The presenter answers through showFilters, which
 * fills the filter panel, and showFilteredGoods, which fills the grid and advances pageIndex. The
 * price and property choices are copied into the query fields only when a visible panel is closed
 * through toggleFilter(false), so edits made while the panel is open do not affect queries until
 * then.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import vip.jpark.app.shop.R;
import app.cart.SearchPresenter;
import app.mall.FilterView;

import vip.jpark.app.common.bean.mall.CategoryItemModel;
import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.mall.adapter.ChildClassifyAdapter;
import vip.jpark.app.mall.adapter.MallFilterAdapter;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.bean.MallFilterItem;
import vip.jpark.app.mall.widget.ListDividerDecoration;
import vip.jpark.app.mall.widget.StaggeredSpacingDecoration;

/*****
 * 商城二级页面
 *
 */
public final class MallFilterActivity extends BaseMvpActivity<SearchPresenter> implements FilterView, View.OnClickListener {
    /**
     * Extra key shared by Companion.launch, which stores the CategoryModel under it, and initView,
     * which reads it back.
     */
    private static String classifyKey = "classifyItem";
    public static final Companion Companion = new Companion();
    /**
     * Contents of the subcategory strip; when the category has children, index 0 is a synthetic
     * "全部" entry carrying the parent's goodsClassId.
     */
    private final ArrayList<CategoryItemModel> childList = new ArrayList<>();
    /**
     * Backing list of filterAdapter; an item's selectIndex of -1 means no value is chosen for that
     * property.
     */
    private final ArrayList<MallFilterItem> filterItems = new ArrayList<>();
    private ChildClassifyAdapter childAdapter;
    private MallFilterAdapter filterAdapter;
    private MallListAdapter listAdapter;
    /**
     * Page number to request next; loadGoods sets it to 1 and showFilteredGoods increments it
     * after each non-null result.
     */
    private int pageIndex;
    private Long goodsClassId;
    /**
     * Map from view id to View, filled lazily by findViewCached.
     */
    private HashMap viewCache;
    // 默认排序方式
    private final String sortDefault = "1";
    // 降序
    private final String sortDesc = "3";
    // 升序
    private final String sortAsc = "4";
    /**
     * Always one of the three codes above; sent with every search.
     */
    private String sortType = sortDefault;
    // 是否显示筛选面板
    private boolean filterVisible;
    // 价格区间
    private String minPrice;
    private String maxPrice;
    // 筛选参数集合
    private String filterParams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_filter;
    }

    @Override
    public void bindClicks() {
        ((AppCompatImageView) findViewCached(R.id.backIv)).setOnClickListener(this);
        ((AppCompatImageView) findViewCached(R.id.searchIv)).setOnClickListener(this);
        ((AppCompatTextView) findViewCached(R.id.defaultSortTv)).setOnClickListener(this);
        ((FrameLayout) findViewCached(R.id.priceFl)).setOnClickListener(this);
        ((FrameLayout) findViewCached(R.id.filterFl)).setOnClickListener(this);
        findViewCached(R.id.maskView).setOnClickListener(this);
        ((LinearLayout) findViewCached(R.id.filterLl)).setOnClickListener(this);
        ((AppCompatTextView) findViewCached(R.id.resetTv)).setOnClickListener(this);
        ((AppCompatTextView) findViewCached(R.id.sureTv)).setOnClickListener(this);
    }

    /**
     * Replaces the panel's properties with the presenter's list and clears every selection.
     */
    @Override
    public void showFilters(ArrayList<MallFilterItem> list) {
        filterItems.clear();
        filterItems.addAll(list);
        // Each item starts unselected so readFilterInput emits nothing for it until the user picks
        // a value.
        for (MallFilterItem item : filterItems) {
            item.selectIndex = -1;
        }

        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFilteredGoods(ArrayList<GoodsModel> list) {
        // The dialog and both refresh animations are stopped before the null check, so a null
        // result still ends the spinners; it leaves pageIndex unchanged.
        LoadDialog.dismissLoading(this);
        ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).finishRefresh(0);
        ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).finishLoadMore(0);
        if (list == null) {
            return;
        }
        // Page 1 replaces the data and re-enables load-more; later pages append, and load-more
        // stays on only when exactly 10 items arrived, e.g. 7 items disable it.
        if (pageIndex == 1) {
            listAdapter.setNewData(list);
            ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).setEnableLoadMore(true);
            ((RecyclerView) findViewCached(R.id.recyclerView)).smoothScrollToPosition(0);
        } else {
            listAdapter.addData(list);
            ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).setEnableLoadMore(list.size() == 10);
        }
        // Moves to the following page so the next onLoadMore asks for it.
        pageIndex += 1;
    }

    @Override
    public void initView() {
        setStatusBar(true, "#00ffffff");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Expects the CategoryModel that Companion.launch stored under classifyKey.
        CategoryModel category = bundle.getParcelable(classifyKey);
        goodsClassId = category.goodsClassId;
        ((AppCompatTextView) findViewCached(R.id.titleTv)).setText(category.name);
        ((ConstraintLayout) findViewCached(R.id.titleCl)).setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
        ((RecyclerView) findViewCached(R.id.childRv)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Only categories with children get the "全部" entry; goodsClassId stays the parent id
        // because entry 0 copies it. Filter properties are requested here only in this branch.
        if (category.children != null && !category.children.isEmpty()) {
            CategoryItemModel categoryItemModel = new CategoryItemModel();
            categoryItemModel.name = "全部";
            categoryItemModel.goodsClassId = category.goodsClassId;
            childList.add(categoryItemModel);
            childList.addAll(category.children);
            goodsClassId = childList.get(0).goodsClassId;

            presenter.loadSearchProperties(goodsClassId);
        }
        ((RecyclerView) findViewCached(R.id.childRv)).addItemDecoration(new ListDividerDecoration(this));
        childAdapter = new ChildClassifyAdapter(this, childList);
        ((RecyclerView) findViewCached(R.id.childRv)).setAdapter(childAdapter);
        ((RecyclerView) findViewCached(R.id.recyclerView)).setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ((RecyclerView) findViewCached(R.id.recyclerView)).addItemDecoration(new StaggeredSpacingDecoration(this));
        listAdapter = new MallListAdapter();
        ((RecyclerView) findViewCached(R.id.recyclerView)).setAdapter(listAdapter);
        // Shown by listAdapter whenever the grid has no items.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_empty_layout, null);

        listAdapter.setEmptyView(view);
        // 初始化筛选列表面板
        ((RecyclerView) findViewCached(R.id.filterRv)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewCached(R.id.filterRv)).setFocusable(false);
        filterAdapter = new MallFilterAdapter(filterItems);
        ((RecyclerView) findViewCached(R.id.filterRv)).setAdapter(filterAdapter);
        // Listeners are attached before the first load.
        setupListeners();
        loadGoods();
    }

    private void setupListeners() {
        // Tapping the already-selected child does nothing; otherwise the property filters are
        // cleared, while minPrice and maxPrice are kept. Then properties and page 1 are loaded for
        // the new goodsClassId.
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (childAdapter.getSelectedPosition() == position) {
                    return;
                }

                childAdapter.setSelectedPosition(position);
                childAdapter.notifyDataSetChanged();
                filterItems.clear();
                filterAdapter.notifyDataSetChanged();
                filterParams = "";
                goodsClassId = childList.get(position).goodsClassId;

                presenter.loadSearchProperties(goodsClassId);
                showLoading();
                loadGoods();
            }
        });
        ((SmartRefreshLayout) findViewCached(R.id.refreshLayout)).setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1 through loadGoods.
                loadGoods();
            }

            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Requests the current pageIndex without resetting it, using the same sort and
                // filters as the last query.
                presenter.searchByCondition(pageIndex, goodsClassId, sortType, minPrice, maxPrice, filterParams);
            }
        });
    }

    @Override
    public void showLoading() {
        LoadDialog.show3(this, "加载中...");
    }

    /**
     * Default sort, price, mask and confirm each fall through to loadGoods. The filter button
     * returns when it has just opened the panel, so closing the panel with it reloads. Reset
     * returns without reloading, and unknown ids are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backIv) {
            finish();
        } else if (id == R.id.searchIv) {
            SearchActivity.Launcher.start(this, AppConstants.TYPE_FULL, AppConstants.GOODS_TYPE_MALL);
        } else {
            if (id == R.id.defaultSortTv) {
                // Restores the price arrow and the filter label to their normal look and closes
                // the panel.
                sortType = sortDefault;
                ((AppCompatTextView) findViewCached(R.id.priceTv)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_price_normal, 0);
                ((AppCompatTextView) findViewCached(R.id.filterTv)).setTextColor(ContextCompat.getColor(context, R.color.t_1A1A1A));
                ((AppCompatTextView) findViewCached(R.id.filterTv)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_classify_filter_normal, 0);
                toggleFilter(false);
            } else if (id == R.id.priceFl) {
                // Any sort other than ascending switches to ascending, and ascending switches to
                // descending, e.g. default → asc → desc → asc.
                if (!sortAsc.equals(sortType)) {
                    sortType = sortAsc;
                    ((AppCompatTextView) findViewCached(R.id.priceTv)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_price_asc, 0);
                } else {
                    sortType = sortDesc;
                    ((AppCompatTextView) findViewCached(R.id.priceTv)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_price_desc, 0);
                }
                toggleFilter(false);
            } else if (id == R.id.filterFl) {
                toggleFilter(!filterVisible);
                if (filterVisible) {
                    return;
                }
            } else if (id == R.id.maskView) {
                toggleFilter(false);
            } else if (id == R.id.resetTv) {
                // Clears the price inputs and fields, every selection and filterParams; the panel
                // stays open and nothing is reloaded until it closes.
                minPrice = "";
                ((AppCompatEditText) findViewCached(R.id.minPriceEt)).setText("");
                maxPrice = "";
                ((AppCompatEditText) findViewCached(R.id.maxPriceEt)).setText("");
                for (MallFilterItem item : filterItems) {
                    item.selectIndex = -1;
                }
                filterParams = "";

                filterAdapter.notifyDataSetChanged();
                return;
            } else if (id == R.id.sureTv) {
                toggleFilter(false);
            } else {
                return;
            }
            loadGoods();
        }
    }

    /**
     * Always restarts at page 1; showFilteredGoods then replaces the grid instead of appending.
     */
    private void loadGoods() {
        showLoading();
        pageIndex = 1;

        presenter.searchByCondition(pageIndex, goodsClassId, sortType, minPrice, maxPrice, filterParams);
    }

    /**
     * The mask's visibility (0 = VISIBLE, 8 = GONE) is used as the panel's actual state, so
     * closing reads the inputs only when the panel was shown, and opening animates only when it
     * was gone.
     */
    private void toggleFilter(boolean visible) {
        filterVisible = visible;
        if (!filterVisible) {
            if (findViewCached(R.id.maskView).getVisibility() == 0) {
                hideFilterPanel();
                // The inputs are read right after the exit animation starts, while the panel is
                // still on screen.
                readFilterInput();
            }
        } else if (findViewCached(R.id.maskView).getVisibility() == 8) {
            showFilterPanel();
        }
    }

    /**
     * Builds filterParams as "name:value" pairs joined by ";" for selected items only; e.g. name
     * "A" with nameList ["x","y"] and selectIndex 1, plus an unselected item, gives "A:y". No
     * selections give "".
     */
    private void readFilterInput() {
        // String.valueOf turns the field text into a string, so an empty field gives "".
        minPrice = String.valueOf(((AppCompatEditText) findViewCached(R.id.minPriceEt)).getText());
        maxPrice = String.valueOf(((AppCompatEditText) findViewCached(R.id.maxPriceEt)).getText());
        StringBuilder builder = new StringBuilder();
        for (MallFilterItem mallFilterItem : filterItems) {
            if (mallFilterItem.selectIndex != -1) {
                Object[] args = new Object[]{mallFilterItem.name, mallFilterItem.nameList.get(mallFilterItem.selectIndex)};
                String format = String.format("%s:%s", Arrays.copyOf(args, args.length));
                builder.append(format);
                builder.append(";");
            }
        }
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        filterParams = builder.toString();
    }

    /**
     * The label returns to its normal look at once, but the panel and mask become GONE only when
     * the exit animation ends, so the panel stays visible while it slides out.
     */
    private void hideFilterPanel() {
        ((AppCompatTextView) findViewCached(R.id.filterTv)).setTextColor(ContextCompat.getColor(context, R.color.t_1A1A1A));
        ((AppCompatTextView) findViewCached(R.id.filterTv)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_classify_filter_normal, 0);
        final Animation exitAnim = AnimationUtils.loadAnimation(this, R.anim.translate_mall_filter_exit);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ((LinearLayout) findViewCached(R.id.filterLl)).setVisibility(8);
                findViewCached(R.id.maskView).setVisibility(8);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        ((LinearLayout) findViewCached(R.id.filterLl)).startAnimation(exitAnim);
    }

    /**
     * The label is highlighted, and the mask and panel are made visible before the enter animation
     * starts so the slide is drawn.
     */
    private void showFilterPanel() {
        ((AppCompatTextView) findViewCached(R.id.filterTv)).setTextColor(ContextCompat.getColor(context, R.color.primary));
        ((AppCompatTextView) findViewCached(R.id.filterTv)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_mall_classify_filter_highlight, 0);
        findViewCached(R.id.maskView).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewCached(R.id.filterLl)).setVisibility(View.VISIBLE);
        final Animation enterAnim = AnimationUtils.loadAnimation(this, R.anim.translate_mall_filter_enter);
        ((LinearLayout) findViewCached(R.id.filterLl)).startAnimation(enterAnim);
    }

    /**
     * Looks each id up once with findViewById and returns the cached View after that; a null
     * lookup is not remembered and is retried next time.
     */
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Holds the launch helper and the accessor for the extra key.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Wraps the category in a Bundle under classifyKey and starts the screen from the given
         * context.
         */
        public final void launch(Context context, CategoryModel classify) {
            Intent intentObj = new Intent(context, MallFilterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(getClassifyKey(), classify);
            intentObj.putExtras(bundle);
            context.startActivity(intentObj);
        }

        public final String getClassifyKey() {
            return MallFilterActivity.classifyKey;
        }
    }
}
