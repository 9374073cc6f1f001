/*
 * Paged list of withdrawal records. The activity is both WithdrawView and PageCallback: the
 * RecyclerContainer calls loadPage, WithdrawPresenterImpl.loadRecords fetches 20 records per page,
 * and showRecords passes the result to the page layout's onDataLoaded. On a failed request that
 * result is null. Tapping a row opens AlipayDetailActivity for that record's id.
 */
package vip.jpark.app.user.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.user.AlipayRecordModel;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.user.adapter.AliPayRecordAdapter;
import vip.jpark.app.user.adapter.SpaceItemDecoration;

public final class AccountRecordActivity extends BaseMvpActivity<WithdrawPresenterImpl>
        implements WithdrawView, PageCallback {

    View titleView;

    View backView;

    RecyclerContainer<AlipayRecordModel> listContainer;

    /**
     * Needs no extras, because the screen loads everything itself starting from page 1.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountRecordActivity.class));
    }

    private void bindViews() {
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
    }

    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public int getLayoutId() {
        // Reuses the account flow layout, so bindViews finds the same titleCl and backIv ids.
        return LayoutIds.activity_account_flow;
    }

    @Override
    public int getItemLayout() {
        return PageCallbacks.getPageSize(this);
    }

    @Override
    public BaseQuickAdapter<AlipayRecordModel, BaseViewHolder> getAdapter2() {
        // Typed on AlipayRecordModel, which is what makes the cast in onItemClick2 hold for its
        // rows.
        return new AliPayRecordAdapter(new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PageCallbacks.convert(this, helper, item);
    }

    @Override
    public void onItemChildClick(Object item, View childView, BaseQuickAdapter adapter, int position) {
        PageCallbacks.onItemChildClick(this, item, childView, adapter, position);

    }

    /**
     * Opens the detail screen keyed only by the record id; the view, adapter and position
     * arguments are not used.
     */
    public void onRecordClick(AlipayRecordModel recordModel, View childView, BaseQuickAdapter adapter, int position) {
        AlipayDetailActivity.start(getContext(), recordModel.id);

    }

    @Override
    public void onItemClick2(Object item, View childView, BaseQuickAdapter adapter, int position) {
        // The row item is cast to AlipayRecordModel, the element type of the adapter returned by
        // getAdapter2.
        onRecordClick((AlipayRecordModel) item, childView, adapter, position);
    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils2.addStatusBarMargin(context, titleView);

        listContainer = new RecyclerContainer<>(this, this);
        // Page size 20 matches the pageSize parameter that WithdrawPresenterImpl.loadRecords
        // sends.
        listContainer.getPageLayout().setPageSize(20);
        listContainer.getPageLayout().getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration(this);
        listContainer.getPageLayout().getRecyclerView().addItemDecoration(itemDecoration);

        View emptyView = LayoutInflater.from(context).inflate(LayoutIds.message_list_empty, null);
        TextView emptyTv = emptyView.findViewById(ViewIds.tipTv);
        ImageView emptyIv = emptyView.findViewById(ViewIds.tagImg);
        emptyIv.setImageResource(ResourceIds.ic_empty_no_data);
        emptyTv.setText("~暂无数据~");
        listContainer.getPageLayout().setEmptyView(emptyView);

        backView.setOnClickListener(v -> finish());
        // The first page is 1 and is sent as pageIndex.
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        // The request is skipped while presenter is null.
        if (presenter != null)
            presenter.loadRecords(page);
    }

    @Override
    public void showRecords(List<AlipayRecordModel> list) {
        // The list is passed through as it is, including the null the presenter sends when a
        // request fails.
        listContainer.getPageLayout().onDataLoaded(list);
    }
}
