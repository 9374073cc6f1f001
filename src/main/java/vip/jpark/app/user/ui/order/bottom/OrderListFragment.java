/*
 * Shows one tab of the user's order list, filtered by an order-status code passed in the fragment
 * arguments, and lets the user act on each order. Each loaded page is flattened into a three-level
 * expandable tree: one header item per order, one middle item per goods line, and a footer item
 * under the last goods line that carries the action buttons. Footer button taps branch on the
 * order status to open a cancel-reason bottom sheet, dispatch a payment action, confirm receipt,
 * show logistics or open the review screen. clickedPosition ties a tap to the later activity
 * result. A successful cancel posts a ShareEvent, and refreshOrderEvent answers it by reloading
 * page one.
 */
package vip.jpark.app.user.ui.order.bottom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.service.OrderNavigator;
import app.service.registry.ServiceRegistry;
import app.api.ApiRequest;
import app.api.ContextApiCallback;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.res.id.Styles;
import app.resource.ViewIds;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.event.ShareEvent;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.user.adapter.CancelOrderAdapter;
import vip.jpark.app.user.adapter.order.MyOrderAdapter;
import vip.jpark.app.user.bean.order.CancelOrderInfo;
import vip.jpark.app.user.bean.order.CommentRecordModel;
import vip.jpark.app.user.bean.order.OrderBottomInfo;
import vip.jpark.app.user.bean.order.OrderDetailModel;
import vip.jpark.app.user.bean.order.OrderMiddleInfo;
import vip.jpark.app.user.bean.order.OrderTopInfo;
import vip.jpark.app.user.dialog.BottomDialog;
import vip.jpark.app.user.ui.order.OrderDetailActivity;
import vip.jpark.app.user.ui.order.comment.EvaluateActivity;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mvp.OrderListPresenter;
import vip.jpark.app.user.ui.order.mvp.OrderListView;
import vip.jpark.app.user.widget.FixedOutIndexLayout;

/**
 * Lazy-loaded MVP list fragment whose paging runs through the RecyclerContainer and this class's
 * PageCallback methods. orderAdapter is assigned only in getAdapter2, and initView attaches
 * listeners to it right after building the container, so the adapter must already exist by then.
 */
public class OrderListFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListView,PageCallback {

    /**
     * Status code read from the "index" argument in onCreate. It picks the empty-state text, is
     * passed to every loadOrderList call, and decides in onActivityResult whether a reviewed order
     * is removed ("4") or only marked.
     */
    private String orderStatus;
    RecyclerContainer<MultiItemEntity> container;
    MyOrderAdapter orderAdapter;
    private Intent intent;
    private BottomDialog cancelDialog;
    /**
     * 记录点击条目的位置
     */
    private int clickedPosition;

