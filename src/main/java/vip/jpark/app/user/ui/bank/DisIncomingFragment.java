/*
 * Shows a paged list of incoming records from IncomingPresenter in a pull-to-refresh RecyclerView,
 * filtered by a user type and a date range. initView builds the list and makes the first request
 * through reload. Pull-to-refresh, load-more and posted DisQueryEvents all call loadFundsRecord
 * with the shared page counter and the current queryEvent. The presenter answers through
 * showIncomingList, which replaces or appends rows. Query events are received only between
 * onViewCreated and onDestroyView.
 */
package vip.jpark.app.user.ui.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;
import app.client.module.user.shopkeeper.distribution.IncomingPresenter;
import app.client.module.user.shopkeeper.distribution.IncomingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vip.jpark.app.common.bean.user.DisIncomingItem;
import vip.jpark.app.common.bean.user.DisQueryEvent;
import vip.jpark.app.user.adapter.AdapterDividerDecoration;
import vip.jpark.app.user.adapter.DisIncomingAdapter;

public final class DisIncomingFragment extends BaseMvpFragment<IncomingPresenter> implements IncomingView {

    public static final String TAG = DisIncomingFragment.class.getSimpleName();
    /**
     * Next page to request, starting at 1. It is reset to 1 before a fresh load and advanced only
     * in showIncomingList, so load-more asks for the page after the last one received.
     */
    private int page = 1;
    private DisIncomingAdapter adapter;
    /**
     * Filter reused by every load; query replaces it outright when a DisQueryEvent is posted.
     */
    private DisQueryEvent queryEvent = new DisQueryEvent();
    private List<DisIncomingItem> items = new ArrayList<>();


    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private void bindViews() {
        refreshLayout = rootView.findViewById(ViewIds.refreshLayout);
        recyclerView = rootView.findViewById(ViewIds.recyclerView);
    }

    private void bindRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes showIncomingList clear the old rows when the reply arrives
                // instead of appending to them.
                page = 1;
                presenter.loadFundsRecord(page, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadFundsRecord(page, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void showIncomingList(List<DisIncomingItem> items) {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);

        // Clearing here rather than when the request starts keeps the old rows on screen until the
        // new first page replaces them.
        if (page == 1) {
            this.items.clear();
        }
        if (items != null) {
            this.items.addAll(items);
            // A full page means exactly 10 rows. For example, 10 rows enable load-more and move
            // page from 1 to 2; a following reply of 4 rows makes 14 rows in total and disables
            // load-more. A non-null empty reply also disables load-more and still advances page. A
            // null reply leaves both unchanged.
            boolean result = items.size() == 10;

            refreshLayout.setEnableLoadMore(result);
            page++;
        }
        adapter.notifyDataSetChanged();
        hideLoading();
    }

    /**
     * Fallback dates for the initial load in initView and for blank dates in a posted query.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    public void reload() {
        page = 1;
        presenter.loadFundsRecord(page, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);

    }

    @Override
    public int getContainerLayoutId() {
        return LayoutIds.fragment_distribution_manage;
    }

    @Override
    public void initView() {
        bindViews();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // A zero change duration stops the item animator's cross-fade when rows are redrawn.
            itemAnimator.setChangeDuration(0L);
        }
        recyclerView.addItemDecoration(new AdapterDividerDecoration(mContext));
        adapter = new DisIncomingAdapter(items);
        View empty = LayoutInflater.from(mContext).inflate(LayoutIds.message_list_empty, recyclerView, false);
        TextView tipTv = empty.findViewById(ViewIds.tipTv);
        ImageView emptyImg = empty.findViewById(ViewIds.tagImg);
        emptyImg.setImageResource(ResourceIds.ic_empty_no_data);
        tipTv.setText("~暂无数据~");
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);

        bindRefresh();

        // The first load uses the fallback dates and no user type.
        queryEvent.startDate = startDate;
        queryEvent.endDate = endDate;
        queryEvent.userType = null;
        reload();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with register in onViewCreated, so query never reaches a fragment whose view and
        // refresh layout are gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Uses the default thread mode, so it runs on whichever thread posted the event. The fallback
     * dates are written into the posted event object itself, which then stays in use as queryEvent
     * for later refreshes.
     */
    @Subscribe
    public void query(DisQueryEvent queryEvent) {
        page = 1;
        this.queryEvent = queryEvent;
        if (TextUtils.isEmpty(queryEvent.startDate)) {
            queryEvent.startDate = startDate;
        }
        if (TextUtils.isEmpty(queryEvent.endDate)) {
            queryEvent.endDate = endDate;
        }
        presenter.loadFundsRecord(page, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
    }

    public static DisIncomingFragment newInstance() {
        return new DisIncomingFragment();
    }
}
