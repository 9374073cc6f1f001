/*
 * Manages the products attached to one live room in a two-column grid: it lists them, pins one to
 * the top, deletes one, and opens a chooser to add more. `goodsList` is shared by the adapter and
 * the click handlers, which index it by adapter position, so it is replaced each time the server
 * returns a new list. Each successful load also posts the full set of product ids back for the
 * room. Results from the chooser trigger a reload from the server instead of being merged locally.
 */
package vip.jpark.app.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.DragImageView;
import vip.jpark.app.live.adapter.ChangeProductAdapter;
import vip.jpark.app.live.bean.ChangeProductReqBean;
import vip.jpark.app.live.utils.LiveRoomApi;
import vip.jpark.app.live.utils.TopProductApi;
import vip.jpark.app.live.widget.GridSpacingDecoration;

/**
 * Started for a result through `start`; the room id arrives as the "ROOMID" extra.
 */
public class ChangeProductActivity extends BaseMvpActivity {

    TextView countTv;
    RecyclerView recyclerView;
    DragImageView addProductIv;
    ChangeProductAdapter productAdapter;
    /**
     * The list behind the adapter. Click handlers look items up here by adapter position, so this
     * list and the adapter's data must stay in the same order.
     */
    private ArrayList<GoodsModel> goodsList = new ArrayList<>();
    private String roomId;

    /**
     * `requestCode` comes back to the calling activity's `onActivityResult` when this screen
     * finishes.
     */
    public static void start(Activity activity, String roomId, int requestCode) {
        Intent starter = new Intent(activity, ChangeProductActivity.class);
        starter.putExtra("ROOMID", roomId);

        activity.startActivityForResult(starter, requestCode);
    }

    private void initViews() {
        countTv = findViewById(R.id.allTv);
        recyclerView = findViewById(R.id.rv);
        addProductIv = findViewById(R.id.iv_addProduct);
    }

    /**
     * Fetches the room's products, shows them, and updates the "all goods" count. It then posts
     * the ordered product ids as a `ChangeProductReqBean` so the room receives the current list. A
     * null response leaves both the list and the count unchanged.
     */
    private void loadGoods() {
        LiveRoomApi.findProductList(mContext, roomId, new BaseApiCallback<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> data) {
                if (data != null) {
                    goodsList = data;
                    productAdapter.replaceData(goodsList);
                    countTv.setText(String.format("全部商品 %d", data.size()));
                    // `shopId + ""` turns each id into a string in list order. For example, ids 5
                    // and 9 become ["5", "9"].
                    ArrayList<String> newData = new ArrayList<>();
                    for (GoodsModel bean : data) {
                        newData.add(bean.shopId + "");
                    }
                    ChangeProductReqBean changeProductReqBean = new ChangeProductReqBean();
                    changeProductReqBean.roomId = roomId;
                    changeProductReqBean.productIds = newData;
                        ApiRequest request = ApiRequest.post("/demo-shop-websocket/live/changeProduct");
                        request.setContext(ChangeProductActivity.this);
                        request.setBodyObject(changeProductReqBean);
                        // The result of this push is not used.
                        request.execute(new BaseApiCallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {

                            }
                        });

                }
            }
        });

    }

    @Override
    public void initData() {
        // The room id must be set before `loadGoods` and every click handler, since each one sends
        // it to the server.
        roomId = getIntent().getStringExtra("ROOMID");
        loadGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_change_product;
    }

    @Override
    public void initListeners() {
        // `position` is the index into `goodsList`, captured when the item is clicked.
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvTop) {
                    // Pins the clicked product. The server returns the reordered list, which
                    // replaces `goodsList`.
                    ApiRequest request = ApiRequest.post("demo-shop-appstore-web-api/liveroom/top/{roomId}/{productId}");
                    request.setContext(getContext());
                    request.addPathParam("roomId", roomId);
                    request.addPathParam("productId", goodsList.get(position).shopId + "");
                    request.execute(new BaseApiCallback<ArrayList<GoodsModel>>() {
                        @Override
                        public void onSuccess(ArrayList<GoodsModel> data) {
                            if (data != null) {
                                // The top-product message reads `goodsList.get(position)` before
                                // the list is replaced below. It therefore names the product the
                                // user tapped, not whatever lands at that index after reordering.
                                TopProductApi.Companion.sendTopProduct(getContext(), roomId, goodsList.get(position).shopId + "", new BaseApiCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {

                                    }
                                });
                                goodsList = data;
                                productAdapter.replaceData(goodsList);
                            }
                        }
                    });


                } else if (view.getId() == R.id.iv_delete) {
                    // Deletion runs only after the user confirms. Cancel just closes the dialog.
                    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(mContext);
                    builder.setMessage("确定删除该商品吗？");
                    builder.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete API takes a list of `{productId}` maps; this one holds a
                            // single entry. On success the whole list is reloaded so positions
                            // match the server again.
                            Map map = new LinkedHashMap<>();
                            map.put("productId", goodsList.get(position).shopId + "");
                            List<Map<String, String>> list = new ArrayList<>();
                            list.add(map);

                            ApiRequest request = ApiRequest.post("demo-shop-appstore-web-api/liveroom/appDeleteShopGoods");
                            request.withLoading();
                            request.setContext(getContext());
                            request.addParam("roomId", roomId);
                            request.addParam("liveRoomProductDtoList", list);
                            request.execute(new BaseApiCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    loadGoods();
                                }
                            });
                        }
                    });
                    builder.setCancelable(true);
                    builder.setNegativeButton("取消", (View.OnClickListener) null);
                    builder.show();
                }
            }
        });

        addProductIv.setDragClickListener(new DragImageView.OnDragClickListener() {
            @Override
            public void onDragClick(View view) {
                // Passes the current products to the chooser and uses request code 11, which
                // `onActivityResult` checks.
                LiveProductChooseActivity.start(mContext, goodsList, 1, roomId, true, 11);
            }
        });
    }

    @Override
    public void initView() {
        initViews();

        // The adapter is built over the initial empty `goodsList`, and later loads swap its data
        // in through `replaceData`.
        productAdapter = new ChangeProductAdapter(goodsList);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(mContext));
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the chooser's request code with `RESULT_OK`. Its result is checked only for
        // being present.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                ArrayList<GoodsModel> goodsList = data.getExtras().getParcelableArrayList("selectedProduct");
                if (goodsList != null) {
                    // Clears the grid at once, then reloads from the server, which triggers the id
                    // push in `loadGoods`.
                    this.goodsList.clear();
                    productAdapter.replaceData(this.goodsList);
                    loadGoods();
                }
            }
        }
    }
}