    /**
     * Stores the status under the key "index", which onCreate reads back, so the two keys must
     * stay identical.
     */
    public static OrderListFragment newInstance(String orderStatus){
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index",orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initView() {
        // The container is built over rootView with this fragment as its PageCallback, so paging
        // requests come back to loadPage.
        container = new RecyclerContainer<>(getContext(),this,rootView);
        container.getPageLayout().getRecyclerView().setLayoutManager(new FixedOutIndexLayout(activity));
        // Header, middle and footer items all carry the same OrderModel, so tapping any row of an
        // order opens that order's detail screen.
        orderAdapter.setOnItemClickListener((adapter,view,position)->{
            MultiItemEntity object = (MultiItemEntity) orderAdapter.getData().get(position);
            if (object instanceof OrderTopInfo) {
                OrderDetailActivity.start(activity, ((OrderTopInfo) object).getOrderModel());
            }else if(object instanceof OrderMiddleInfo){
                OrderDetailActivity.start(activity, ((OrderMiddleInfo) object).getOrderModel());
            }else if(object instanceof OrderBottomInfo){
                OrderDetailActivity.start(activity, ((OrderBottomInfo) object).getOrderModel());
            }
        });
        orderAdapter.setOnItemChildClickListener((adapter,view,position)->{
            // Child clicks are cast straight to OrderBottomInfo, which assumes only footer rows
            // contain these two buttons.
            if (view.getId() == ViewIds.itemBottomOrderOneBtn) {
                OrderBottomInfo itemInfo = (OrderBottomInfo) orderAdapter.getData().get(position);
                // First button: status "1" opens the cancel-reason sheet, "3" and "4" open
                // logistics with the express id and the last goods line's picture, and the other
                // listed statuses do nothing.
                switch (itemInfo.getStatus()) {
                    case "1":
                        showCancelDialog(itemInfo.getOrderId(), itemInfo.getOrderNum(), position);
                        break;
                    case "2":
                        break;
                    case "3":
                    case "4":
                        LogisticsActivity.launcher.start(getContext(), itemInfo.getExpressId(), itemInfo.getMasterPicUrl(), 1);
                        break;
                    case "5":
                        break;
                    case "6":
                        break;
                }
            } else if (view.getId() == ViewIds.itemBottomOrderTwoBtn) {
                OrderBottomInfo itemInfo = (OrderBottomInfo) orderAdapter.getData().get(position);
                switch (itemInfo.getStatus()) {
                    case "1":
                        // Saved before the dispatch so that onActivityResult's request-100 branch
                        // can mark the row at this position with status "2".
                        clickedPosition = position;
                        ServiceRegistry.dispatch(OrderNavigator.class,new BottomPayAction(OrderListFragment.this,itemInfo));
                        break;
                    case "2":
                        break;
                    case "3":
                        //确认收货
                        CommonDialog.DialogBuilder dialog = new CommonDialog.DialogBuilder(activity);
                        dialog.setMessage("是否确认收货?");
                        dialog.setNegativeButton("取消", (View.OnClickListener) null);
                        dialog.setPositiveButton("确认收货", "#f44c41", new BottomPayClickListener(this, itemInfo, position));
                        dialog.show();
                        break;
                    case "4":
                        //进行评论
                        intent = new Intent(getActivity(), EvaluateActivity.class);
                        intent.putExtra("orderId", itemInfo.getOrderId());
                        intent.putExtra("orderNum", itemInfo.getOrderNum());
                        // Copies name, prop, picture, goods id and line id from each goods line,
                        // keeping the goods list order.
                        ArrayList<CommentRecordModel> models = new ArrayList<>();
                        for (int i = 0; i < itemInfo.getOrderModel().getGoodsInfoList().size(); i++) {
                            CommentRecordModel model = new CommentRecordModel();
                            model.actName = itemInfo.getOrderModel().getGoodsInfoList().get(i).getActName();
                            model.prop = itemInfo.getOrderModel().getGoodsInfoList().get(i).getProp();
                            model.masterPicUrl = itemInfo.getOrderModel().getGoodsInfoList().get(i).getMasterPicUrl();
                            model.goodsId = itemInfo.getOrderModel().getGoodsInfoList().get(i).getGoodId();
                            model.lineId = itemInfo.getOrderModel().getGoodsInfoList().get(i).getLineId();
                            models.add(model);
                        }
                        intent.putParcelableArrayListExtra("models", models);
                        // Position and request code 102 are both needed in onActivityResult to
                        // update or remove the reviewed row.
                        clickedPosition = position;
                        startActivityForResult(intent, 102);
                        break;
                    case "5":
                        break;
                    case "6":
                        break;
                }
            }
        });
        // The empty-state view is inflated without a parent because the adapter adopts it through
        // setEmptyView.
        View view = LayoutInflater.from(activity).inflate(LayoutIds.layout_empty_template,null);
        TextView tipView = view.findViewById(ViewIds.tipTv);
        // "0" through "4" each get their own tip; any other status leaves the template's default
        // text.
        switch (orderStatus){
            case "0":
                tipView.setText("～您还没有订单～");
                break;
            case "1":
                tipView.setText("～您还没有待付款的商品～");
                break;
            case "2":
                tipView.setText("～您还没有待发货的商品～");
                break;
            case "3":
                tipView.setText("～您还没有待收货的商品～");
                break;
            case "4":
                tipView.setText("～您还没有可评价的商品～");
                break;
        }
        view.findViewById(ViewIds.jumpBtn).setVisibility(View.VISIBLE);
        view.findViewById(ViewIds.jumpBtn).setVisibility(View.GONE);
        ((ImageView) view.findViewById(ViewIds.tagImg)).setImageResource(ResourceIds.mall_list_empty);
        // The adapter shows this view whenever its data is empty, including after
        // onDataLoaded(null).
        orderAdapter.setEmptyView(view);
    }

    @Override
    protected void loadFirstPage() {
        loadPage(1);
    }

    /**
     * Asks the presenter for a page of 10 orders in this tab's status; the answer arrives in
     * showOrderList or in showError.
     */
    @Override
    public void loadPage(int page) {
        ((OrderListPresenter)presenter).loadOrderList(orderStatus,page,10,0,true);
    }

    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    public int getItemLayout() {
        return PageCallbacks.getPageSize(this);
    }

