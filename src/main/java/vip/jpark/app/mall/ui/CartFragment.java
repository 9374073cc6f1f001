/*
 * Shows the shopping cart list and its checkout bar, and sends cart edits through the presenter.
 * showCart flattens the server cart into two lists. cartModels holds activity group headers,
 * grouped items, then ungrouped items. displayList holds cartModels plus a separator row and the
 * invalid items. updateSummary recomputes the totals, selected ids and checked models from the
 * isChoosed flags, and the quantity, delete and favorite actions call the presenter, whose view
 * callbacks answer by reloading the whole cart. Checkout first asks the server whether any checked
 * item was taken off the shelf, then opens the order confirmation screen with the figures last
 * computed by updateSummary.
 */
package vip.jpark.app.mall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.route.RouteNavigator;
import vip.jpark.app.shop.R;
import app.misc.CartRefreshEvent;
import app.cart.CartPresenterImpl;
import app.mall.CartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.CartActivityBean;
import vip.jpark.app.common.bean.CartBean;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.mall.adapter.CartAdapter;
import vip.jpark.app.mall.bean.CartChangedEvent;

/**
 * @desc: 购物车
 */

public class CartFragment extends BaseMvpFragment<CartPresenterImpl> implements CartView, View.OnClickListener {


    @Override
    public void hideCartBadge() {

    }

    View title_layout;

    TextView title_tv;

    SmartRefreshLayout refresh_layout;

    RecyclerView recycler_view;

    CheckBox allCheckBox;

    LinearLayout order_info_layout;

    TextView total_price_tv;

    TextView go_pay_tv;

    LinearLayout goBuyLly;

    LinearLayout statusLly;

    TextView statusTv;

    TextView discountRateTv;

    View wrapperLeft;

    /**
     * Activity id handed to the order screen; it is set from the last checked row that met its
     * discount threshold or is a spike item.
     */
    private int activityId;
    /**
     * The fields from here through checkedModels are rebuilt by each updateSummary call and read
     * later by the pay button and settleOrder, so they are only current after a summary pass.
     */
    private double totalMoney = 0;
    private int checkedCount = 0;
    private BigDecimal discountAmount;
    StringBuilder idBuilder;// 所有选中的商品ID

    /**
     * Checked rows in list order, passed on to the order confirmation screen.
     */
    ArrayList<CartOrderModel> checkedModels;

    /**
     * 是否有秒杀商品
     */
    public boolean hasSpike = false;


    private Boolean onEdit = false;


    private CartBean cartBean;

    CartAdapter cartAdapter;
    /**
     * Valid rows behind the adapter callbacks; callback positions index into this list directly
     * because displayList starts with these rows in the same order.
     */
    List<CartOrderModel> cartModels;

    // 类型
    private final String TYPE_KEY = "TYPE_KEY";

    /**
     * Read from the fragment arguments in initView; when true, tapping an item returns a result
     * instead of opening its details.
     */
    private boolean pickMode = false;


    /**
     * Binds the layout views; it must run before anything else touches them, which is why initView
     * calls it first.
     */
    private void bindViews() {
        title_layout = findView(R.id.titleRl);
        title_tv = (TextView) findView(R.id.title);
        refresh_layout = (SmartRefreshLayout) findView(R.id.refresh);
        recycler_view = (RecyclerView) findView(R.id.recyclerView);
        allCheckBox = (CheckBox) findView(R.id.allCheckBox);
        order_info_layout = (LinearLayout) findView(R.id.order_info);
        total_price_tv = (TextView) findView(R.id.total_price);
        go_pay_tv = (TextView) findView(R.id.go_pay);
        goBuyLly = (LinearLayout) findView(R.id.goBuyLly);
        statusLly = (LinearLayout) findView(R.id.statusLly);
        statusTv = (TextView) findView(R.id.status);
        wrapperLeft = findView(R.id.wrapper_left);
        discountRateTv = (TextView) findView(R.id.discountRate);
    }

