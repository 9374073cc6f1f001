/*
 * Shows the goods attached to one live room as a vertical list, and lets the user open a goods
 * detail web page or add an item to the shopping cart. The room id arrives in the launch intent.
 * initData hands it to the presenter, which calls back showGoods with the goods. The adapter is
 * built on the same goodsList instance that showGoods refills, so the click handlers can index
 * goodsList by adapter position.
 */
package vip.jpark.app.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.config.UrlConfig;
import app.route.RouteNavigator;
import app.feedback.upload.GoodsListView;
import app.feedback.upload.RoomGoodsPresenter;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.live.adapter.LiveGoodsListAdapter;

@Route(path = "/live/live_goods_list")
public final class LiveGoodsListActivity extends BaseMvpActivity<RoomGoodsPresenter> implements GoodsListView {

    /**
     * Launches the screen for one room. The id is stored under "LIVE_ROOM_ID", the key initData
     * reads back, so the two must change together.
     */
    public static void start(Context context, String liveRoomId) {
        Intent intent = new Intent(context, LiveGoodsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LIVE_ROOM_ID", liveRoomId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * This is the adapter's backing list. It is never reassigned, only cleared and refilled, so
     * the adapter and the click handlers always see the same data.
     */
    private List<GoodsModel> goodsList = new ArrayList<>();
    private LiveGoodsListAdapter adapter;

    @Override
    public int getLayoutId() {
        return LayoutIds.live_activity_live_goods_list;
    }

    @Override
    public void initView() {
        setStatusBar(true, "#ffffff");

        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveGoodsListAdapter(goodsList);
        adapter.bindToRecyclerView(recyclerView);
        // The adapter shows this layout while goodsList is empty, which includes the time before
        // the presenter's first response.
        adapter.setEmptyView(LayoutIds.live_empty_layout);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            // The detail URL carries the tapped item's shopId, the status bar height converted to
            // dp, and the cached user token. It is then opened through the web page route.
            bundle.putString("flag_url", UrlConfig.getWebUrl() + "demo-uniapp/#/pages/goods/detail?id=" +
                    goodsList.get(position).shopId + "&height=" + DensityUtils.pxToDp(ImmersionBar.getStatusBarHeight(context))
                    + "&token=" + UserCache.getInstance().getToken());
            RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Of the child views, only the buy button sends a cart request.
            if (view.getId() == ViewIds.buyTv) {
                GoodsModel shopBean = goodsList.get(position);
                // Posts a form-encoded request that adds one unit of the tapped item's SKU to the
                // cart, with shopId sent as actId.
                ApiRequest apiRequest = ApiRequest.post("jf-demo-mall/shoppingcart/add");
                apiRequest.setContext(getContext());
                apiRequest.useJsonServer();
                apiRequest.asFormUrlEncoded();
                apiRequest.addParam("goodsId", shopBean.goodsId);
                apiRequest.addParam("num", 1);
                apiRequest.addParam("type", 0);
                apiRequest.addParam("actId", shopBean.shopId);
                apiRequest.addParam("skuId", shopBean.skuId);
                apiRequest.addParam("propsel", shopBean.skuName);
                apiRequest.addParam("periodsNo", "0");
                apiRequest.execute(new AddToCartCallback(this));
            }
        });
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // With no extras, no request is made and the list stays on the empty view.
        if (extras != null) {
            String liveRoomId = extras.getString("LIVE_ROOM_ID");
            presenter.loadRoomGoods(liveRoomId);
        }
    }

    @Override
    public void showGoods(List<GoodsModel> exhibitsMainVOList) {
        // Replaces the rows in place rather than appending, so a repeated load does not duplicate
        // items.
        goodsList.clear();
        goodsList.addAll(exhibitsMainVOList);
        adapter.notifyDataSetChanged();
    }
}
