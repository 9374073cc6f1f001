/*
 * Shows a paged list of evaluations for one act id and act type, which start passes in as extras.
 * initData reads them and requests page 1. The presenter answers through showEvaluate or a failure
 * callback, and each answer goes to the RecyclerContainer's page layout. Of the GoodsDetailView
 * callbacks, only the evaluation, failure, cart count, coupon and price ones do any work. The
 * list-page callbacks are forwarded to PageCallbacks.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.GoodsRelevance;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.widget.DividerItemDecoration;
import app.mall.GoodsDetailView;
import app.mall.GoodsDetailViewKt;
import app.cart.GoodsDetailPresenter;
import vip.jpark.app.mall.adapter.ShopEvaluateAdapter;
import vip.jpark.app.mall.bean.EvaluateModel;
import vip.jpark.app.mall.bean.ShopEvaluateModel;

public class CatEvaluateActivity extends BaseMvpActivity<GoodsDetailPresenter>
        implements GoodsDetailView, PageCallback {

    public static void start(Context context, int actType, Long actId) {
        Intent intent = new Intent(context, CatEvaluateActivity.class);
        intent.putExtra("act_type", actType);
        intent.putExtra("act_id", actId);
        context.startActivity(intent);
    }

    private RecyclerContainer<ShopEvaluateModel> container;
    int dividerColor = DisplayUtils.getColor(ColorIds.list_divider_color);
    ShopEvaluateAdapter adapter;

    @Override
    public void initData() {
        // A missing act_id or act_type reads as 0, and page 1 is requested right away.
        actId = getIntent().getLongExtra("act_id", 0);
        actType = getIntent().getIntExtra("act_type", 0);
        loadPage(1);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_cat_evaluate;
    }

    @Override
    public void initListener() {
        findViewById(ResourceIds.backIv).setOnClickListener(v -> finish());
    }

    Long actId;
    int actType;

    @Override
    public void initView() {
        // The container gets this activity as its PageCallback, so it calls back here for the
        // adapter, page loads and item events.
        container = new RecyclerContainer(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        container.getPageLayout().getRecyclerView().setLayoutManager(layoutManager);
        container.getPageLayout().getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        container.getPageLayout().getRecyclerView().addItemDecoration(new DividerItemDecoration.DividerBuilder()
                .setSize(10)
                .setColor(dividerColor)
                .build());
        // adapter is assigned only in getAdapter2, so this line relies on that method having run
        // first.
        adapter.bindToRecyclerView(container.getPageLayout().getRecyclerView());
    }

    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public BaseQuickAdapter<ShopEvaluateModel, BaseViewHolder> getAdapter2() {
        adapter = new ShopEvaluateAdapter();
        return adapter;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PageCallbacks.convert(this, helper, item);
    }

    @Override
    public void onItemChildClick(Object item, View view, BaseQuickAdapter baseQuickAdapter, int position) {
        PageCallbacks.onItemChildClick(this, item, view, baseQuickAdapter, position);
    }

    @Override
    public void onItemClick2(Object item, View view, BaseQuickAdapter baseQuickAdapter, int position) {
        PageCallbacks.onItemClick(this, item, view, baseQuickAdapter, position);
    }

    @Override
    public void loadPage(int page) {
        // The page number goes straight to the presenter, with AppConstants.maxCount as the page
        // size. onRefresh reuses this with page 1.
        presenter.loadCommentRecords(actId, page, AppConstants.maxCount, actType);
    }

    @Override
    public void onRefresh() {
        this.loadPage(1);
    }

    @Override
    public int getPageSize() {
        return PageCallbacks.getPageSize(this);
    }

    @Override
    protected boolean useStatusView() {
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showGoodsDetail(GoodsModel goods) {
    }

    @Override
    public void showEvaluate(EvaluateModel evaluate) {
        // Each result page goes to the page layout. Status 0 is then set, in contrast to status 1
        // after a failure.
        container.getPageLayout().onDataLoaded(evaluate.data);
        setViewStatus(0);
    }

    @Override
    public void showRecommendGoods(List<GoodsModel> goods) {
    }

    @Override
    public void onLoadFailed() {
        container.getPageLayout().onLoadFailed();
        // A failed load shows status 1. showNetworkError uses 1 as well.
        setViewStatus(1);
    }

    @Override
    public void showRelevantGoods(List<GoodsRelevance> relevances) {
    }

    @Override
    public void showCartCount(int total) {
        // Cart count, coupons and price are handed to GoodsDetailViewKt helpers, with this
        // activity as the target.
        GoodsDetailViewKt.showCartCount(this, total);
    }

    @Override
    public void showNetworkError() {
        // A network error takes the same path as onLoadFailed.
        container.getPageLayout().onLoadFailed();
        setViewStatus(1);
    }

    @Override
    public void setFavorite(boolean isFavorite) {
    }

    @Override
    public void showCoupons(List<CouponItem> coupons) {
        GoodsDetailViewKt.showItems(this, coupons);
    }

    @Override
    public void showPrice(String money) {
        GoodsDetailViewKt.showPrice(this, money);
    }
}
