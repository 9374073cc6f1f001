/*
 * A toolbar of sort and filter tabs (hot, price, category and attribute filter) that builds search
 * parameters and reports them to a SearchParamsListener. Each constructor inflates the layout,
 * reads the two tab colors, finds the views, creates the category and attribute panels below the
 * bar, and then binds the clicks. A tab counts as selected when its text has the selected color,
 * and tapping one tab resets the other tabs' indicators and hides any open panel. The parameter
 * map comes from getSearchParams, which reads the category id, keyword, price range and attribute
 * string set by the panels and setters. Some branches pass null instead when no category is chosen
 * and the bar was not opened from search.
 */
package vip.jpark.app.live.widget.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res2.ColorIds;
import app.drawable.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.widget.search.SearchView;
import vip.jpark.app.mall.bean.MallFilterItem;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.live.utils.SortArrowAnimator;

/**
 * 常用筛选
 */
public class FilterToolBar extends ConstraintLayout implements View.OnClickListener {


    TextView sortTextView;

    View hotFl;
    View priceFl;
    View classifyFl;

    ImageView classifyIv;
    ImageView hotIv;
    ImageView priceIv;

    TextView classifyTv;
    TextView hotTv;
    TextView priceTv;

    /**
     * Inputs to getSearchParams: keyword comes from setKeyWord, the price range from the attribute
     * panel's confirm, and attributeParams from the selections in its list.
     */
    private String keyword;
    /**
     * Last sort code chosen by a tab, kept as a string and compared with equals.
     */
    private String sortType;
    private String minPrice;
    private String maxPrice;
    private String attributeParams;

    private View filterActionView;
    private ImageView filterIcon;
    private AttributeFilterView attributeFilterView;
    private CategoryFilterView categoryFilterView;

    private SearchParamsListener paramsListener;
    private CategoryData categoryData;


    private boolean fromSearch = false;
    private int selectedColor = 0;
    private int unselectedColor = 0;
    /**
     * Flipped on each price tap and set back to false when the price tab is reset.
     */
    private boolean priceAscending = false;
    /**
     * 0 means no category. hasClassifyId requires a value above 0, while getSearchParams adds any
     * value other than 0.
     */
    private long classifyId = 0;

    public FilterToolBar(Context context) {
        super(context);
        initColors();
    }

