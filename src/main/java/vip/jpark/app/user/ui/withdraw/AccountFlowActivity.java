/*
 * Screen for a paged list of account flow entries built on a RecyclerContainer. The activity is
 * both the MVP view and the PageCallback: the container asks it for the adapter, row binding and
 * click handling, and calls loadPage to fetch each page. Most callback methods forward to the
 * PageCallbacks helpers. initView binds the title views, sets up the list with spacing and an
 * empty view, and then requests page 1 through WithdrawPresenterImpl.loadAccountFlow.
 */
package vip.jpark.app.user.ui.withdraw;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import vip.jpark.app.common.bean.user.AccountItemModel;
import vip.jpark.app.common.bean.user.AlipayRecordModel;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.user.adapter.AccountFlowAdapter;
import vip.jpark.app.user.adapter.SpaceItemDecoration;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/module_user/account_flow")
public final class AccountFlowActivity extends BaseMvpActivity<WithdrawPresenterImpl>
        implements WithdrawView, PageCallback {

    /**
     * Title bar that gets the status bar margin in initView; null until bindViews runs.
     */
    View titleView;

    View backView;

    /**
     * Created in initView, so it is null before that method runs.
     */
    RecyclerContainer<AccountItemModel> listContainer;

    private void bindViews() {
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
    }

    @Override
    public int getContainerViewId() {
        // The container id is resolved by PageCallbacks rather than fixed in this class.
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_account_flow;
    }

    @Override
    public void showRecords(List<AlipayRecordModel> list) {

    }

    @Override
    public int getItemLayout() {
        return PageCallbacks.getPageSize(this);
    }

    @Override
    public BaseQuickAdapter<AccountItemModel, BaseViewHolder> getAdapter2() {
        // Each call builds a new AccountFlowAdapter over a new, empty list.
        return new AccountFlowAdapter(new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PageCallbacks.convert(this, helper, item);
    }

    @Override
    public void onItemChildClick(Object item, View childView, BaseQuickAdapter adapter, int position) {
        PageCallbacks.onItemChildClick(this, item, childView, adapter, position);

    }

    @Override
    public void onItemClick2(Object item, View childView, BaseQuickAdapter adapter, int position) {
        PageCallbacks.onItemClick(this, item, childView, adapter, position);

    }


    @Override
    public void initView() {

        bindViews();
        // This must come after bindViews, because titleView is null until then.
        ScreenUtils2.addStatusBarMargin(context, titleView);
        // The activity fills both constructor arguments because it is the host activity and also
        // implements PageCallback.
        listContainer = new RecyclerContainer<>(this, this);

        listContainer.getPageLayout().getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration(this);
        listContainer.getPageLayout().getRecyclerView().addItemDecoration(itemDecoration);

        // Inflated with a null parent, so the layout attributes on the root of message_list_empty
        // are not applied at inflation time.
        View emptyView = LayoutInflater.from(context).inflate(LayoutIds.message_list_empty, null);
        TextView emptyTv = emptyView.findViewById(ViewIds.tipTv);
        ImageView emptyIv = emptyView.findViewById(ViewIds.tagImg);
        emptyIv.setImageResource(ResourceIds.ic_empty_no_data);
        emptyTv.setText("~暂无数据~");
        listContainer.getPageLayout().setEmptyView(emptyView);

        backView.setOnClickListener(v -> finish());
        // Pages start at 1. This first request fills the list when the screen opens.
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        // The page number is sent to the server as the start parameter by loadAccountFlow.
        presenter.loadAccountFlow(page);
    }
}
