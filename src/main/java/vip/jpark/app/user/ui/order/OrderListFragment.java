/*
 * Shows one tab of the user's orders as a paged list and handles the actions on each order row.
 * onCreate reads the tab index from the arguments, and loadPage asks the presenter for a page of
 * orders; the presenter answers with showOrderList or showError. showOrderList turns each order
 * into a top entity, middle entities for its goods and one bottom entity, which the expandable
 * multi-type adapter shows as rows. Buttons on the bottom row cancel, pay, track, confirm receipt
 * or evaluate an order. clickedPosition and cancelReason carry state from a click to a later
 * activity result or network callback.
 */
package vip.jpark.app.user.ui.order;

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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequest;
import app.api.ContextApiCallback;
import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.res.id.Styles;
import app.resource.ViewIds;
import app.service.OrderNavigator;
import app.service.registry.ServiceRegistry;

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
import vip.jpark.app.user.ui.order.comment.EvaluateActivity;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mvp.OrderListPresenter;
import vip.jpark.app.user.ui.order.mvp.OrderListView;
import vip.jpark.app.user.widget.FixedOutIndexLayout;

/**
 * 订单相关信息
 */
public class OrderListFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListView, PageCallback {

    /**
     * Assigned only in getAdapter2. initView attaches its listeners to this instance, so
     * getAdapter2 must have run before initView reaches them.
     */
    MyOrderAdapter orderAdapter;

    /**
     * Taken from the "index" argument in onCreate. It is sent to the presenter as the tab filter
     * and picks the empty-view text. In onActivityResult, "4" makes an evaluated order leave the
     * list.
     */
    private String tabIndex;
    private Intent intent;

    /**
     * Adapter position of the bottom row whose button started a payment or an evaluation.
     * onActivityResult reads it back to update or remove that row.
     */
    private int clickedPosition;

    /**
     * Worked out again on every tap in the cancel dialog; true once some reason row is marked
     * selected.
     */
    private boolean reasonSelected = false;

    /**
     * Replaced by each showCancelDialog call. A successful cancel request dismisses whichever
     * dialog is stored here.
     */
    private BottomDialog cancelDialog;
    /**
     * Reset to "" each time the cancel dialog opens and set to the title of the tapped reason. The
     * button handler refuses to submit while it is empty.
     */
    private String cancelReason;
    private RecyclerView cancelListView;
    private Button cancelButton;

