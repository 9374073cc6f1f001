/*
 * Lists the shop's recommended distribution users from DistributionPresenter in a pull-to-refresh
 * RecyclerView and lets a row request to dissolve the relationship. Loads go through
 * loadDistributionList with the shared page counter and the current queryEvent. They are triggered
 * by initView via reload, by pull and load-more, and by DisQueryEvent posts received while the
 * view exists. Results return to showDistributionList. An unbind tap is confirmed in a dialog,
 * then updateDistributionUser is called with the row position, and onUserUpdated later marks the
 * row at that position.
 */
package vip.jpark.app.user.ui.bank;

import android.os.Bundle;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;
import app.client.module.user.shopkeeper.distribution.DistributionPresenter;
import app.client.module.user.shopkeeper.distribution.DistributionView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.user.DisQueryEvent;
import vip.jpark.app.common.bean.user.DisRecomItem;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.user.adapter.AdapterDividerDecoration;
import vip.jpark.app.user.adapter.DisRecomAdapter;

public final class DisRecomFragment extends BaseMvpFragment<DistributionPresenter> implements DistributionView {

    public static final String TAG = DisRecomFragment.class.getSimpleName();

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Next page to request. It is reset to 1 before a fresh load and advanced only when
     * showDistributionList receives a non-empty page.
     */
    private int page = 1;
    private DisRecomAdapter adapter;
    /**
     * Starts with no user type and no dates; query swaps in the posted event.
     */
    private DisQueryEvent queryEvent = new DisQueryEvent(null, null, null);
    private List<DisRecomItem> items = new ArrayList<>();


    private void bindViews() {
        refreshLayout = rootView.findViewById(ViewIds.refreshLayout);
        recyclerView = rootView.findViewById(ViewIds.recyclerView);
    }

    private void bindRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the reply clear the current rows instead of appending to them.
                page = 1;
                presenter.loadDistributionList(page, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadDistributionList(page, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
            }
        });

        // Set here, after initView has created the adapter, because bindRefresh runs after that
        // point.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == ViewIds.unbindTv) {
                CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(mContext);
                dialogBuilder.setMessage("确定申请解除关系？");
                dialogBuilder.setNegativeButton("取消", "#999696", null);
                // The position is captured at tap time and handed back to onUserUpdated, which
                // marks whatever row sits at that index when the reply arrives.
                dialogBuilder.setPositiveButton("确认", "#f44c41", dialog -> presenter.updateDistributionUser(position, items.get(position).userId));
                dialogBuilder.show();
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void showDistributionList(List<DisRecomItem> items) {
        refreshLayout.finishLoadMore(0);
        refreshLayout.finishRefresh(0);

        // Rows are cleared only when the reply arrives, so the previous rows stay visible during
        // the request.
        if (page == 1) {
            this.items.clear();
        }
        // A null or empty reply changes nothing here: page stays the same and load-more keeps its
        // previous state. A reply of exactly 10 rows enables load-more and advances page, for
        // example from 2 to 3. Fewer rows disable load-more.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            boolean result = items.size() == 10;
            refreshLayout.setEnableLoadMore(result);
            page++;
        }
        adapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void reload() {
        page = 1;
        presenter.loadDistributionList(page, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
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
            // A zero change duration lets notifyItemChanged in onUserUpdated redraw a row without
            // the default cross-fade.
            itemAnimator.setChangeDuration(0L);
        }
        recyclerView.addItemDecoration(new AdapterDividerDecoration(mContext));
        adapter = new DisRecomAdapter(items);
        View empty = LayoutInflater.from(mContext).inflate(LayoutIds.message_list_empty, recyclerView, false);
        TextView tipTv = empty.findViewById(ViewIds.tipTv);
        ImageView emptyImg = empty.findViewById(ViewIds.tagImg);
        emptyImg.setImageResource(ResourceIds.ic_empty_no_data);
        tipTv.setText("~暂无数据~");
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);

        bindRefresh();

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        String yearStr = String.valueOf(year);
        String monthStr = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String dayStr = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String startDate = String.format("%s-%s-%s 00:00:00", String.valueOf(year - 1), monthStr, dayStr);
        String endDate = String.format("%s-%s-%s 00:00:00", yearStr, monthStr, dayStr);
        // The first load is sent with no user type and no date bounds.
        queryEvent.startDate = null;
        queryEvent.endDate = null;
        queryEvent.userType = null;
        reload();
    }

    @Override
    public void onUserUpdated(int position) {
        ToastUtils.show("已提交成功!");
        // Status 2 is set locally, so the row shows the submitted state at once without reloading
        // the list; only this position is rebound.
        items.get(position).status = 2;
        adapter.notifyItemChanged(position);
    }

    public static DisRecomFragment newInstance() {
        return new DisRecomFragment();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with register in onViewCreated, so posted queries arrive only while the view and
        // refresh layout exist.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so the presenter call starts on the UI thread whatever thread
     * posted the query. Blank dates are passed on unchanged, with no fallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void query(DisQueryEvent queryEvent) {
        this.queryEvent = queryEvent;
        page = 1;
        presenter.loadDistributionList(page, queryEvent.userType, queryEvent.startDate, queryEvent.endDate);
    }
}
