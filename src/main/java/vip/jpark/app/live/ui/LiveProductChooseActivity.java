/*
 * Lets the user pick mall products for a live room from a paged two-column grid that can be
 * narrowed by keyword, category and attribute filters. Callers launch it for a result through
 * start, passing any products already chosen and a mode: in mode 1 taps toggle items in
 * selectedGoods and the confirm button finishes, while any other mode returns as soon as one item
 * is tapped. Every page load, keyword search and filter change goes through searchGoods, which
 * feeds the results into the RecyclerContainer's page layout. Results leave by one of three
 * routes: an activity result, a GoodsListEvent on EventBus when opened from search, or a save of
 * the room's product list when isFullUpdate is set. Loading categories from the presenter triggers
 * loadFilterData, which runs a search and fetches the attribute filters.
 */
package vip.jpark.app.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.config.UrlConfig;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.route.RouteNavigator;
import app.drawable.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.feedback.upload.CategoryPresenter;
import app.feedback.upload.CategoryView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.system.bar.NavigationHeightUtil;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.event.GoodsListEvent;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.search.SearchView;
import vip.jpark.app.mall.bean.MallFilterItem;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.live.utils.LiveRoomApi;
import vip.jpark.app.live.widget.filter.FilterToolBar;
import vip.jpark.app.live.widget.filter.SearchParamsListener;

@Route(path = "/live/live_choose_product")
public class LiveProductChooseActivity extends BaseMvpActivity<CategoryPresenter> implements PageCallback<GoodsModel>, CategoryView {

    //是否是从搜索页面跳过来,true 就增加搜索框
    private boolean isFromSearch = false;
    // 0为选择商品模式（单选），1为选择商品模式（多选）
    private int mode = 0;

    /**
     * When true, confirming saves the chosen products to the room given by roomId instead of
     * handing them back to the caller.
     */
    private boolean isFullUpdate = false;
    private String roomId = "";

    private SearchView searchView;
    private View cancelView;
    private FilterToolBar filterToolBar;
    private RecyclerContainer<GoodsModel> recyclerContainer;
    private View headLayout;
    private View searchLayout;
    private ImageView backIv;

    private ImageView searchIv;
    private TextView sureText;

    ArrayList<GoodsModel> selectedGoods = new ArrayList<>();

    private CategoryData categoryData;
    /**
     * Used as the fallback category for the attribute-filter request when the filter bar has none;
     * it stays 0 unless set elsewhere.
     */
    private long classifyId = 0;


    /**
     * The button shows the count in parentheses once anything is selected, so three items give "确定
     * (3)".
     */
    private void updateSureText() {
        if (selectedGoods.isEmpty()) {
            sureText.setText("确定");
        } else {
            sureText.setText(String.format("确定 (%s)", selectedGoods.size()));
        }
    }

    /*
    0为选择商品模式（单选），1为选择商品模式（多选）
     */
    public static void start(Activity from, ArrayList<GoodsModel> goods, int mode, int requestCode) {
        // This variant sends no roomId or full-update flag, so initData falls back to an empty
        // room id and isFullUpdate false.
        Intent sender = new Intent(from, LiveProductChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedProduct", goods);
        bundle.putInt("mode", mode);
        sender.putExtras(bundle);
        from.startActivityForResult(sender, requestCode);
    }

    public static void start(Activity from, ArrayList<GoodsModel> goods, int mode,
        String roomId, boolean isFullUpdate, int requestCode) {
        Intent sender = new Intent(from, LiveProductChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedProduct", goods);
        bundle.putInt("mode", mode);
        bundle.putString("roomId", roomId);
        bundle.putBoolean("isFullUpdateProduct", isFullUpdate);
        sender.putExtras(bundle);
        from.startActivityForResult(sender, requestCode);
    }


    /**
     * Results are appended through the page layout's onDataLoaded; a null body is ignored and
     * leaves the list as it was.
     */
    private void searchGoods(Map<String, Object> params) {
        ApiRequest request = ApiRequest
                .get("jf-example-mall/search/byCondition");
        request.setContext(LiveProductChooseActivity.this.getContext());
        request.setBodyObject(params);
        request.execute(new BaseApiCallback<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> goodsModels) {
                if (goodsModels != null) {
                    recyclerContainer.getPageLayout().onDataLoaded(goodsModels);
                }
            }
        });
    }

    private void initViews() {
        headLayout = findViewById(ViewIds.headCl);
        backIv = findViewById(ViewIds.left_image);
        searchIv = findViewById(ViewIds.searchIv);
        sureText = findViewById(ViewIds.sureTv);
        searchLayout = findViewById(ViewIds.ll_search);
        searchView = findViewById(ViewIds.searchTv);

        cancelView = findViewById(ViewIds.cancel);
        filterToolBar = findViewById(ViewIds.filterToolBar);
    }


