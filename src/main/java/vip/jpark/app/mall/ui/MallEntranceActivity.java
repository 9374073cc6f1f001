/*
 * Shows a mall home screen as a two-column staggered list of goods under three header views:
 * categories and banners, labels, and a "guess" header with its own refresh button. initView finds
 * the views, sets spacing, adds the headers and refresh listeners, then asks the presenter for the
 * index, the classify list and the first page of goods. The HomeView methods below then fill the
 * headers and the list. The shared page counter drives paging, and a ring animation runs between
 * onStart and onStop.
 */
package vip.jpark.app.mall.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.base.lib.res.DimenRes;
import app.res.id.ResourceIds;
import app.resource.LayoutIds;
import app.mall.HomeView;
import app.cart.HomePresenter;

import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.widget.CircleRing;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.bean.CattleGoodsItem;
import vip.jpark.app.mall.bean.MallLabelItem;
import vip.jpark.app.mall.widget.MallRecommendHeader;

/**
 * 商城首页
 */
@Route(path = "/module_mall/mall_entrance")
public final class MallEntranceActivity extends BaseMvpActivity<HomePresenter> implements HomeView {

    ConstraintLayout titleLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View backView;
    View searchView;
    CircleRing circleRing;

    private MallHeaderHolder categoryHeader;

    private MallRecommendHeader labelHeader;

    private MallListAdapter mallListAdapter;

    /**
     * Next goods page to request. Pull-to-refresh and the guess header reset it to 1, and
     * showHotGoods raises it only when data arrives, so a null result makes the next load ask for
     * the same page again.
     */
    private int page = 1;

    /**
     * Must run before setupRefresh and the title padding in initView, because both use these
     * fields.
     */
    private void findViews(){
        titleLayout = (ConstraintLayout)findViewById(ResourceIds.titleCl);
        refreshLayout =  (SmartRefreshLayout)findViewById(ResourceIds.refreshLayout);
        recyclerView =(RecyclerView)findViewById(ResourceIds.recyclerView);
        backView = findViewById(ResourceIds.backIv);
        searchView = findViewById(ResourceIds.searchIv);
    }

    private void setupRefresh(){
        // Setting page to 1 first makes showHotGoods replace the list instead of appending to it.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) layout -> {
            page = 1;
            presenter.loadSpotMallIndex();
            presenter.loadRandomGoods(page);
        });
        // Requests the current page, which showHotGoods has already moved past the last page
        // shown.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> presenter.loadRandomGoods(page));
    }

    @Override
    public void onRetry() {
        // Reloads only the classify list; showCategory then calls showContentView, which replaces
        // the error view set by onLoadError.
        presenter.loadClassifyList();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_mall_entrance;
    }

    @Override
    public void bindClickListeners() {
        backView.setOnClickListener(v->this.finish());
        searchView.setOnClickListener(v->SearchActivity.Launcher.start(this, AppConstants.typeFull, AppConstants.typeOne));
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }


    @Override
    public void showCategoryAndLabels(List<CattleGoodsItem> categories, List<MallLabelItem> labels) {
        labelHeader.setData(categories,labels);
    }

    @Override
    public void showCategory(CategoryData categoryData) {
        showContentView();
        categoryHeader.setCategories(categoryData);
    }

    @Override
    public void initView() {
        findViews();
        setImmersiveStatusBar(true);

        circleRing = (CircleRing)findViewById(ResourceIds.circleRing);

        // Top padding equal to the status bar height keeps the title below the status bar, which
        // the immersive mode above draws over.
        titleLayout.setPadding(0, ScreenUtils2.getStatusBarHeight(this),0,0);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int lspace = (int) context.getResources().getDimension(DimenRes.app_dp_15);//外侧边距
                int rspace = (int) context.getResources().getDimension(DimenRes.app_dp_8);//下边距
                int space = (int) context.getResources().getDimension(DimenRes.app_dp_4);//左右间隔
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // 当前所在列,从0开始
                int spanSizeLookup = params.getSpanIndex();
                int position = parent.getChildAdapterPosition(view);
                // Adapter position 0 is the first header and gets no offset. An item in column 0
                // gets 15dp on the outer left, 4dp toward the middle and 8dp below. An item in
                // column 1 mirrors that, so its rect is (4dp, 0, 15dp, 8dp).
                if (spanSizeLookup%2==0 && position!=0) {
                    //左边
                    outRect.set(lspace, 0, space, rspace);
                }else if(position!=0){
                    //右边
                    outRect.set(space, 0, lspace, rspace);
                }
            }
        });

        categoryHeader = new MallHeaderHolder(this);
        labelHeader = new MallRecommendHeader(this);
        // Inflated without a parent because the adapter attaches it as a header.
        View guessHeader = LayoutInflater.from(this).inflate(LayoutIds.listheader_mall_guess,null,false);

        guessHeader.findViewById(ResourceIds.refreshTv).setOnClickListener(view->{
            page = 1;
            presenter.loadRandomGoods(page);
        });

        mallListAdapter = new MallListAdapter();
        recyclerView.setAdapter(mallListAdapter);
        // Clears the headers first so the three below sit at the top in this order: category,
        // label, guess.
        mallListAdapter.removeAllHeaderView();
        mallListAdapter.addHeaderView(categoryHeader.getHeaderView());
        mallListAdapter.addHeaderView(labelHeader.getHeaderView());
        mallListAdapter.addHeaderView(guessHeader);

        setupRefresh();

        // The first screen starts these three loads together; each result arrives through its own
        // callback.
        presenter.loadSpotMallIndex();
        presenter.loadClassifyList();
        presenter.loadRandomGoods(page);
    }

    @Override
    public void showHotGoods(List<GoodsModel> goodsModels) {
        // Stops both the refresh and the load-more indicators at once, whatever the result.
        refreshLayout.finishLoadMore(0);
        refreshLayout.finishRefresh(0);
        if(goodsModels!= null){
            // Page 1 replaces the list and turns load-more back on. Later pages append and keep
            // load-more on only for a full batch of 20: 20 items allow another load, 13 stop it.
            if(page == 1){
                mallListAdapter.setNewData(goodsModels);
                refreshLayout.setEnableLoadMore(true);
            }else{
                mallListAdapter.addData(goodsModels);
                refreshLayout.setEnableLoadMore(goodsModels.size()==20);
            }
            page++;
        }
    }

    @Override
    public void onLoadError() {
        showErrorView();
    }

    @Override
    public void showBanners(List<BannerItem> adItems) {
        categoryHeader.setBanners(adItems);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets both header helpers release what they hold once the activity is destroyed.
        categoryHeader.clearContext();
        labelHeader.release();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Sets the ring color each time before showing it; onStop hides it again.
        circleRing.setRingBeforeColor(Color.parseColor("#F44C41"));
        circleRing.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        circleRing.hide();
    }
}
