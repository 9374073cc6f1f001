/*
 * Pull-to-refresh list that loads data a page at a time through the abstract loadPage, showing a
 * centred loading view until a result arrives. Refresh restarts at page 1 and load-more advances
 * pageIndex; the host hands each result to onDataLoaded or reports onLoadFailed, which update
 * listData, the adapter, the load-more switch and the empty view. setRecyclerViewAdapter must run
 * before any result is delivered, since those methods use the adapter without a null check, and
 * listData must be the list the adapter shows.
 */
package vip.jpark.app.common.base.page;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.resource.ViewIds;
import app.resource.LayoutIds;

import vip.jpark.app.common.uitls.DensityUtils;

public abstract class PageLayout<T> extends SmartRefreshLayout {

    /**
     * 1-based page last requested; refresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * A page of exactly this many items is taken to mean more may follow.
     */
    private int pageSize = 10;
    protected RecyclerView recyclerView;
    protected List<T> listData = new ArrayList<>();
    private boolean showLoadingOnInit = true;//初始化时显示加载动画

    /**
     * Null until setRecyclerViewAdapter is called.
     */
    private BaseQuickAdapter adapter;

    private LoadingView loadingView;
    private View emptyView = null;

    public PageLayout(Context context, boolean showLoadingOnInit) {
        super(context);
        this.showLoadingOnInit = showLoadingOnInit;
        initialize();
    }

    private void updateEmptyView() {
        // The empty view is set only once; a view passed to setEmptyView after the adapter already
        // has one is not used here.
        if (this.listData.isEmpty() && adapter.getEmptyView() == null) {
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 初始化
     */
    private void initialize() {
        createViews();
        setupState();
        setupListeners();
    }

    /**
     * Runs inside the constructor, so subclass overrides of getLayoutManager, onInitRecyclerView
     * and onInitData run before the subclass's own fields are initialised.
     */
    private void setupState() {
        if (this.showLoadingOnInit) {
            showLoading();
        } else {
            this.loadingView.setVisibility(GONE);
        }
        this.setupLayoutManager();
        this.onInitRecyclerView();
        onInitData();
        // Load-more stays off until onDataLoaded sees a full page.
        setEnableLoadMore(false);
    }

    private void setLoadingView(View loadingView) {
    }

    /**
     * 事件监听
     */
    private void setupListeners() {
        setOnRefreshListener(refreshLayout -> reloadFirstPage());//刷新监听
        setOnLoadMoreListener(refreshLayout -> {//加载更多监听
            // Advanced before the request so onDataLoaded knows the page is not the first;
            // onLoadFailed steps it back.
            pageIndex++;
            loadPage(pageIndex);
        });
        setOnRefreshListener(refreshLayout -> reloadFirstPage());//刷新监听
        setOnLoadMoreListener(refreshLayout -> {//加载更多监听
            pageIndex++;
            loadPage(pageIndex);
        });
    }

    private void createViews() {
        //FrameLayout 包裹
        FrameLayout contentLayout = new FrameLayout(getContext());
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        //加载中视图
        this.loadingView = new LoadingView(getContext());

        // A 30 dp square, centred over the list.
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 30.0F), DensityUtils.dp2px(getContext(), 30.0F));
        loadingParams.gravity = Gravity.CENTER;
        contentLayout.addView(this.loadingView, loadingParams);

        //列表
        recyclerView = new RecyclerView(getContext());
        recyclerView.setId(ViewIds.rv);
        FrameLayout.LayoutParams rvParams = new FrameLayout.LayoutParams(-1, -1);
        recyclerView.setLayoutParams(rvParams);

        contentLayout.addView(recyclerView);//rv添加到contentLayout中
        this.addView(contentLayout);

        LayoutInflater.from(getContext()).inflate(LayoutIds.recylerview_footview, (ViewGroup) recyclerView.getParent(), false);//cell底部的显示
        // Inflated with no parent, so the layout attributes on its root are not applied.
        this.emptyView = LayoutInflater.from(getContext()).inflate(LayoutIds.live_empty_layout, null);
    }