    RecyclerContainer<MultiItemEntity> recyclerContainer;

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
        // Each call builds a new adapter on an empty list and replaces the field, so listeners set
        // earlier stay on the old instance.
        orderAdapter = new MyOrderAdapter(new ArrayList<>());
        return orderAdapter;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        PageCallbacks.convert(this, helper, item);
    }

    @Override
    public void onItemClick2(Object item, View v, BaseQuickAdapter a, int position) {
        PageCallbacks.onItemClick(this, item, v, a, position);
    }

    /**
     * The list screen ignores order detail data; details are shown by OrderDetailActivity.
     */
    @Override
    public void showOrderDetail(OrderDetailModel detail) {
    }

    @Override
    public void onItemChildClick(Object item, View v, BaseQuickAdapter a, int position) {
        PageCallbacks.onItemChildClick(this, item, v, a, position);
    }

    @Override
    public void showOrderList(List<OrderModel> orderList) {
        // Flattens the orders into expandable entities. For example, an order with two goods
        // yields one OrderTopInfo holding two OrderMiddleInfo; the second one holds an
        // OrderBottomInfo. Once expanded, the rows are top, middle, middle, bottom. An order with
        // no goods gets only a top row and no buttons row.
        List<MultiItemEntity> items;
        if (orderList != null && orderList.size() > 0) {
            List<OrderTopInfo> entity = new ArrayList<>();
            // Exactly one top entity is added per order, so entity.get(i) below refers to the
            // current order.
            for (int i = 0; i < orderList.size(); i++) {
                //订单号处理
                OrderTopInfo entity3 = new OrderTopInfo();
                entity3.setOrderNum(orderList.get(i).getOrderNo());
                entity3.setStatus(orderList.get(i).getStatus());
                entity3.setString("顶部");
                entity3.setOrderModel(orderList.get(i));
                entity3.setRemark(orderList.get(i).getRemark());
                entity3.setIsGroupBuy(orderList.get(i).getIsGroupBuy());
                entity3.createTime = orderList.get(i).getCreateTime();
                entity.add(entity3);
                if (orderList.get(i).getGoodsInfoList() != null && orderList.get(i).getGoodsInfoList().size() > 0) {
                    for (int j = 0; j < orderList.get(i).getGoodsInfoList().size(); j++) {
                        OrderMiddleInfo entity4 = new OrderMiddleInfo();
                        entity4.setActName(orderList.get(i).getGoodsInfoList().get(j).getActName());
                        entity4.setCostPrice(orderList.get(i).getGoodsInfoList().get(j).getCostPrice());
                        entity4.setLuckyNo(orderList.get(i).getGoodsInfoList().get(j).getLuckyNo());
                        entity4.setMasterPicUrl(orderList.get(i).getGoodsInfoList().get(j).getMasterPicUrl());
                        entity4.setNum(orderList.get(i).getGoodsInfoList().get(j).getNum());
                        entity4.setPayPoint(orderList.get(i).getGoodsInfoList().get(j).getPayPoint());
                        entity4.setProp(orderList.get(i).getGoodsInfoList().get(j).getProp());
                        entity4.setOrderNum(orderList.get(i).getOrderNo());
                        entity4.setGivePoint(orderList.get(i).getGoodsInfoList().get(j).getGivePoint());
                        entity4.setAreaType(orderList.get(i).getGoodsInfoList().get(j).getAreaType());
                        entity4.setActId(orderList.get(i).getGoodsInfoList().get(j).getActId());
                        entity4.setSetId(orderList.get(i).getGoodsInfoList().get(j).getSetId());
                        entity4.setPeriodsNo(orderList.get(i).getGoodsInfoList().get(j).getPeriodsNo());
                        entity4.setOrderId(orderList.get(i).getOrderId());
                        entity4.setOrderModel(orderList.get(i));
                        entity4.setString("中间部分");

                        // The bottom entity hangs only under the last goods item, so it shows
                        // after all of the order's goods. Its cost price, picture and activity
                        // name come from that last item.
                        if (j == orderList.get(i).getGoodsInfoList().size() - 1) {
                            OrderBottomInfo entity5 = new OrderBottomInfo();
                            entity5.setOrderNum(orderList.get(i).getOrderNo());
                            entity5.setAmount(orderList.get(i).getAmount());
                            entity5.setCount(orderList.get(i).getCount());
                            entity5.setDelivery(orderList.get(i).getDelivery());
                            entity5.setCreateTime(orderList.get(i).getCreateTime());
                            entity5.setShipping(orderList.get(i).getShipping());
                            entity5.setStatus(orderList.get(i).getStatus());
                            entity5.setOrderId(orderList.get(i).getOrderId());
                            entity5.setPayPoint(orderList.get(i).getPayPoint());
                            entity5.setCostPrice(orderList.get(i).getGoodsInfoList().get(j).getCostPrice());
                            entity5.setGivePoint(orderList.get(i).getGivePoint());
                            entity5.setMasterPicUrl(orderList.get(i).getGoodsInfoList().get(j).getMasterPicUrl());
                            entity5.setExpressId(orderList.get(i).getExpressId());
                            entity5.setOrderNo(orderList.get(i).getOrderNo());
                            entity5.setActName(orderList.get(i).getGoodsInfoList().get(j).getActName());
                            entity5.setOrderModel(orderList.get(i));
                            entity5.setString("底部");
                            entity4.addSubItem(entity5);
                        }
                        entity.get(i).addSubItem(entity4);
                    }
                }
            }
            // Only the top entities are handed over. The middle and bottom rows appear when
            // expandAll opens their parents.
            items = new ArrayList<>();
            for (int i = 0; i < entity.size(); i++) {
                items.add(entity.get(i));
            }

            recyclerContainer.getPageLayout().onDataLoaded(items);
            orderAdapter.expandAll();
            getView().requestLayout();
        } else {
            // Empty or null input reports null to the page layout, the same as showError does.
            recyclerContainer.getPageLayout().onDataLoaded((List<MultiItemEntity>) null);
        }
    }

    @Override
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    public void initView() {
        // The container gets this fragment as its PageCallback, so it calls back into getAdapter2,
        // loadPage and the other overrides.
        recyclerContainer = new RecyclerContainer<>(getContext(), this, rootView);

        recyclerContainer.getPageLayout().getRecyclerView().setLayoutManager(new FixedOutIndexLayout(activity));

        // All three row types carry the same OrderModel, so a tap anywhere in an order opens its
        // detail. Rows of any other type are ignored.
        orderAdapter.setOnItemClickListener((a, v, i) -> {
            MultiItemEntity item = (MultiItemEntity) orderAdapter.getData().get(i);
            OrderModel om = null;
            if (item instanceof OrderTopInfo) {
                om = ((OrderTopInfo) item).getOrderModel();
            } else if (item instanceof OrderMiddleInfo) {
                om = ((OrderMiddleInfo) item).getOrderModel();
            } else if (item instanceof OrderBottomInfo) {
                om = ((OrderBottomInfo) item).getOrderModel();
            } else {
                return;
            }
            OrderDetailActivity.start(activity, om);
        });
        orderAdapter.setOnItemChildClickListener((a, v, position) -> {
            // The first bottom button acts on the string status. "1" opens the cancel dialog, and
            // "3" and "4" open logistics with the express id. Every other status does nothing.
            if (v.getId() == ViewIds.itemBottomOrderOneBtn) {
                OrderBottomInfo bottom = (OrderBottomInfo) orderAdapter.getData().get(position);
                switch (bottom.getStatus()) {
                    case "1"://取消订单
                        showCancelDialog(bottom.getOrderId(), bottom.getOrderNum(), position);

                        break;
                    case "2":
                        break;

                    case "3"://查看物流
                        LogisticsActivity.launcher.start(getContext(), bottom.getExpressId(), bottom.getMasterPicUrl(), 1);

                        break;
                    case "4"://查看物流
                        LogisticsActivity.launcher.start(getContext(), bottom.getExpressId(), bottom.getMasterPicUrl(), 1);
                        break;
                    case "5":
                        break;
                    case "6":
                        break;
                }
            } else if (v.getId() == ViewIds.itemBottomOrderTwoBtn) {
                // The second bottom button acts on the string status. "1" pays, "3" asks to
                // confirm receipt and "6" opens evaluation. Every other status does nothing.
                OrderBottomInfo bottom = (OrderBottomInfo) orderAdapter.getData().get(position);
                switch (bottom.getStatus()) {
                    case "1"://付款
                        // Stored before the dispatch. The request-code-100 branch of
                        // onActivityResult uses it to mark this row with status "2".
                        clickedPosition = position;
                        ServiceRegistry.dispatch(OrderNavigator.class, new OrderPayAction(OrderListFragment.this, bottom));
                        break;
                    case "2":
                        break;
                    case "3"://确认收货
                        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity);
                        builder.setMessage("是否确认收货?");
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("确认收货", "#f44c41", new OrderActionClickListener(this, bottom, position));
                        builder.show();

                        break;
                    case "4":
                        break;
                    case "5":
                        break;
                    case "6"://评价商品
                        // Request code 102 must match the 102 branch in onActivityResult. That
                        // branch also needs result code 102 before it changes the row.
                        intent = new Intent(getActivity(), EvaluateActivity.class);
                        intent.putExtra("orderId", bottom.getOrderId());
                        intent.putExtra("orderNum", bottom.getOrderNum());

                        ArrayList<CommentRecordModel> models = new ArrayList<>();
                        // Builds one comment record for every goods item of the whole order, not
                        // only the tapped row.
                        for (int i = 0; i < bottom.getOrderModel().getGoodsInfoList().size(); i++) {
                            CommentRecordModel model = new CommentRecordModel();
                            model.actName = bottom.getOrderModel().getGoodsInfoList().get(i).getActName();
                            model.prop = bottom.getOrderModel().getGoodsInfoList().get(i).getProp();
                            model.masterPicUrl = bottom.getOrderModel().getGoodsInfoList().get(i).getMasterPicUrl();
                            model.goodsId = bottom.getOrderModel().getGoodsInfoList().get(i).getGoodId();
                            model.lineId = bottom.getOrderModel().getGoodsInfoList().get(i).getLineId();
                            models.add(model);
                        }
                        intent.putParcelableArrayListExtra("models", models);

                        clickedPosition = position;
                        startActivityForResult(intent, 102);

                        break;
                }
            }
        });

        View emptyView = LayoutInflater.from(activity).inflate(LayoutIds.layout_empty_template, null);
        TextView message = emptyView.findViewById(ViewIds.tipTv);
        // tabIndex must be non-null here, because a switch on a null String throws
        // NullPointerException. An unknown index keeps the template's own text.
        switch (tabIndex) {
            case "0":
                message.setText("～您还没有订单～");
                break;
            case "1":
                message.setText("～您还没有待付款的商品～");
                break;
            case "2":
                message.setText("～您还没有待发货的商品～");
                break;
            case "3":
                message.setText("～您还没有待收货的商品～");
                break;
            case "4":
                message.setText("～您还没有可评价的商品～");
                break;
            default:
                break;
        }
        // The two calls together leave the jump button hidden.
        emptyView.findViewById(ViewIds.jumpBtn).setVisibility(View.VISIBLE);
        emptyView.findViewById(ViewIds.jumpBtn).setVisibility(View.GONE);
        ((ImageView) emptyView.findViewById(ViewIds.tagImg)).setImageResource(ResourceIds.mall_list_empty);

        orderAdapter.setEmptyView(emptyView);
    }

    /**
     * Each call inflates a new popup and replaces cancelListView, cancelButton and cancelDialog.
     * `position` is the adapter position of the order's bottom row and is later passed to
     * submitOrderAction.
     */
    private void showCancelDialog(String orderId, String orderNum, int position) {
        cancelReason = "";
        String[] reasons = new String[]{"订单不能按时送达", "信息填写错误，重新拍", "我不想买了", "其他原因"};

        List<CancelOrderInfo> cList = new ArrayList<>();

        // Sets the same titles as the reasons array, in the same order, and all four start
        // unselected.
        for (int i = 0; i < reasons.length; i++) {
            CancelOrderInfo info = new CancelOrderInfo();
            switch (i) {
                case 0:
                    info.setTitle("订单不能按时送达");
                    info.setIsSelect(0);
                    break;
                case 1:
                    info.setTitle("信息填写错误，重新拍");
                    info.setIsSelect(0);
                    break;
                case 2:
                    info.setTitle("我不想买了");
                    info.setIsSelect(0);
                    break;
                case 3:
                    info.setTitle("其他原因");
                    info.setIsSelect(0);
                    break;
            }
            cList.add(info);
        }

        View popView = LayoutInflater.from(getActivity()).inflate(LayoutIds.pop_order_cancel_view, null);
        cancelListView = (RecyclerView) popView.findViewById(ViewIds.popOrderCancelRcl);
        cancelListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cancelButton = popView.findViewById(ViewIds.popOrderCancelBtn);

        CancelOrderAdapter cancelAdapter = new CancelOrderAdapter(cList);
        cancelListView.setAdapter(cancelAdapter);
        cancelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first, so the check below always sees 0 and the tapped row
                // becomes the single selected one. Tapping it again keeps it selected. For
                // example, tapping "我不想买了" and then "其他原因" leaves cancelReason as "其他原因". The
                // `position` parameter here is the reason index and hides the order row position.
                reasonSelected = false;
                for (int i = 0; i < cancelAdapter.getData().size(); i++) {
                    cancelAdapter.getData().get(i).setIsSelect(0);
                }
                if (cancelAdapter.getData().get(position).getIsSelect() == 1) {
                    cancelAdapter.getData().get(position).setIsSelect(0);
                } else {
                    cancelAdapter.getData().get(position).setIsSelect(1);
                }
                cancelAdapter.notifyDataSetChanged();
                for (int i = 0; i < cancelAdapter.getData().size(); i++) {
                    if (cancelAdapter.getData().get(i).getIsSelect() == 1) {
                        reasonSelected = true;
                        cancelReason = cancelAdapter.getData().get(i).getTitle();
                    }
                }
                if (reasonSelected) {
                    // Always reached with true, because a tap always selects one row.
                    cancelButton.setClickable(true);
                } else {
                    cancelButton.setClickable(false);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here `position` is showCancelDialog's parameter, the order row, not the reason
                // index.
                if (StringUtils.isNotEmpty(cancelReason)) {
                    submitOrderAction(cancelReason, orderId, orderNum, position);

                } else {
                    ToastUtils.show("请选择取消订单的理由");
                }
            }
        });

        // Full width, height wrapped to the content. Touching outside the dialog may close it, and
        // it takes focus.
        BottomDialog.Builder builder = new BottomDialog.Builder(getActivity());
        builder.setContentView(popView);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setOutsideTouchable(true);
        builder.setAnimationStyle(Styles.Animation_Bottom_Dialog);
        builder.setFocusable(true);
        builder.setBackgroundAlpha(0.7f);

        cancelDialog = builder.create();
        // Anchored to the bottom of the order list with no offset.
        cancelDialog.showAtLocation(recyclerContainer.getPageLayout().getRecyclerView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * With a non-empty reason it sends status "5" plus the reason as the remark. With an empty
     * reason it sends status "4", and the success toast then speaks of confirmed receipt. For
     * example, reason "我不想买了" gives {"status":"5","remark":"我不想买了","orderId":…,"orderNo":…}.
     */
    void submitOrderAction(String reason, String orderId, String orderNum, int position) {
        JsonObject obj = new JsonObject();
        if (!TextUtils.isEmpty(reason)) {
            obj.addProperty("status", "5");
            obj.addProperty("remark", reason);   // 备注/取消原因
        } else {
            obj.addProperty("status", "4");
        }

        obj.addProperty("orderId", orderId);    // 订单Id
        obj.addProperty("orderNo", orderNum);    // 订单号
        String str = obj.toString();

        // The JSON text is posted as the raw body with an application/json content type.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), str);
        ApiRequest request = ApiRequest.post("example-mall/order/cancellationOfOrder");
        request.useJsonServer();
        request.setContext(getContext());
        request.setBody(body);
        // Only success is handled here. Failures go to ContextApiCallback's own handling, so the
        // dialog stays open and the row stays.
        request.execute(new ContextApiCallback<Object>(getContext()) {
            @Override
            public void onSuccess(Object o) {
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                ToastUtils.show(!TextUtils.isEmpty(reason) ? "取消订单成功" : "您已确认收货");
                // Removes the single entity at `position`, the bottom row that was tapped. The
                // order's top and middle rows stay until the next reload.
                recyclerContainer.getPageLayout().getListData().remove(position);
                recyclerContainer.getPageLayout().getAdapter().notifyDataSetChanged();
                // ShareEvent is the event refreshOrderEvent answers by reloading page 1.
                EventBusUtils.post(new ShareEvent());
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // The first visible load always starts at page 1.
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        // Pages hold 10 orders, and tabIndex selects which orders the presenter fetches.
        presenter.loadOrderList(tabIndex, page, 10, 0, false);
    }

    /**
     * Stores the tab under "index", the key onCreate reads back.
     */
    public static OrderListFragment newInstance(String index) {
        OrderListFragment f = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("index", index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Filled with the changed row and sent as the notifyItemChanged payload at the end.
        MultiItemEntity ent = null;
        switch (requestCode) {
            case 102:
                // The result code must equal the request code. Any other result leaves the list as
                // it is.
                if (resultCode != 102) {
                    return;
                }
                // On the evaluate tab an evaluated order no longer belongs in the list, so its row
                // is dropped and page 1 is fetched again.
                if (tabIndex.equals("4")) {
                    orderAdapter.remove(clickedPosition);
                    orderAdapter.notifyDataSetChanged();
                    recyclerContainer.getPageLayout().reloadFirstPage();
                    return;
                }
                // clickedPosition came from a bottom button, so this is normally an
                // OrderBottomInfo. Middle rows would be left unchanged.
                ent = (MultiItemEntity) orderAdapter.getData().get(clickedPosition);
                if (ent instanceof OrderTopInfo) {
                    ((OrderTopInfo) ent).setStatus("7");
                } else
                if (ent instanceof OrderBottomInfo) {
                    ((OrderBottomInfo) ent).setStatus("7");
                }
                break;

            case 100:
                if (resultCode != 100) {
                    return;
                }

                // Marks the paid row with status "2", which gives both bottom buttons no action.
                ent = (MultiItemEntity) orderAdapter.getData().get(clickedPosition);
                if (ent instanceof OrderTopInfo) {
                    ((OrderTopInfo) ent).setStatus("2");
                } else
                if (ent instanceof OrderBottomInfo) {
                    ((OrderBottomInfo) ent).setStatus("2");
                }
                break;

            default:
                // Unknown request codes return before any row is refreshed.
                return;
        }
        orderAdapter.notifyItemChanged(clickedPosition, ent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tabIndex stays null and initView's switch would throw.
        if (getArguments() != null) {
            tabIndex = getArguments().getString("index");
        }
    }

    /**
     * Runs on the main thread, including for the event submitOrderAction posts after a successful
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderEvent(ShareEvent event) {
        loadPage(1);
    }

    @Override
    public void showError() {
        // Load failures are reported like an empty result, by passing null to the page layout.
        recyclerContainer.getPageLayout().onDataLoaded((List<MultiItemEntity>) null);
    }
}
