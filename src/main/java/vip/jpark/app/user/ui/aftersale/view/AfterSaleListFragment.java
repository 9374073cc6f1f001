/*
 * Shows the user's after-sale records as a paged list and turns each record's status code into a
 * label, a colour and an optional action button. Paging goes through RecyclerContainer and the
 * PageCallbacks helpers: loadPage asks AfterSaleListPresenterImpl for a page, which answers with
 * showList or onLoadFailed. Revoking and confirming receipt go through the same presenter, whose
 * onRefreshSuccess reloads page 1. A RESULT_OK return from another screen and a ReasonConstants
 * event on the EventBus also reload page 1. recyclerContainer is created in initView, so the list
 * callbacks need initView to have run first.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.resource.ResourceIds;
import app.resource.LayoutIds;
import app.resource.StringIds;
import app.resource.ViewIds;
import app.support.dialog.CustomerServiceDialogs;
import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.uitls.CustomerServiceLauncher;
import vip.jpark.app.common.widget.flow.FlowItem;
import vip.jpark.app.user.bean.AfterSaleData;
import vip.jpark.app.user.bean.reason.ReasonConstants;

public class AfterSaleListFragment extends BaseMvpFragment<AfterSaleListPresenterImpl> implements AfterSaleListView, PageCallback {
    /**
     * Set in initView; showList and onLoadFailed both go through its page layout.
     */
    RecyclerContainer<AfterSaleData> recyclerContainer;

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
        return LayoutIds.item_after_sale;
    }

    @Override
    public BaseQuickAdapter getAdapter2() {
        return PageCallbacks.createAdapter(this);
    }

    /**
     * Adapter callback; items are cast to AfterSaleData, so the list must hold only that type.
     */
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        AfterSaleData data = (AfterSaleData) item;
        bindItem(holder, data);
    }

    /**
     * Binds one row. Goods name, spec, image, price prefixed with a yuan sign and quantity come
     * from the record; the status code then decides the label, its colour and the action button.
     */
    public void bindItem(BaseViewHolder holder, AfterSaleData data) {
        holder.setText(ViewIds.tv_name, data.orderLineDto.goodsName);
        holder.setText(ViewIds.tv_spec, "规格：" + data.orderLineDto.prop);
        ImageView view = holder.getView(ViewIds.iv);
        Glide.with(context).load(data.orderLineDto.masterPicUrl).into(view);
        holder.setText(ViewIds.tv_price, "¥"+data.refundPrice);
        holder.setText(ViewIds.tv_num, "数量：x" + data.num);

        // Action button; its text, visibility and click listener are set per status below.
        TextView layoutEnd = holder.getView(ViewIds.tv_action);

        View line2 = holder.getView(ViewIds.v_line2);

        View.OnClickListener listener = null;

        // Statuses without an action button return early and leave the click listener untouched
        switch (data.status) {
            // Statuses 1 to 3 are under review. The action asks for confirmation, then revokes
            // through the presenter, whose success reloads page 1.
            case 1:
            case 2:
            case 3:
                holder.setText(ViewIds.tv_status, "订单审核中");
                holder.setTextColor(ViewIds.tv_status, Color.parseColor("#FF6B00"));
                holder.setText(ViewIds.tv_action, "撤销申请");
                layoutEnd.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceDialogs.showCancelConfirm(context, new FlowItem() {
                            @Override
                            public void arrange() {
                                presenter.revokeApply(data.id);
                            }
                        });
                    }
                };
                break;
            // Status 4 shows a refused label taken from string resources, and its action opens
            // customer service.
            case 4:
                holder.setText(ViewIds.tv_status, StringIds.refuse_apply);
                holder.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                holder.setText(ViewIds.tv_action, "联系客服");
                layoutEnd.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceLauncher.start(context);
                    }
                };
                break;
            // Status 5 awaits a refund: there is no action, and the divider is hidden but keeps
            // its space.
            case 5:
                holder.setText(ViewIds.tv_status, "等待退款");
                holder.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                layoutEnd.setVisibility(View.GONE);
                line2.setVisibility(View.INVISIBLE);
                return;
            // Statuses 6 and 7 are approved; the action opens the logistics form with request code
            // 1, passing the whole record.
            case 6:
            case 7:
                holder.setText(ViewIds.tv_status, "审核通过");
                holder.setTextColor(ViewIds.tv_status, Color.parseColor("#2B9342"));
                holder.setText(ViewIds.tv_action, "填写物流单号");
                layoutEnd.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FillInLogisticsNoActivity.start(getActivity(), data, 1);
                    }
                };
                break;
            case 8:
                holder.setText(ViewIds.tv_status, "退货退款中");
                holder.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                holder.setText(ViewIds.tv_action, "联系客服");
                layoutEnd.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceLauncher.start(context);
                    }
                };
                break;
            // Statuses 9 and 10 show the same refused state as 4, but with a literal label instead
            // of a string resource.
            case 9:
            case 10:
                holder.setText(ViewIds.tv_status, "拒绝申请");
                holder.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                holder.setText(ViewIds.tv_action, "联系客服");
                layoutEnd.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerServiceLauncher.start(context);
                    }
                };
                break;
            // Statuses 11, 12, 14 and 15 are finished and show no action.
            case 11:
            case 12:
            case 14:
            case 15:
                holder.setText(ViewIds.tv_status, "已完成");
                holder.setTextColor(ViewIds.tv_status, Color.parseColor("#2B9342"));
                layoutEnd.setVisibility(View.GONE);
                line2.setVisibility(View.INVISIBLE);
                return;
            // Status 13 sets the confirm-receipt listener on the button directly and returns, so
            // the shared assignment at the end is skipped; the record id is passed as the
            // condition.
            case 13:
                holder.setText(ViewIds.tv_status, "换货中");
                holder.setTextColor(ViewIds.tv_status, Color.parseColor("#4ABCDF"));
                holder.setText(ViewIds.tv_action, "确认收货");
                layoutEnd.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                layoutEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.confirmReceipt(data.id);
                    }
                });
                return;
            // Status 16 is refunding and shows no action.
            case 16:
                holder.setText(ViewIds.tv_status, "退款中");
                holder.setTextColor(ViewIds.tv_status, Color.parseColor("#F44C41"));
                layoutEnd.setVisibility(View.GONE);
                line2.setVisibility(View.INVISIBLE);
                return;
            // An unlisted status sets nothing on the row's status or action views.
            default:
                return;
        }

        // Reached only by the cases that break, and each of them has built a listener.
        layoutEnd.setOnClickListener(listener);
    }

    /**
     * A tap on the row and a tap on a child view both open the detail screen.
     */
    @Override
    public void onItemClick2(Object item, View view, BaseQuickAdapter adapter, int position) {
        onItemChildClick(item, view, adapter, position);
    }   

    /**
     * Opens the detail screen with the id and the whole record as extras, under request code 1.
     */
    public void openServiceDetail(AfterSaleData item, View view, BaseQuickAdapter adapter, int position) {
        Intent intent = new Intent(context, CusServiceDetailActivity.class);
        intent.putExtra("ID_KEY", item.id);
        intent.putExtra("KEY_KEY", item);
        startActivityForResult(intent, 1);
        
    }
    @Override
    public void onItemChildClick(Object item, View view, BaseQuickAdapter adapter, int position) {
        openServiceDetail((AfterSaleData) item, view, adapter, position);
    }

    @Override
    public void showList(List<AfterSaleData> list) {
        recyclerContainer.getPageLayout().onDataLoaded(list);
    }

    /**
     * Builds the container with a divider, a transparent background and a custom empty view, then
     * loads page 1.
     */
    @Override
    public void initView() {
        recyclerContainer = new RecyclerContainer<AfterSaleData>(getContext(), this, containerId);
        DividerItemDecoration decor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decor.setDrawable(ContextCompat.getDrawable(context, ResourceIds.shape_item_divider));
        recyclerContainer.getPageLayout().getRecyclerView().addItemDecoration(decor);
        recyclerContainer.getPageLayout().getRecyclerView().setBackgroundColor(Color.TRANSPARENT);
        View empty = View.inflate(context, LayoutIds.listempty_after_sale, null);
        recyclerContainer.getPageLayout().setEmptyView(empty);
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        presenter.loadList(page);
    }

    /**
     * A RESULT_OK return reloads page 1 whatever the request code, covering both the detail screen
     * and the logistics form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            loadPage(1);
        }
    }   

    /**
     * Registered here and unregistered in onDestroy, so events stop arriving once the fragment is
     * destroyed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }   

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }  

    /**
     * Delivered on the main thread. LogisticsPresenterImpl posts this event after a tracking
     * number is filled in, and the list then reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAfterSaleRecord(ReasonConstants event) {
        loadPage(1);
    }

    /**
     * Called by the list presenter after a revoke or a confirm receipt succeeds.
     */
    @Override
    public void onRefreshSuccess() {
        loadPage(1);
    }

    @Override
    public void onLoadFailed() {
        recyclerContainer.getPageLayout().onLoadFailed();
    }
}
