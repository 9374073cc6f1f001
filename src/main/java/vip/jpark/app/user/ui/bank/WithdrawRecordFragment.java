/*
 * Shows a paged list of withdrawal records, filtered by a status fixed when the fragment is
 * created. newInstance stores the status in the arguments, and initView copies it into the status
 * field and builds the RecyclerContainer with this fragment as its PageCallback. Each page load
 * posts a request with that status and a page size of 10, and hands the result or the failure to
 * the container's page layout. Rows are bound by bindWithdrawRecord, which maps the numeric status
 * to a label, a colour and the visibility of the reject reason. initView must run before any load,
 * because both callbacks read recyclerContainer.
 */
package vip.jpark.app.user.ui.bank;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.user.WithdrawRecord;
import vip.jpark.app.user.bean.WithdrawListReqBean;

public class WithdrawRecordFragment extends BaseMvpFragment<Object> implements PageCallback {

    /**
     * Created in initView; the load callbacks reach the page layout through it, so it must be set
     * before loadPage runs.
     */
    RecyclerContainer<WithdrawRecord> recyclerContainer;
    /**
     * Read from the "ARG_PARAM1" argument, and -1 when that key is absent. Every request sends it
     * as the filter.
     */
    private int status;

    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public int getContainerLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.item_withdrawrecord;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindWithdrawRecord(helper, (WithdrawRecord) item);
    }

    /**
     * Statuses 0 and 1 share the under-review label, and 3 and 4 share the not-approved label. Any
     * other value matches no case and leaves the status views as they are.
     */
    public void bindWithdrawRecord(BaseViewHolder helper, WithdrawRecord item) {
        helper.setText(ViewIds.tv_amount, item.applyAmount);
        helper.setText(ViewIds.tv_time, item.applyTime);
        switch (item.status) {
            case 0:
            case 1: {
                helper.setText(ViewIds.tv_status, "审核中");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#4ABCDF"));
                // setGone with false hides the reason row. Only the rejected branch passes true.
                helper.setGone(ViewIds.tv_reject_reason, false);
                break;
            }
            case 2: {
                helper.setText(ViewIds.tv_status, "已到账");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F39920"));
                helper.setGone(ViewIds.tv_reject_reason, false);
                break;
            }
            case 3:
            case 4: {
                helper.setText(ViewIds.tv_status, "未通过");
                helper.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                // The reason text is set before the row is made visible. A null rejectionReason is
                // joined into the text as "null".
                helper.setText(ViewIds.tv_reject_reason, "拒绝原因：" + item.rejectionReason);
                helper.setGone(ViewIds.tv_reject_reason, true);
                break;
            }
        }
    }

    @Override
    public BaseQuickAdapter getAdapter2() {
        return PageCallbacks.createAdapter(this);
    }

    @Override
    public void onItemClick2(Object item, View child, BaseQuickAdapter baseQuickAdapter, int position) {
        PageCallbacks.onItemClick(this, item, child, baseQuickAdapter, position);
    }

    /**
     * The Object overload casts each child-click item and forwards it here. The body is empty, so
     * child clicks change nothing.
     */
    public void onItemChildClick(WithdrawRecord item, View child, BaseQuickAdapter baseQuickAdapter, int position) {
    }

    @Override
    public void onItemChildClick(Object item, View child, BaseQuickAdapter baseQuickAdapter, int position) {
        onItemChildClick((WithdrawRecord) item, child, baseQuickAdapter, position);
    }

    @Override
    public void initView() {
        recyclerContainer = new RecyclerContainer<WithdrawRecord>(getContext(), this, rootView);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        status = getArguments().getInt("ARG_PARAM1", -1);
        
        View emptyView = View.inflate(mContext, LayoutIds.withdraw_record_empty, null);
        // Replaces the container's default empty view with a withdrawal-specific layout.
        recyclerContainer.getPageLayout().setEmptyView(emptyView);
    }

    /**
     * Puts the status under the same "ARG_PARAM1" key that initView reads back.
     */
    public static Fragment newInstance(int status) {
        Fragment fragment = new WithdrawRecordFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_PARAM1", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadFirstPage() {
        loadPage(1);
    }

    @Override
    public void loadPage(int position) {
        WithdrawListReqBean req = new WithdrawListReqBean();
        // start is the value the page layout passes in, 1 for the first page. For example,
        // loadPage(2) sends start 2 with length 10.
        req.start = position;
        req.length = 10;
        req.status = status;

        ApiRequest apiRequest = ApiRequest.post("example-appstore-web-api/user/getWithdrawalsRecord");
        apiRequest.setBodyObject(req);
        apiRequest.setContext(getContext());
        // No error toast is shown. onLoadFailed lets the page layout show the failure instead.
        apiRequest.withoutErrorToast();
        apiRequest.execute(new BaseApiCallback<List<WithdrawRecord>>() {
            @Override
            public void onError(Throwable throwable) {
                // Hands the failure to the page layout, which is the only failure feedback on this
                // screen.
                recyclerContainer.getPageLayout().onLoadFailed();
            }

            @Override
            public void onSuccess(List<WithdrawRecord> obj) {
                // The page layout receives the list as the server returned it, including null or
                // empty.
                recyclerContainer.getPageLayout().onDataLoaded(obj);
            }
        });
    }
}