    /**
     * Recomputes the select-all box, total, count, discount and id list from the isChoosed flag of
     * every row in cartModels; invalid items are not in cartModels, so they never count.
     */
    private void updateSummary() {
        // 更新全选按钮
        allCheckBox.setChecked(isAllChecked());

        // Resets every running value so that repeated calls do not add up.
        totalMoney = 0;
        checkedCount = 0;
        hasSpike = false;
        idBuilder = new StringBuilder();
        checkedModels = new ArrayList<>();
        discountAmount = new BigDecimal(0);
        for (int i = 0; i < cartModels.size(); i++) {
            CartOrderModel model = cartModels.get(i);
            if (!model.isChoosed) {
                continue;
            }
            // Group header rows carry id -1, so they add nothing to the count shown on the pay
            // button.
            if (model.id > 0) {
                checkedCount = checkedCount + model.addnum;
            }

            // A row whose numeric fields fail to convert throws out of this block and is skipped
            // silently, which also leaves it out of the ids and checkedModels.
            try {
                // Only rows with areatype 0 add to the money total; other checked rows still
                // contribute ids and checked models.
                if (model.areatype == 0) {
                    BigDecimal price = new BigDecimal(model.labelPrice)
                            .multiply(new BigDecimal(model.addnum));
                    // Example: labelPrice 100, addnum 2, discountRate 0.8 and couponThreshold 150
                    // with activityType 5 give a price of 200, which meets 150, so 40 is added to
                    // discountAmount and 160 to the total.
                    if (model.activityType == 5 && price.compareTo(new BigDecimal(model.couponThreshold)) >= 0) {
                        discountAmount = discountAmount.add(price.subtract(price.multiply(new BigDecimal(model.discountRate))));
                        price = price.multiply(new BigDecimal(model.discountRate));
                        activityId = model.activityId;
                    }
                    // Passing through Double.toString keeps the running double as its decimal
                    // text, so each addition is done in BigDecimal and converted back to double
                    // once per row.
                    totalMoney = price.add(new BigDecimal(Double.toString(totalMoney))).doubleValue();
                }

                // Each id is followed by a comma, so the pay button strips the last character
                // before using the list.
                idBuilder.append(model.id).append(",");

                checkedModels.add(model);

                if (model.isSpike()) {
                    hasSpike = true;
                    activityId = model.activityId;
                }
            } catch (Exception ex) {

            }
        }

        // The total is shown with two decimals, e.g. 160 becomes "160.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String totalMoneyStr = decimalFormat.format(totalMoney);
        PriceFormatter.setPriceText(total_price_tv, totalMoneyStr, 14, 10);
        go_pay_tv.setText("结算(" + checkedCount + ")");

        // The discount line appears only when at least one row earned a discount, and the amount
        // is truncated, not rounded, to two places.
        if(discountAmount.compareTo(BigDecimal.ZERO) > 0){
            discountRateTv.setVisibility(View.VISIBLE);
            discountRateTv.setText("促销减：￥" + discountAmount.setScale(2, BigDecimal.ROUND_DOWN));
        }else{
            discountRateTv.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the checked rows into a bracketed id list, their setids and their positions, then
     * asks the presenter to add them to favorites; with nothing checked it only shows a toast.
     */
    private void addCheckedToFavorite(){
        List<Integer> checkedIndex = new ArrayList<>();
        List<Long> setIds = new ArrayList<>();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < cartModels.size(); i++) {
            if (cartModels.get(i).isChoosed) {
                sb.append(cartModels.get(i).id + ",");
                checkedIndex.add(i);
                setIds.add(cartModels.get(i).setid);
            }
        }
        if (sb.length() == 0) {
            ToastUtils.show("请选择要添加到收藏夹的商品");
            return;
        }

        // Drops the trailing comma: ids 12 and 15 become "[12,15]".
        String ids = "[" + sb.substring(0, sb.length() - 1) + "]";
        mPresenter.addToCollection(setIds, ids, checkedIndex);
    }

    /**
     * 删除选中的内容
     */
    private void deleteChecked() {
        List<Integer> checkedIndex = new ArrayList<>();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < cartModels.size(); i++) {
            if (cartModels.get(i).isChoosed) {
                sb.append(cartModels.get(i).id + ",");
                checkedIndex.add(i);
            }
        }
        if (sb.length() == 0) {
            ToastUtils.show("请选择要删除的商品");
            return;
        }

        // Uses the same bracketed format as favorites. The dialog text changes when exactly one
        // row is checked, and deletion starts only when the user confirms.
        final String ids = "[" + sb.substring(0, sb.length() - 1) + "]";
        final List<Integer> indices = checkedIndex;
        String message = checkedIndex.size() == 1 ? "确认要删除该商品吗？" : "确认要删除选中的商品吗？";
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getContext());
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setNegativeButton("取消", (View.OnClickListener) null);
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.deleteCartItems(ids, indices);
            }
        });
        builder.show();
    }

    /**
     * Stores the pick-mode flag under the key that initView reads back into pickMode.
     */
    public static Fragment newInstance(boolean t){
        Fragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("TYPE_KEY", t);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 全选或者全不选
     */
    private void toggleAllChecked() {
        // Applies the select-all box state to every valid row, group headers included.
        for (int i = 0; i < cartModels.size(); i++) {
            cartModels.get(i).isChoosed = allCheckBox.isChecked();
        }

        // Rebuilds the displayed list the same way showCart does, so the separator row and the
        // invalid items stay after the valid rows.
        displayList = new ArrayList<>();
        displayList.addAll(cartModels);

        List<CartOrderModel> invalid = cartBean.invalid;

        if (invalid != null && invalid.size() > 0) {
            displayList.add(new CartOrderModel());
            displayList.addAll(cartBean.invalid);
            cartAdapter.setInvalidCount(cartBean.invalid.size());
        }

        cartAdapter.setNewData(displayList);

        updateSummary();
    }


    /**
     * Swaps the bottom bar between the pay layout and the manage layout, choosing the direction
     * from the current label text; an empty cart only shows a toast.
     */
    private void toggleManageMode(){
        if(cartModels.size() > 0){
            if (statusTv.getText().toString().equals("管理")) {
                statusTv.setText("完成");
                statusLly.setVisibility(View.VISIBLE);
                goBuyLly.setVisibility(View.GONE);
                onEdit = false;
            } else {
                statusTv.setText("管理");
                goBuyLly.setVisibility(View.VISIBLE);
                statusLly.setVisibility(View.GONE);
                onEdit = true;
            }
        }else {
            ToastUtils.show("亲，您购物车还没有商品，请去商城添加");
        }
    }

    /**
     * Returns true for an empty list, since no row fails the check.
     */
    private boolean isAllChecked() {
        for (int i = 0; i < cartModels.size(); i++) {
            if (!cartModels.get(i).isChoosed) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reloadCart() {
        mPresenter.loadCart();
    }

    @Override
    public void updateCartItems(String ids, List<Integer> checkedIndices) {
        ToastUtils.show("成功移入收藏夹，你可以在 我的-收藏夹找到");
        mPresenter.deleteCartItems(ids, checkedIndices);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_cart;
    }

    @Override
    public void initListeners() {
        allCheckBox.setOnClickListener(this);
        go_pay_tv.setOnClickListener(this);
        findView(R.id.delete).setOnClickListener(this);
        findView(R.id.addFavorite).setOnClickListener(this);
        statusTv.setOnClickListener(this);
        title_layout.setOnClickListener(this);
        // Tapping a row's check area flips its flag, rebinds only that row and refreshes the
        // totals.
        cartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CartOrderModel cartOrderModel = (CartOrderModel) adapter.getItem(position);
            if (cartOrderModel == null) {
                return;
            }
            if (view.getId() == R.id.checkFl) {
                cartOrderModel.isChoosed = !cartOrderModel.isChoosed;
                cartAdapter.notifyItemChanged(position);
                updateSummary();
            }
        });

        cartAdapter.setCallback(new CartAdapter.CartActionListener() {
            @Override
            public void clearInvalid() {
                // Builds the id list from every invalid item; the indices here are positions
                // within the invalid list, not adapter positions.
                List<Integer> indices = new ArrayList<>();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < cartBean.invalid.size(); i++) {
                    sb.append(cartBean.invalid.get(i).id + ",");
                    indices.add(i);
                }

                String ids = "[" + sb.substring(0, sb.length() - 1) + "]";
                mPresenter.deleteCartItems(ids, indices);
            }

            @Override
            public void addToFavorite(int pos) {
                // Adds a single row to favorites using the same bracketed id format as the bulk
                // action, e.g. "[12]".
                long setid = cartModels.get(pos).setid;
                String ids = "[" + cartModels.get(pos).id + "]";
                List<Integer> indices = new ArrayList<>();
                List<Long> setIds = new ArrayList<>();
                setIds.add(setid);
                indices.add(pos);
                mPresenter.addToCollection(setIds, ids, indices);
            }

            @Override
            public void onIncrease(final int position, View view, Boolean checked) {
                final CartOrderModel goods = cartModels.get(position);

                // The new quantity is checked before any change. Example: addnum 3 and stock 3
                // give 4, so the toast reports at most 3 and nothing changes.
                int maxAddNum = goods.addnum + 1;
                // 库存检查
                if (goods.sku != null && goods.sku.skuList != null && !goods.sku.skuList.isEmpty()) {
                    // Stock comes from the first sku entry only; when no sku list exists, the
                    // stock check is skipped.
                    long stock = goods.sku.skuList.get(0).stock;
                    if ((long) maxAddNum > stock) {
                        ToastUtils.show("商品库存不足, 最多添加" + stock + "件");
                        return;
                    }
                }

                // For areatype 2 rows, the payPoint cost of the new quantity must not exceed
                // remainPortion.
                if (goods.areatype == 2) {
                    if (goods.payPoint * maxAddNum > goods.remainPortion) {
                        ToastUtils.show("已经是添加最多了");
                        return;
                    }
                }

                // The quantity is updated locally and on screen at once, without waiting for the
                // presenter call to finish.
                goods.addnum = maxAddNum;
                mPresenter.updateCartItemNum(goods.id, maxAddNum, pickMode);
                final TextView goodsNum = (TextView) view;
                goodsNum.setText(String.valueOf(maxAddNum));

                cartAdapter.notifyDataSetChanged();
                updateSummary();
            }

            @Override
            public void delete(final int position) {
                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getContext());
                builder.setCancelable(false);
                builder.setMessage("确认要删除该商品吗？");
                builder.setNegativeButton("取消", (View.OnClickListener) null);
                builder.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is looked up when the user confirms, not when the dialog opens.
                        mPresenter.deleteCartItem(cartModels.get(position).id, position, false);
                    }
                });
                builder.show();
            }

            @Override
            public void onReduce(int position, View view, Boolean checked) {
                CartOrderModel goods = cartModels.get(position);
                int addNum = goods.addnum;
                // A quantity of 1 is the floor; the presenter is called only when the quantity
                // actually drops.
                if (addNum == 1) {
                    ToastUtils.show("亲，不能再减了哦");
                    return;
                } else {
                    addNum = addNum - 1;
                    mPresenter.updateCartItemNum(goods.id, addNum, pickMode);
                }
                goods.addnum = addNum;
                final TextView goodsNum = (TextView) view;
                goodsNum.setText("" + addNum);

                cartAdapter.notifyDataSetChanged();
                updateSummary();
            }

            @Override
            public void onGoodsClick(int position) {
                // In pick mode, the row's setid goes back to the calling activity with result code
                // 3, and the host activity closes.
                if(pickMode){
                    Intent intent = new Intent();
                    intent.putExtra("id", cartModels.get(position).setid);
                    getActivity().setResult(3, intent);
                    getActivity().finish();
                }else {
                    // Skips positions past the valid rows, such as the separator or the invalid
                    // items.
                    if (cartModels.size() <= position) {
                        return;
                    }
                    // 商品详情
                    CartOrderModel cartOrderModel = cartModels.get(position);
                    // Spike items open through the router with their setid; all other items open
                    // the goods detail screen.
                    if (cartOrderModel.isSpike()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("goods_id", cartOrderModel.setid);
                        RouteNavigator.openWithBundle("/module_mall/buy_in_time", bundle);
                    } else {
                        GoodsDetailActivity.start(getContext(), cartModels.get(position).setid);
                    }
                }
            }
        });
    }

    // 先检查选中的商品是否已下架，再进入确认订单
    public void settleOrder(final String cartIds){
        // Sends one shopGoodsId and skuId pair for each checked row; a true answer from the server
        // means at least one of them was taken off the shelf.
        JsonObject params = new JsonObject();
        JsonArray skuArray = new JsonArray();
        for (int i = 0; i < checkedModels.size(); i++) {
            CartOrderModel model = checkedModels.get(i);
            // Clears the sku field of each checked model, the same objects later handed to the
            // order screen.
            model.sku = null;
            JsonObject skuItem = new JsonObject();
            skuItem.addProperty("shopGoodsId", model.setid);
            skuItem.addProperty("skuId", model.skuId);
            skuArray.add(skuItem);
        }
        params.add("shopGoodsSkuDtos", skuArray);
        // The JSON object is sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        ApiRequest request = ApiRequest.post("example-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
        request.setContext(getContext());
        request.setBody(body);
        request.execute(new BaseApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean takenOff) {
                // A discount takes priority over a spike item. The discount branch passes type 5
                // and the truncated discount, the spike branch passes type 3 and the activity id,
                // and the plain branch passes neither.
                if (takenOff) {
                    ToastUtils.showNotice("商品已下架！");
                } else if (discountAmount.compareTo(BigDecimal.ZERO) > 0) {
                    ConfirmOrderActivity.start(getContext(), checkedModels, 0, 0, String.valueOf(totalMoney), cartIds,
                            activityId, "", true, 5, "shoppingCart",
                            String.valueOf(discountAmount.setScale(2, BigDecimal.ROUND_DOWN)), "");
                } else if (hasSpike) {
                    ConfirmOrderActivity.start(getContext(), checkedModels, 0, 0, String.valueOf(totalMoney), cartIds,
                            activityId, "", false, 3, "shoppingCart", "", "");
                } else {
                    ConfirmOrderActivity.start(getContext(), checkedModels, 0, 0, String.valueOf(totalMoney), cartIds,
                            0, null, true, 0, "shoppingCart", "", "");
                }
            }
        });
    }

    /**
     * Both removal callbacks ignore the positions they receive and reload the whole cart.
     */
    @Override
    public void removeCartItem(int position) {
        mPresenter.loadCart();
    }

    @Override
    public void removeCartItems(List<Integer> positions) {
        mPresenter.loadCart();
    }

    List<CartOrderModel> displayList;

    @Override
    public void showCart(final CartBean cart) {
        // 保存购物车
        this.cartBean = cart;

        // Ends any running pull-to-refresh at once.
        refresh_layout.finishRefresh(0);

        displayList = new ArrayList<>();

        cartModels = new ArrayList<>();
        // Each activity group becomes a header row with id -1 carrying the group's name and rate.
        // Its items follow and receive the group's discountRate and couponThreshold for
        // updateSummary.
        if (cart.validGroup != null && cart.validGroup.size() > 0) {
            for (CartActivityBean cartActivityBean: cart.validGroup) {
                CartOrderModel tempOrderModel = new CartOrderModel();
                tempOrderModel.id = -1L;
                tempOrderModel.activityName = cartActivityBean.activityName;
                tempOrderModel.discountRate = cartActivityBean.discountRate;
                cartModels.add(tempOrderModel);
                for(CartOrderModel cartOrderModel: cartActivityBean.validGroup){
                    cartOrderModel.discountRate = cartActivityBean.discountRate;
                    cartOrderModel.couponThreshold = cartActivityBean.couponThreshold;
                    cartModels.add(cartOrderModel);
                }
            }
        }
        // cart.valid may be null, in which case no ungrouped items are added.
        if (cart.valid != null) {
            cartModels.addAll(cart.valid);
        }


        // The title counts only cart.valid plus cart.invalid, not the items inside validGroup.
        // Example: 3 valid and 2 invalid give a count of 5, while 3 valid and no invalid give 3.
        if (cart.valid == null || cart.valid.size() <= 0 || (cart.invalid != null && !cart.invalid.isEmpty())) {
            title_tv.setText(cart.valid != null && cart.valid.size() > 0 ? String.format("购物车(%s)", cart.valid.size() + cart.invalid.size()) : "购物车");
        } else {
            title_tv.setText(String.format("购物车(%s)", cart.valid.size()));
        }


        Logger.logInfo("goods.size() = " + cartModels.size());
        // The order bar and the manage label show only when there is at least one valid row, group
        // headers included.
        if (cartModels.size() > 0) {
            order_info_layout.setVisibility(View.VISIBLE);
            statusTv.setVisibility(View.VISIBLE);
        } else {
            order_info_layout.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
        }

        displayList.addAll(cartModels);

        if (cart.invalid != null && cart.invalid.size() > 0) {
            // An empty model serves as the separator row before the invalid items, and
            // setInvalidCount tells the adapter how many rows follow it.
            displayList.add(new CartOrderModel());
            displayList.addAll(cart.invalid);
            cartAdapter.setInvalidCount(cart.invalid.size());
        }

        cartAdapter.setNewData(displayList);
        // The select-all box starts unchecked, and updateSummary then sets it from the fresh
        // flags.
        allCheckBox.setChecked(false);

        updateSummary();

        cartAdapter.notifyDataSetChanged();

        setViewStatus(0);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initView() {
        // Views are bound first and EventBus is registered here; onDestroy unregisters it.
        bindViews();
        // 注册EventBus
        EventBus.getDefault().register(this);

        // Arguments are optional; without them the fragment stays out of pick mode.
        if(getArguments() != null){
            pickMode = getArguments().getBoolean(TYPE_KEY);
        }

        // The back control is shown only in pick mode, and tapping it closes the host activity.
        if(!pickMode){
            wrapperLeft.setVisibility(View.GONE);
        }

        wrapperLeft.setOnClickListener(v -> {
            getActivity().finish();
        });

        //设置 RecyclerView 管理器
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        // With no item animator, quantity and check changes redraw rows without animations.
        recycler_view.setItemAnimator(null);

        cartAdapter = new CartAdapter(cartModels);
        //设置适配器
        cartAdapter.bindToRecyclerView(recycler_view);
        cartModels = new ArrayList<>();

        ScreenUtils2.addStatusBarPadding(mContext, title_layout);

        refresh_layout.setEnableLoadMore(false);
        // Loading more is turned off, and pulling down reloads the whole cart.
        refresh_layout.setOnRefreshListener((OnRefreshListener) refreshLayout -> mPresenter.loadCart());

        //设置空视图
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_template, null, false);
        // The empty view's button opens the mall entrance screen to add goods.
        emptyView.findViewById(R.id.jumpBtn).setOnClickListener(v -> {
            startActivity(new Intent(mContext, MallEntranceActivity.class));
        });

        ((TextView) emptyView.findViewById(R.id.tipTv)).setText("～购物车竟然是空～");

        emptyView.findViewById(R.id.jumpBtn).setVisibility(View.VISIBLE);
        ((Button) emptyView.findViewById(R.id.jumpBtn)).setText("添加商品");

        ((ImageView) emptyView.findViewById(R.id.tagImg)).setImageResource(R.drawable.mall_cart_list_empty);

        // The adapter shows this view while its data is empty.
        cartAdapter.setEmptyView(emptyView);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Tapping the title bar scrolls back to the top, but only when the list holds more than 5
        // rows.
        if (v.getId() == R.id.titleRl) {
            // 滚动到顶部
            if (cartAdapter.getData().size() > 5) {
                recycler_view.smoothScrollToPosition(0);
            }
        } else if (v.getId() == R.id.allCheckBox) {
            toggleAllChecked();
        } else if (v.getId() == R.id.go_pay) {
            // idBuilder stays null until the first updateSummary, so the count is tested first and
            // short-circuits the check.
            if (checkedCount == 0 || idBuilder.length() == 0) {
                ToastUtils.show("请选择要支付的商品");
                return;
            }

            // Strips the trailing comma, e.g. "12,15," becomes "12,15", the plain id list passed
            // to settleOrder.
            final String ids = idBuilder.substring(0, idBuilder.length() - 1);
            settleOrder(ids);
        } else if (v.getId() == R.id.delete) {
            deleteChecked();
        } else if (v.getId() == R.id.addFavorite) {
            addCheckedToFavorite();
        } else if (v.getId() == R.id.status) {
            toggleManageMode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart on each resume, but only for a logged-in user.
        if(UserCache.getInstance().isLoggedIn()){
            mPresenter.loadCart();
        }
    }

    @Override
    public void onLoadError() {
        // Stops the refresh indicator and switches the view to its error state.
        refresh_layout.finishRefresh(0);
        setViewStatus(1);
    }

    //订阅方法，当收到事件的时候，会执行该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(CartRefreshEvent refreshEvent) {
        // Inside CartActivity this event is ignored; elsewhere it reloads the cart for a logged-in
        // user.
        if(getActivity() instanceof CartActivity){

        }else {
            if (UserCache.getInstance().isLoggedIn()) {
                mPresenter.loadCart();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(CartChangedEvent cartChangedEvent) {
        // Any cart change event reloads the cart while a user is logged in.
        if(UserCache.getInstance().isLoggedIn()){
            mPresenter.loadCart();
        }
    }
}