    @Override
    public BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter2() {
        // A fresh adapter with an empty list; page data reaches it later through the container's
        // onDataLoaded.
        orderAdapter = new MyOrderAdapter(new ArrayList<>());
        return orderAdapter;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PageCallbacks.convert(this,helper,item);
    }

    @Override
    public void onItemClick2(Object data, View view, BaseQuickAdapter adapter, int position) {
        PageCallbacks.onItemClick(this,data,view,adapter,position);
    }

    @Override
    public void onItemChildClick(Object data, View view, BaseQuickAdapter adapter, int position) {
        PageCallbacks.onItemChildClick(this,data,view,adapter,position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments orderStatus stays null, and the switch on it in initView would throw a
        // NullPointerException, so this fragment must be created through newInstance.
        if (getArguments()!=null){
            orderStatus = getArguments().getString("index");
        }
    }

    /**
     * Views and state for the cancel sheet, rebuilt on every showCancelDialog call and read by its
     * listeners.
     */
    private RecyclerView cancelRecycler;
    private Button okButton;
    private String cancelReason;
    //选择原因判断
    private boolean set = false;
    /**
     * Resets cancelReason first so that a reason picked for an earlier order cannot be submitted
     * for this one.
     */
    private void showCancelDialog(final String OrderId, final String orderNum, final int pos) {
        cancelReason = "";
        List<CancelOrderInfo> cancelList = new ArrayList<>();
        // Builds the four fixed reasons, all unselected, in the order they are shown.
        for (int i = 0; i < 4; i++) {
            CancelOrderInfo data = new CancelOrderInfo();
            data.setIsSelect(0);
            switch (i) {
                case 0:
                    data.setTitle("订单不能按时送达");
                    break;
                case 1:
                    data.setTitle("信息填写错误，重新拍");
                    break;
                case 2:
                    data.setTitle("我不想买了");
                    break;
                case 3:
                    data.setTitle("其他原因");
                    break;
            }

            cancelList.add(data);
        }
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.pop_order_cancel_view, null);
        cancelRecycler = (RecyclerView) view.findViewById(ViewIds.popOrderCancelRcl);
        cancelRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        okButton = (Button) view.findViewById(ViewIds.popOrderCancelBtn);

        CancelOrderAdapter cancelAdapter = new CancelOrderAdapter(cancelList);
        cancelRecycler.setAdapter(cancelAdapter);
        cancelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every row is cleared, so the clicked row always ends up as the
                // only selected one.
                set = false;
                for (int i = 0; i < cancelAdapter.getData().size(); i++) {
                    cancelAdapter.getData().get(i).setIsSelect(0);
                }
                if ((cancelAdapter.getData().get(position)).getIsSelect() == 1) {//选中
                    cancelAdapter.getData().get(position).setIsSelect(0);
                } else {
                    cancelAdapter.getData().get(position).setIsSelect(1);
                }
                cancelAdapter.notifyDataSetChanged();
                // Rescans to derive set and cancelReason; for example, clicking the third row
                // leaves set true and cancelReason equal to that row's title.
                for (int i = 0; i < cancelAdapter.getData().size(); i++) {
                    if (cancelAdapter.getData().get(i).getIsSelect() == 1) {//选中
                        set = true;
                        cancelReason = cancelAdapter.getData().get(i).getTitle();
                    }
                }
                // The confirm button's clickability follows whether a reason is selected.
                if (set) {
                    okButton.setClickable(true);
                } else {
                    okButton.setClickable(false);
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against an empty reason: cancelReason starts as "" on each open, so
                // tapping confirm before choosing a reason only shows the toast.
                if (StringUtils.isNotEmpty(cancelReason)) {
                    cancelOrder(cancelReason, OrderId, orderNum, pos);
                } else {
                    ToastUtils.show("请选择取消订单的理由");
                }
            }
        });

        // Full-width, content-high sheet with a 0.7 background alpha, shown at the bottom edge
        // anchored on the list's RecyclerView.
        BottomDialog.Builder builder = new BottomDialog.Builder(getActivity());
        builder.setContentView(view);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setOutsideTouchable(true);
        builder.setAnimationStyle(Styles.Animation_Bottom_Dialog);
        builder.setFocusable(true);
        builder.setBackgroundAlpha(0.7f);
        cancelDialog = builder.create();
        cancelDialog.showAtLocation(container.getPageLayout().getRecyclerView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * One endpoint serves two actions: a non-empty reason sends status "5" with the reason as
     * remark, which is cancellation, and an empty reason sends status "4", which is the
     * confirm-receipt case. For example, the reason "我不想买了" yields status "5", remark "我不想买了",
     * orderId and orderNo.
     */
    void cancelOrder(String reason, String OrderId, String orderNum, int pos) {
        JsonObject json = new JsonObject();
        if (!TextUtils.isEmpty(reason)) {//--------------取消订单
            json.addProperty("status", "5");
            json.addProperty("remark", reason);
        } else {//---------------------------------------确认收货
            json.addProperty("status", "4");
        }
        json.addProperty("orderId", OrderId);
        json.addProperty("orderNo", orderNum);
        // The body is sent as raw JSON text, not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());

        ApiRequest request = ApiRequest.post("jf-jpark-mall/order/cancellationOfOrder");
        request.useJsonServer();
        request.setContext(getContext());
        request.setBody(requestBody);
        //请求结果判断**************************
        request.execute(new ContextApiCallback<Object>(getContext()) {
            @Override
            public void onSuccess(Object results) {
                // The null check covers the confirm-receipt path, which can reach here before any
                // cancel sheet was created.
                if (cancelDialog != null) cancelDialog.dismiss();
                // The toast text is chosen by the same reason test that chose the status.
                ToastUtils.show(!TextUtils.isEmpty(reason) ? "取消订单成功" : "您已确认收货");
                // Removes the entry at pos from the page list and redraws it at once; the
                // ShareEvent then reaches refreshOrderEvent, which reloads page one.
                container.getPageLayout().getListData().remove(pos);
                container.getPageLayout().getAdapter().notifyDataSetChanged();
                EventBusUtils.post(new ShareEvent());
            }
        });
    }

    @Override
    public void showOrderList(List<OrderModel> orderListBeans) {
        // Flattens orders into a tree. For example, orders with 2 and 3 goods lines give 2 headers
        // in result; after expandAll the first shows 1 header + 2 middles + 1 footer = 4 rows and
        // the second 1 + 3 + 1 = 5. An order with a null or empty goods list gets a header only
        // and no footer, so it has no action buttons.
        if (orderListBeans != null && orderListBeans.size() > 0) {
            ArrayList<MultiItemEntity> result = new ArrayList<>();
            List<OrderTopInfo> topDatas = new ArrayList<>();
            for (int i = 0; i < orderListBeans.size(); i++) {
                OrderTopInfo orderTopInfo = new OrderTopInfo();
                orderTopInfo.setOrderNum(orderListBeans.get(i).getOrderNo());
                orderTopInfo.setStatus(orderListBeans.get(i).getStatus());
                orderTopInfo.setString("顶部");
                orderTopInfo.setOrderModel(orderListBeans.get(i));
                orderTopInfo.setRemark(orderListBeans.get(i).getRemark());
                orderTopInfo.setIsGroupBuy(orderListBeans.get(i).getIsGroupBuy());
                orderTopInfo.createTime = orderListBeans.get(i).getCreateTime();
                topDatas.add(orderTopInfo);
                // The footer is attached only to the last middle item, so it appears once per
                // order and takes its price, picture and name from the last goods line.
                if (orderListBeans.get(i).getGoodsInfoList() != null && orderListBeans.get(i).getGoodsInfoList().size() > 0) {
                    for (int j = 0; j < orderListBeans.get(i).getGoodsInfoList().size(); j++) {
                        OrderMiddleInfo data = new OrderMiddleInfo();
                        data.setActName(orderListBeans.get(i).getGoodsInfoList().get(j).getActName());
                        data.setCostPrice(orderListBeans.get(i).getGoodsInfoList().get(j).getCostPrice());
                        data.setLuckyNo(orderListBeans.get(i).getGoodsInfoList().get(j).getLuckyNo());
                        data.setMasterPicUrl(orderListBeans.get(i).getGoodsInfoList().get(j).getMasterPicUrl());
                        data.setNum(orderListBeans.get(i).getGoodsInfoList().get(j).getNum());
                        data.setPayPoint(orderListBeans.get(i).getGoodsInfoList().get(j).getPayPoint());
                        data.setProp(orderListBeans.get(i).getGoodsInfoList().get(j).getProp());
                        data.setOrderNum(orderListBeans.get(i).getOrderNo());
                        data.setGivePoint(orderListBeans.get(i).getGoodsInfoList().get(j).getGivePoint());
                        data.setAreaType(orderListBeans.get(i).getGoodsInfoList().get(j).getAreaType());
                        data.setActId(orderListBeans.get(i).getGoodsInfoList().get(j).getActId());
                        data.setSetId(orderListBeans.get(i).getGoodsInfoList().get(j).getSetId());
                        data.setPeriodsNo(orderListBeans.get(i).getGoodsInfoList().get(j).getPeriodsNo());
                        data.setOrderId(orderListBeans.get(i).getOrderId());
                        data.setOrderModel(orderListBeans.get(i));
                        data.setString("中间部分");
                        if (j == orderListBeans.get(i).getGoodsInfoList().size() - 1) {
                            OrderBottomInfo bottom = new OrderBottomInfo();
                            bottom.setOrderNum(orderListBeans.get(i).getOrderNo());
                            bottom.setAmount(orderListBeans.get(i).getAmount());
                            bottom.setCount(orderListBeans.get(i).getCount());
                            bottom.setDelivery(orderListBeans.get(i).getDelivery());
                            bottom.setCreateTime(orderListBeans.get(i).getCreateTime());
                            bottom.setShipping(orderListBeans.get(i).getShipping());
                            bottom.setStatus(orderListBeans.get(i).getStatus());
                            bottom.setOrderId(orderListBeans.get(i).getOrderId());
                            bottom.setPayPoint(orderListBeans.get(i).getPayPoint());
                            bottom.setCostPrice(orderListBeans.get(i).getGoodsInfoList().get(j).getCostPrice());
                            bottom.setGivePoint(orderListBeans.get(i).getGivePoint());
                            bottom.setMasterPicUrl(orderListBeans.get(i).getGoodsInfoList().get(j).getMasterPicUrl());
                            bottom.setExpressId(orderListBeans.get(i).getExpressId());
                            bottom.setOrderNo(orderListBeans.get(i).getOrderNo());
                            bottom.setActName(orderListBeans.get(i).getGoodsInfoList().get(j).getActName());
                            bottom.setOrderModel(orderListBeans.get(i));
                            bottom.setString("底部");
                            data.addSubItem(bottom);
                        }

                        orderTopInfo.addSubItem(data);
                    }
                }
                // topDatas.get(i) is the header built in this iteration, since one header is added
                // per order.
                result.add(topDatas.get(i));
            }

            // expandAll has to run after onDataLoaded, because it can only expand items already
            // held by the adapter.
            container.getPageLayout().onDataLoaded(result);
            orderAdapter.expandAll();
            getView().requestLayout();
        } else {
            // A null list reports an empty page, which lets the container show the empty view or
            // stop paging.
            container.getPageLayout().onDataLoaded((List<MultiItemEntity>) null);
        }
    }

    @Override
    public void showError() {
        // Errors are reported as an empty page too, so the user sees the same empty state.
        container.getPageLayout().onDataLoaded((List<MultiItemEntity>) null);
    }

    @Override
    public void showOrderDetail(OrderDetailModel mOrderInfo) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MultiItemEntity model;
        // Request 100 with result 100 marks the clicked row as status "2"; request 102 with result
        // 102 either removes the row in tab "4" or marks it "7" elsewhere. Both branches rely on
        // the adapter data being unchanged since the click that set clickedPosition.
        switch (requestCode) {
            case 100:
                if (resultCode == 100) {
                    model = (MultiItemEntity) orderAdapter.getData().get(clickedPosition);
                    if (model instanceof OrderTopInfo) {
                        ((OrderTopInfo) model).setStatus("2");
                    } else if (model instanceof OrderBottomInfo) {
                        ((OrderBottomInfo) model).setStatus("2");
                    }
                    // The model is passed as the change payload so that only this row is redrawn.
                    orderAdapter.notifyItemChanged(clickedPosition, model);
                }
                break;
            case 102:
                if (resultCode == 102) {
                    if (orderStatus.equals("4")) {
                        // In the reviewable tab a reviewed order no longer belongs, so the row is
                        // dropped and the empty state is checked again.
                        orderAdapter.remove(clickedPosition);
                        orderAdapter.notifyDataSetChanged();
                        container.getPageLayout().refreshEmptyState();
                    } else {
                        model = (MultiItemEntity) orderAdapter.getData().get(clickedPosition);
                        if (model instanceof OrderTopInfo) {
                            ((OrderTopInfo) model).setStatus("7");
                        } else if (model instanceof OrderBottomInfo) {
                            ((OrderBottomInfo) model).setStatus("7");
                        }
                        orderAdapter.notifyItemChanged(clickedPosition, model);
                    }
                }
                break;
        }
    }
    /**
     * Runs on the main thread so that the reload and the UI updates it causes happen on the UI
     * thread; this class itself posts ShareEvent after a successful cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderEvent(ShareEvent event){
        loadPage(1);
    }

}