    public FilterToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public FilterToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
    }

    /**
     * The text color is the only selection state for the tabs, so any code that recolors a tab
     * changes what this reports.
     */
    private boolean isColorSelected(TextView textView) {
        return textView.getCurrentTextColor() == selectedColor;
    }

    private void initViews() {
        sortTextView = findViewById(ViewIds.tv_category_sort);

        hotFl = findViewById(ViewIds.hotFl);
        priceFl = findViewById(ViewIds.priceFl);
        filterActionView = findViewById(ViewIds.ll_filter_action);
        filterIcon = findViewById(ViewIds.iv_filter);

        //商品筛选的入口
        View filter = findViewById(ViewIds.filterLl);

        //商品分类列表rv布局入口
        classifyFl = findViewById(ViewIds.classifyFl);

        //筛选框容器
        View end = findViewById(ViewIds.ll_end);

        //默认首页的商品分类icon
        View icon = findViewById(ViewIds.left_image);
        classifyIv = findViewById(ViewIds.classifyIv);
        hotIv = findViewById(ViewIds.hotIv);
        priceIv = findViewById(ViewIds.priceIv);


        classifyTv = findViewById(ViewIds.classifyTv);
        hotTv = findViewById(ViewIds.hotTv);
        priceTv = findViewById(ViewIds.priceTv);



        //搜索框+清除按钮
        View ll_search = findViewById(ViewIds.ll_search);
        SearchView searchTv = findViewById(ViewIds.searchTv);
        View cancel = findViewById(ViewIds.cancel);


        //筛选框子项
        RecyclerView filterRv = findViewById(ViewIds.filterRv);

        // The null checks keep a single instance of each panel even if initViews runs more than
        // once.
        if (categoryFilterView == null) {
            categoryFilterView = new CategoryFilterView(getContext());
            addFilterView(categoryFilterView);
            categoryFilterView.setCategoryFilterListener(new CategoryFilterListener() {
                @Override
                public void onCategoryHidden() {
                    // Clears the category tab's indicator as soon as its panel starts hiding.
                    SortArrowAnimator.updateSortIndicator(classifyTv, classifyIv, false);

                }
            });
            categoryFilterView.setS(new CategoryFilterView.ClassifySelectListener() {
                @Override
                public void onClassifySelected(long classifyId) {
                    // The chosen id is stored first, so the map built below includes it.
                    // onFilterCleared is sent before onParamsChanged.
                    FilterToolBar.this.classifyId = classifyId;
                    if (paramsListener != null) {
                        paramsListener.onFilterCleared();
                    }
                    if (paramsListener != null) {
                        paramsListener.onParamsChanged(getSearchParams());
                    }
                }
            });
        }

        if (attributeFilterView == null) {
            attributeFilterView = new AttributeFilterView(getContext());
            addFilterView(attributeFilterView);
            attributeFilterView.setAttributeFilterListener(new AttributeFilterListener() {
                @Override
                public void onPriceConfirmed(String min, String max) {
                    minPrice = min;
                    maxPrice = max;
                    //未选择分类且不是从搜索进入
                    if (!hasClassifyId() && !fromSearch) {
                        sortType = "7";
                        if (paramsListener != null) {
                            paramsListener.onParamsChanged(null);
                        }
                        classifyFl.setVisibility(VISIBLE);
                        //已选择分类或从搜索进入
                    } else {
                        // Builds "name:value" pairs, joined by semicolons, from items whose
                        // selectIndex is not -1. Example: Color with selectIndex 1 over [red,
                        // blue] and Size at index 0 of [M] give "Color:blue;Size:M".
                        StringBuilder propertyBuilder = new StringBuilder();
                        List<MallFilterItem> list = attributeFilterView.getFilterList();
                        for (MallFilterItem item : list) {
                            int selectedIndex = item.selectIndex;
                            if (selectedIndex != -1) {
                                String propertyString = String.format("%s:%s", item.name, item.nameList.get(selectedIndex));
                                propertyBuilder.append(propertyString).append(";");
                            }
                        }
                        // Drops the trailing semicolon; with no selections the string stays empty
                        // and getSearchParams leaves out "property".
                        if (propertyBuilder.length() > 0) {
                            propertyBuilder.delete(propertyBuilder.length() - 1, propertyBuilder.length());
                        }
                        attributeParams = propertyBuilder.toString();
                        if (paramsListener != null) {
                            paramsListener.onParamsChanged(getSearchParams());
                        }
                        // Once a category or search is in effect, the category tab is hidden.
                        classifyFl.setVisibility(GONE);
                    }

                }

                @Override
                public void onFilterDismissed() {
                    // Undoes the highlight set when the filter tab opened the panel.
                    filterIcon.setSelected(false);
                    sortTextView.setTextColor(unselectedColor);
                }
            });

        }

    }

    private void addFilterView(View view) {
        // Full width and 0 height, with the top constrained below ll_end and the bottom to the
        // parent (id 0 is the parent), so the panel fills the space under the bar.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams.bottomToBottom = 0;
        layoutParams.topToBottom = ViewIds.ll_end;
        addView(view, layoutParams);
    }


    /**
     * Clears only the stored price range; the keyword is kept.
     */
    private void clearKeywordAndPrice() {
        minPrice = "";
        maxPrice = "";
    }

    private void initColors() {
        // Inflation must come before initViews, which looks up the inflated children; the
        // background is then made transparent.
        LayoutInflater.from(getContext()).inflate(LayoutIds.live_filter_tool_bar, this, true);
        setBackgroundColor(0);

        selectedColor = getContext().getResources().getColor(ColorIds.primary);
        unselectedColor = getContext().getResources().getColor(ColorIds.primary_text_color_black);
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        hotFl.setOnClickListener(this);
        priceFl.setOnClickListener(this);
        classifyFl.setOnClickListener(this);
        filterActionView.setOnClickListener(this);
    }


    /**
     * Ids of 0 or below count as no category.
     */
    private boolean hasClassifyId() {
        return classifyId > 0;
    }

    private void hideAttributeFilter() {
        if (attributeFilterView.isShowing()) {
            attributeFilterView.hidePanel();
        }
    }

    /**
     * The category tab's color stands in for whether its panel is open.
     */
    private void hideCategoryIfSelected() {
        if (isColorSelected(classifyTv)) {
            categoryFilterView.hidePanel();
        }
    }

    private void resetHotSelection() {
        if (isColorSelected(hotTv)) {
            SortArrowAnimator.updateSortIndicator(hotTv, hotIv, false);
        }
    }

    private void resetPriceSort() {
        if (isColorSelected(priceTv)) {
            priceIv.setImageResource(DrawableIds.ic_price_normal);
            priceTv.setTextColor(unselectedColor);
            priceAscending = false;
        }
    }


    /**
     * Always sets page 1, size 20 and sort "1"; callers may overwrite "sort". The price pair is
     * added only when both ends are non-empty. Example: id 12, empty keyword, min "10" and max ""
     * give {pageNum=1, pageSize=20, classifyId=12, sort=1}.
     */
    public Map<String, Object> getSearchParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", new Integer(1));
        params.put("pageSize", new Integer(20));
        if (classifyId != 0) {
            params.put("classifyId", (Object) Long.valueOf(classifyId));
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            params.put("minPrice", minPrice);
            params.put("maxPrice", maxPrice);
        }

        if (!TextUtils.isEmpty(attributeParams)) {
            params.put("property", attributeParams);
        }
        params.put("sort", "1");
        return params;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The code used when a toggle is not on its primary value.
        String sortValue = "4";

        if (id == ViewIds.hotFl) {
            // The price range is cleared first, so the map built in this branch has no price.
            clearKeywordAndPrice();

            if (!hasClassifyId() && !fromSearch) {
                // Toggles between "3" and "4": "3" becomes "4", and anything else becomes "3". The
                // listener receives null.
                sortType = !"3".equals(sortType) ? "3" : sortValue;
                if (paramsListener != null) {
                    paramsListener.onParamsChanged(null);
                }
            } else {
                Map<String, Object> params = getSearchParams();
                // Toggles between "2" and "1": "2" becomes "1", and anything else becomes "2". It
                // overwrites the default "sort" in the map.
                sortType = "2".equals(sortType) ? "1" : "2";
                params.put("sort", sortType);
                if (paramsListener != null) {
                    paramsListener.onParamsChanged(params);
                }
            }
            // The hot indicator is flipped based on its current color before the other tabs are
            // reset.
            SortArrowAnimator.updateSortIndicator(hotTv, hotIv, !isColorSelected(hotTv));
            hideAttributeFilter();
            hideCategoryIfSelected();
            resetPriceSort();
        } else if (id == ViewIds.priceFl) {
            priceTv.setTextColor(selectedColor);
            // The first tap after setup or a reset sets ascending and sends sort "3"; the next tap
            // sends "4".
            priceAscending = !priceAscending;
            priceIv.setImageResource(priceAscending ? DrawableIds.ic_price_asc : DrawableIds.ic_price_desc);
            resetHotSelection();
            hideCategoryIfSelected();
            hideAttributeFilter();
            // Prices are cleared before the map is built, so price sorting never carries a range.
            clearKeywordAndPrice();

            Map<String, Object> params;
            if (!hasClassifyId() && !fromSearch) {
                params = getSearchParams();
                sortType = priceAscending ? "3" : sortValue;
                params.put("sort", sortType);
                if (paramsListener == null) {
                    return;
                }
            } else {
                params = getSearchParams();
                sortType = priceAscending ? "3" : sortValue;
                params.put("sort", sortType);

                if (paramsListener == null) {
                    return;
                }
            }
            // Reached only when a listener is set, because both branches return early otherwise.
            paramsListener.onParamsChanged(params);
        } else if (id == ViewIds.classifyFl) {
            // The category tab does nothing until setCategoryData has supplied data.
            if (categoryData == null) {
                return;
            }
            if (categoryFilterView.isShowing()) {
                categoryFilterView.hidePanel();
            } else {
                categoryFilterView.show();
                SortArrowAnimator.updateSortIndicator(classifyTv, classifyIv, true);
                resetHotSelection();
                resetPriceSort();
                hideAttributeFilter();
            }

        } else if (id == ViewIds.ll_filter_action) {
            // Toggles the attribute panel. Opening it highlights the filter icon and text, and the
            // panel's dismiss callback clears them.
            if (attributeFilterView.isShowing()) {
                attributeFilterView.hidePanel();
            } else {
                filterIcon.setSelected(true);
                sortTextView.setTextColor(selectedColor);
                attributeFilterView.show();
            }
            // The other tabs are reset whether the panel opened or closed.
            resetHotSelection();
            resetPriceSort();
            hideCategoryIfSelected();
        }
    }


    public void setAttributeFilterData(List<MallFilterItem> data) {
        attributeFilterView.setAttributes(data);
    }

    /**
     * data must be non-null, since data.classifyList is read directly; this also rebuilds the
     * category panel's lists.
     */
    public void setCategoryData(CategoryData data) {
        categoryData = data;
        categoryFilterView.setClassifyList(data.classifyList);
    }

    public void setFromSearch(boolean isFromSearch) {
        fromSearch = isFromSearch;
        // Only true hides the category tab; passing false does not show it again.
        if (fromSearch) {
            classifyFl.setVisibility(GONE);
        }
    }

    public void setGoodsClassId(long classId) {
        classifyId = classId;
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    public void setParamsFilterListener(SearchParamsListener listener) {
        this.paramsListener = listener;
    }
}
