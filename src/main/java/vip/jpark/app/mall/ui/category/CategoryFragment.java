/*
 * A two-pane category browser. On the left is a menu of top-level categories. On the right are a
 * title, an optional banner image and a three-column grid of the selected category's children.
 * initView binds the views, builds both adapters and only then asks the presenter for data. The
 * result comes back through showCategories, which selects the first category; menu clicks later
 * re-select by position against the shared classifyList. Header icons lead to search or to
 * customer service, and customer service needs a login.
 */
package vip.jpark.app.mall.ui.category;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.route.RouteNavigator;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.adapter.CategoryAdapter;
import vip.jpark.app.mall.adapter.MenuAdapter;
import vip.jpark.app.mall.ui.category.classify.CategoryPresenter;
import vip.jpark.app.mall.ui.category.classify.CategoryView;

public class CategoryFragment extends BaseMvpFragment<CategoryPresenter> implements CategoryView {

    /**
     * getInstance looks up an existing instance in the fragment manager by this tag.
     */
    public static final String TAG = CategoryFragment.class.getSimpleName();

    FrameLayout titleLayout;
    View menuTop;
    RecyclerView menuList;
    RecyclerView homeList;
    ImageView categoryImage;
    TextView categoryTitleTv;
    View csView;
    View menuBgView;
    AppCompatImageView backView;

    MenuAdapter menuAdapter;
    CategoryAdapter homeAdapter;
    /**
     * Starts as an empty list handed to MenuAdapter, and showCategories later replaces it with the
     * loaded list. The menu click handler indexes into this field, so its positions must line up
     * with the rows the menu adapter shows.
     */
    ArrayList<CategoryModel> classifyList;

    /**
     * Must run before setupLists, because the adapters and listeners set up there use these
     * fields.
     */
    private void bindViews() {
        titleLayout = (FrameLayout) findView(ResourceIds.titleFl);
        findView(ResourceIds.titleLl);
        menuTop = findView(ResourceIds.menuTop);
        menuList = (RecyclerView) findView(ResourceIds.lv_menu);
        homeList = (RecyclerView) findView(ResourceIds.lv_home);
        categoryImage = (ImageView) findView(ResourceIds.image);
        categoryTitleTv = (TextView) findView(ResourceIds.categoryTitle);
        csView = findView(ResourceIds.csIv);
        menuBgView = findView(ResourceIds.v_menu_bg);
        backView = (AppCompatImageView) findView(ResourceIds.backIv);
    }

    /**
     * Returns the instance already registered under TAG in the given manager, or a new one that is
     * not yet added; the caller has to add it in a transaction.
     */
    public static CategoryFragment getInstance(FragmentManager fragmentManager) {
        CategoryFragment startFragment = (CategoryFragment) fragmentManager.findFragmentByTag(TAG);
        if (startFragment == null) {
            startFragment = new CategoryFragment();
        }
        return startFragment;
    }

    private void setupLists() {
        // Three columns of sub-categories. A click opens CategoryListActivity with the model's
        // name and goodsClassId and the full search type.
        homeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        homeAdapter = new CategoryAdapter();
        homeList.setAdapter(homeAdapter);
        homeAdapter.setOnCategoryClickListener(model -> CategoryListActivity.start(getContext(), model.name, model.goodsClassId, AppConstants.typeFull));

        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuList.setHasFixedSize(true);
        classifyList = new ArrayList<>();
        menuAdapter = new MenuAdapter(classifyList);
        // Selecting a position reshapes the panel edges. With 5 categories, tapping 0 gives
        // menuTop the rounded drawable and menuBgView plain white. Tapping 4 (size - 1) gives
        // menuTop plain white and menuBgView its rounded drawable. Tapping 1 to 3 makes both plain
        // white.
        menuAdapter.setOnMenuClickListener((model,position)  -> {
            if (position == 0) {
                menuTop.setBackground(context.getResources().getDrawable(app.resource.ResourceIds.shape_white_radius_0080));
            } else {
                menuTop.setBackgroundColor(Color.WHITE);
            }
            menuAdapter.setSelectedPosition(position);
            // A full refresh redraws both the old and the new selected rows.
            menuAdapter.notifyDataSetChanged();
            homeAdapter.setCategories(classifyList.get(position).children);
            categoryTitleTv.setText(classifyList.get(position).name);
            // The banner appears only when classPagePicUrl is non-empty; otherwise it is GONE, so
            // it takes no space.
            if (StringUtils.isNotEmpty(classifyList.get(position).classPagePicUrl)) {
                categoryImage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadAppImage(getContext(), classifyList.get(position).classPagePicUrl, categoryImage);
            } else {
                categoryImage.setVisibility(View.GONE);
            }
            if (position == classifyList.size() - 1) {
                menuBgView.setBackground(ContextCompat.getDrawable(context, app.resource.ResourceIds.shape_white_radius_0800));
            } else {
                menuBgView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.white));
            }
        });
        menuList.setAdapter(menuAdapter);
        // The long press on the customer-service icon is consumed by returning true and does
        // nothing else; the short click is wired in bindClickListeners.
        csView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
            }
        });

    }

    @Override
    public void showLoading() {
        // Showing the loading state here means asking the presenter to load the categories again.
        presenter.loadCategories();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_category;
    }

    @Override
    public void bindClickListeners() {
        findView(ResourceIds.searchIv).setOnClickListener(view -> {
            goSearch();
        });
        findView(ResourceIds.csIv).setOnClickListener(view -> {
            openCustomerService();
        });
    }

    /**
     *
     * 进入搜索
     *
     */
    public void goSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("search_type", AppConstants.typeFull);
        // The search screen gets the full search type and an empty goods type.
        bundle.putString("goods_type", "");
        RouteNavigator.openWithBundle("/module_mall/search", bundle);
    }
    /**
    *
     * 客服
     *
    */
    public void openCustomerService() {
        // Customer service opens only for a logged-in user; anyone else is sent to the login
        // screen.
        if (UserCache.getInstance().isLoggedIn()) {
            CustomerServiceHelper.openCustomerService(getContext());
        } else {
            RouteNavigator.openLogin();
        }
    }

    @Override
    public void showCategories(CategoryData data) {
        // A null result shows the error page and returns early, leaving the lists as they were.
        if (data == null) {
            showErrorPage();
            return;
        }
        // An empty list leaves the menu, grid and header unchanged, yet the content page is still
        // shown below.
        if (data.classifyList.size() > 0) {
            // Selects the first category the same way the click handler does for position 0, but
            // leaves the menuTop and menuBgView backgrounds untouched.
            classifyList = data.classifyList;
            menuAdapter.setCategories(classifyList);
            homeAdapter.setCategories(data.classifyList.get(0).children);
            categoryTitleTv.setText(data.classifyList.get(0).name);
            if (StringUtils.isNotEmpty(data.classifyList.get(0).classPagePicUrl)) {
                categoryImage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadAppImage(getContext(), data.classifyList.get(0).classPagePicUrl, categoryImage);
            } else {
                categoryImage.setVisibility(View.GONE);
            }
        }
        showContentPage();
    }

    @Override
    protected boolean isTitleVisible() {
        return true;
    }

    @Override
    public void initView() {
        bindViews();
        // Pushes the title bar below the status bar.
        ScreenUtils2.addStatusBarMargin(context, titleLayout);
        setupLists();
        // The request is made only after setupLists, because showCategories writes into the
        // adapters created there.
        presenter.loadCategories();
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    public void showError() {
        // Presenter errors show the same error page as a null result.
        showErrorPage();
    }

}