    /**
     * Runs a search with the current filters first, then reloads the attribute filters for the
     * current category.
     */
    private void loadFilterData() {
        Map<String, Object> params = filterToolBar.getSearchParams();
        searchGoods(params);

        ApiRequest request = ApiRequest
                .get("jf-example-mall/search/searchProperty");
        request.setContext(LiveProductChooseActivity.this.getContext());
        request.useJsonServer();
        // Uses the filter bar's classifyId when present; otherwise the field's value is sent, 0 by
        // default.
        request.addParam("classifyId", params.getOrDefault("classifyId", classifyId));
        request.execute(new BaseApiCallback<ArrayList<MallFilterItem>>() {
            @Override
            public void onSuccess(ArrayList<MallFilterItem> data) {
                if (data != null) {
                    filterToolBar.setAttributeFilterData(data);
                }
            }
        });

    }


    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mode = bundle.getInt("mode", 0);
            // A search screen opens this activity with these extra keys to show the search bar and
            // prefill the keyword.
            isFromSearch = bundle.getBoolean("ISFROMSEARCH", false);
            isFullUpdate = bundle.getBoolean("isFullUpdateProduct", false);
            roomId = bundle.getString("roomId", "");
            String keyword = bundle.getString("KEYWORD");
            searchView.setTextWithFocus(keyword, false);
            filterToolBar.setKeyWord(keyword);
            filterToolBar.setFromSearch(isFromSearch);
            ArrayList selected = bundle.getParcelableArrayList("selectedProduct");
            if (selected != null) {
                // Pre-selected goods are restored so they render as selected and the confirm count
                // starts at their number.
                selectedGoods.addAll(selected);
                updateSureText();
            }
        }

        // Only one of the header and the search bar is visible, and the visible one gets the
        // status bar margin.
        if (!isFromSearch) {
            headLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            ScreenUtils2.addStatusBarMargin(activity, headLayout);
        } else {
            setupStatusBar();
            headLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            ScreenUtils2.addStatusBarMargin(activity, searchLayout);
        }
        sureText.setVisibility(View.VISIBLE);
        loadingView.dismiss();
        // Loads page one at once; categories load alongside and trigger a filtered search when
        // they arrive in showCategory.
        recyclerContainer.getPageLayout().reloadFirstPage();
        mPresenter.loadCategories();
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_product;
    }

    @Override
    public void initListener() {
        backIv.setOnClickListener((v) -> {
            finish();
        });
        cancelView.setOnClickListener((v) -> {
            finish();
        });
        // Opens the mall search with the current selection and mode, so a selection made there can
        // come back through GoodsListEvent.
        searchIv.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedProduct", selectedGoods);
            bundle.putString("search_type", "full");
            bundle.putInt("mode", mode);
            bundle.putBoolean("IS_FROM_LIVE_MODULE", true);
            RouteNavigator.openWithBundle("/module_mall/search", bundle);
        });

        // Blank keywords are rejected with a toast and no request; otherwise the keyword joins the
        // filter params and the search runs without a page number.
        searchView.setOnClickSearch(keyword -> {
            if (!TextUtils.isEmpty(keyword)) {
                filterToolBar.setKeyWord(keyword);
                searchGoods(filterToolBar.getSearchParams());
            } else {
                ToastUtils.show("搜索内容不能为空");
            }
        });
        sureText.setOnClickListener((v) -> {
            if (selectedGoods.isEmpty()) {
                ToastUtils.show("请选择商品");
                return;
            }
            // Product ids sent to the room are the shopId of each chosen item, turned into
            // strings; ProductChooseCallback receives the save result.
            if (isFullUpdate) {
                List<String> productIds = new ArrayList<>();
                for (GoodsModel goodsModel : selectedGoods) {
                    productIds.add("" + goodsModel.shopId);
                }
                LiveRoomApi.saveLiveRoomProducts(this, roomId, productIds, new ProductChooseCallback(this));
            } else {
                returnSelected();
            }


        });


        filterToolBar.setParamsFilterListener(new SearchParamsListener() {
            @Override
            public void onParamsChanged(Map<String, Object> params) {
                // Null params mean the filters were reset, so paging restarts at page 1 instead of
                // running a direct search.
                if (params == null) {
                    loadPage(1);
                } else {
                    searchGoods(params);
                }
            }

            @Override
            public void onFilterCleared() {
                loadFilterData();
            }
        });
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.item_choose_list_view;
    }

    @Override
    public BaseQuickAdapter getAdapter2() {
        return PageCallbacks.createAdapter(this);
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsModel item) {
        com.bumptech.glide.Glide.with(this).asBitmap().load(item.masterPicUrl).into((ImageView) holder.getView(ViewIds.image));
        holder.setText(ViewIds.goodsName, item.goodsName);
        holder.setText(ViewIds.price, String.format("¥%s", item.labelPrice));
        holder.addOnClickListener(ViewIds.ll_select);
        // Whether an item shows as selected depends on GoodsModel equality with an entry in
        // selectedGoods.
        if (selectedGoods.contains(item)) {
            holder.setImageResource(ViewIds.iv_select, DrawableIds.live_product_select);
            holder.setTextColor(ViewIds.tv_select, Color.parseColor("#FF6B00"));
            holder.setText(ViewIds.tv_select, "已选");
        } else {
            holder.setImageResource(ViewIds.iv_select, DrawableIds.live_product_unselect);
            holder.setTextColor(ViewIds.tv_select, Color.parseColor("#999696"));
            holder.setText(ViewIds.tv_select, "选择");
        }
        // setGone with true shows the view, so the sold-out badge appears only when stock is
        // exactly 0.
        if (item.stockNum != 0) {
            holder.setGone(ViewIds.soldOutIv, false);
        } else {
            holder.setGone(ViewIds.soldOutIv, true);
        }


        ImageView listActivityTitle = holder.getView(ViewIds.labelActivity);
        // The spike label wins over the group label when an item is both.
        if (item.isSpike()) {
            listActivityTitle.setVisibility(View.VISIBLE);
            listActivityTitle.setImageResource(DrawableIds.good_list_spike);
        } else if (item.isGroup()) {
            listActivityTitle.setVisibility(View.VISIBLE);
            listActivityTitle.setImageResource(DrawableIds.good_list_group);
        } else {
            listActivityTitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemChildClick(GoodsModel o, View view, BaseQuickAdapter adapter, int position) {
        if (view.getId() == ViewIds.ll_select) {
            // Sold-out items cannot be selected in either mode.
            if (o.stockNum == 0) {
                ToastUtils.show("售罄商品不能选择");
            } else {
                if (mode == 1) {
                    // remove returns false when the item was not selected, so the same tap adds
                    // it; one tap toggles.
                    if (!selectedGoods.remove(o)) {
                        selectedGoods.add(o);
                    }
                    // Only the tapped row is redrawn, which is enough because selection only
                    // changes that item's look.
                    updateSureText();
                    adapter.notifyItemChanged(position);
                } else {
                    // Single mode adds to whatever was passed in at launch and returns at once,
                    // without a confirm step.
                    selectedGoods.add(o);
                    returnSelected();
                }
            }
        }
    }

    @Override
    public void showCategory(CategoryData data) {
        this.categoryData = data;
        // Filters and the search depend on category data, so they are loaded only after the
        // presenter returns it.
        loadFilterData();

        filterToolBar.setCategoryData(categoryData);
    }

    @Override
    public void onItemClick2(GoodsModel o, View view, BaseQuickAdapter adapter, int position) {
        Bundle bundle = new Bundle();
        // The web product page gets the product id, the status bar height in dp for its own
        // layout, and the user's token as query parameters.
        bundle.putString("flag_url", UrlConfig.getWebUrl()
                + "example-uniapp/#/pages/goods/detail?mode=comeLive&id=" + o.shopId
                + "&height=" + DensityUtils.px2dp(NavigationHeightUtil.getStatusBarHeight(activity))
                + "&token=" + UserCache.getInstance().getToken());
        RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAfterSearchSelect(GoodsListEvent event) {
        finish();
    }

    @Override
    public void initView() {
        initViews();

        recyclerContainer = new RecyclerContainer<>(activity, this);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the empty view spans the whole row
                if (recyclerContainer.getPageLayout().getAdapter().getItemViewType(position)
                        == 1365) {
                    // That view type fills both columns; all other items take one of the two.
                    return layoutManager.getSpanCount();
                }

                return 1;
            }
        });
        recyclerContainer.getPageLayout().getRecyclerView().setLayoutManager(layoutManager);
        recyclerContainer.getPageLayout().getRecyclerView()
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every cell gets 10 px above and below, so vertically adjacent rows end
                        // up 20 px apart.
                        outRect.top = 10;
                        outRect.bottom = 10;
                        // With every item one span wide, even positions are in the left column:
                        // position 4 gets 20 px on the left and 10 px on the right, so outer edges
                        // and the gap between columns are all 20 px.
                        if (parent.getChildLayoutPosition(view) % 2 == 0) {
                            outRect.left = 20;
                            outRect.right = 10;
                        } else {
                            outRect.left = 10;
                            outRect.right = 20;
                        }
                    }
                });
    }

    @Override
    public void loadPage(int pageNum) {
        Logger.logDebug("pageInde:" + pageNum + "  mGoodsClassId:" + classifyId);
        Map<String, Object> searchParams = filterToolBar.getSearchParams();
        // The page number is added to the filter bar's current params, so paging keeps the active
        // keyword and filters.
        searchParams.put("pageNum", pageNum);
        searchGoods(searchParams);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public void returnSelected() {
        // When opened from search there is no waiting caller for a result, so the selection goes
        // out as an event, and the subscription above closes this screen too.
        if (isFromSearch) {
            GoodsListEvent model = new GoodsListEvent();
            model.goodsList = selectedGoods;
            EventBusUtils.post(model);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The whole list goes back, including items passed in at launch, under the same key
            // used to send them.
            bundle.putSerializable("selectedProduct", selectedGoods);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


}