    private void showRecyclerView() {
        if (recyclerView.getVisibility() != VISIBLE) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void refreshEmptyState() {
        this.updateEmptyView();
    }

    private void hideLoading() {
        // Only acts while the loading view is running, so repeated calls do nothing more.
        if (this.loadingView != null && this.loadingView.isLoading()) {//如果 正在加载
            this.loadingView.stopLoading();
            this.loadingView.setVisibility(GONE);
        }
    }

    protected abstract int getItemLayout();

    protected void onInitData() {
    }

    /**
     * 加载指定页的数据
     */
    protected abstract void loadPage(int pageIndex);

    protected void onInitRecyclerView() {
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected void onItemClick(T data, View view, BaseQuickAdapter adapter, int position) {
    }

    protected void onItemChildClick(T data, View view, BaseQuickAdapter adapter, int position) {
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setErrorView(View errorView) {
    }

    /**
     * 根据解析回调结果设置数据
     *
     * @param response 当前页的数据
     */
    public void onDataLoaded(List<T> response) {
        this.resetRefresh();

        if (response != null) {
            // Page 1 replaces the list; later pages append to it.
            if (this.pageIndex == 1) {
                this.listData.clear();
            }
            this.listData.addAll(response);
            // Example with pageSize 10: 10 items keep load-more on, 7 turn it off.
            if (response.size() == this.pageSize) {
                this.setEnableLoadMore(true);
            } else {
                this.setEnableLoadMore(false);
            }
            this.adapter.notifyDataSetChanged();
        }

        // A null first page empties the list; a null later page only stops load-more and keeps the
        // rows already shown.
        if (this.pageIndex <= 1 && response == null) {
            this.listData.clear();
            this.adapter.notifyDataSetChanged();
        }

        if (this.pageIndex > 1 && response == null) {//下一页没有数据了
            this.setEnableLoadMore(false);
        }

        this.showRecyclerView();
        this.updateEmptyView();//空布局
        this.hideLoading();
    }


    public void onLoadFailed() {
        // Steps back so the next load-more asks for the failed page again: failing on page 3
        // leaves pageIndex 2, and the next pull requests 3.
        if (this.pageIndex > 1) {
            this.pageIndex -= 1;
        }
        this.showRecyclerView();
        this.refreshEmptyState();//更新空布局
        this.hideLoading();
        this.resetRefresh();
    }

    public void reloadFirstPage() {
        this.pageIndex = 1;
        this.loadPage(this.pageIndex);
    }

    public void release() {
        hideLoading();
    }

    protected final void setupLayoutManager() {
        this.recyclerView.setLayoutManager(this.getLayoutManager());
    }

    public void showLoading() {
        // The list stays hidden until onDataLoaded or onLoadFailed shows it again.
        this.recyclerView.setVisibility(GONE);
        if (this.loadingView != null && !this.loadingView.isLoading()) {//不在加载状态
            this.loadingView.startLoading();
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listeners look items up by position in listData, so listData must hold the adapter's
     * data; RecyclerContainer arranges this.
     */
    public void setRecyclerViewAdapter(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
        this.adapter.setOnItemClickListener((helper, view, position) -> {
            // Positions past the end of listData are ignored.
            if (position < listData.size()) {
                this.onItemClick(listData.get(position), view, helper, position);
            }
        });
        this.adapter.setOnItemChildClickListener((helper, view, position) -> {
            if (position < listData.size()) {
                this.onItemChildClick(listData.get(position), view, helper, position);
            }
        });
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 重置刷新状态
     */
    public void resetRefresh() {
        // Ends both the refresh and the load-more animation with no delay, whichever one is
        // running.
        finishRefresh(0);
        finishLoadMore(0);
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public BaseQuickAdapter getAdapter() {
        return this.adapter;
    }

    public List<T> getListData() {
        // Returns the live list, not a copy; RecyclerContainer's default adapter is built on it.
        return listData;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
