/*
 * Shows a paged, pull-to-refresh list of group-buy goods and opens a goods' group-buy screen when
 * a row is tapped. setupList builds the list and fires the first loadGroupList. Refresh resets
 * pageIndex to 1, while load-more reuses the current index, which each successful response
 * advances. A tapped row first goes through a server activity check, and only its success opens
 * GroupBuyActivity.
 */
package vip.jpark.app.mall.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.widget.CircleRing;
import vip.jpark.app.common.widget.ThroughView;
import vip.jpark.app.shop.R;
import vip.jpark.app.mall.adapter.GroupListAdapter;

public class GroupListActivity extends BaseMvpActivity {
    RecyclerView recyclerView;
    ConstraintLayout titleLayout;
    ImageView backButton;
    GroupListAdapter groupListAdapter;
    SmartRefreshLayout refreshLayout;
    CircleRing progressRing;

    /**
     * Initial list handed to the adapter; each response then replaces it with that page's items.
     */
    List<GroupBuyGoodsBean> groupList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; sent as start.
     */
    int pageIndex = 1;

    @Override
    public void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        groupListAdapter = new GroupListAdapter(groupList);

        // The adapter is attached to the RecyclerView only in the first successful response, not
        // here.
        loadGroupList();

        groupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBuyGoodsBean bean = (GroupBuyGoodsBean) adapter.getItem(position);
                // The row's activityId and shopGoodsId are passed on to the activity check.
                openGroupDetail(bean.activityId, bean.shopGoodsId);
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadGroupList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGroupList();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_list;
    }


    /**
     * Asks the server to check activity type 3 for this goods; only success opens
     * GroupBuyActivity, with shopId as the goods id.
     */
    public void openGroupDetail(int activityId, int shopId) {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/shopGoodsInfo/checkActivityGoods");
        request.setContext(getContext());
        request.addParam("activityId", activityId);
        request.addParam("shopId", shopId);
        request.addParam("activityType", 3);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object item) {
                GroupBuyActivity.openGroupBuy(getContext(), Long.valueOf(shopId));
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        titleLayout = findViewById(R.id.titleCl);
        View bgView = findViewById(R.id.bgView);
        ThroughView throughView = findViewById(R.id.throughView);
        backButton = findViewById(R.id.backIv);
        refreshLayout = findViewById(R.id.refresh);
        progressRing = findViewById(R.id.circleRing);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.init();

        // Top padding equal to the status bar height keeps the title below the transparent status
        // bar.
        titleLayout.setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The ring is shown on start and hidden in onStop.
        progressRing.setRingBeforeColor(Color.parseColor("#F44C41"));
        progressRing.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        progressRing.hide();
    }

    public void loadGroupList() {
        JsonObject json = new JsonObject();
        // Requests 20 items per page, with start carrying the page index.
        json.addProperty("start", pageIndex);
        json.addProperty("length", 20);
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, json.toString());
        ApiRequest request = ApiRequest.post("jf-jpark-app-web-api/groupBuy/loadGroupBuyGoodsList");
        request.setContext(getContext());
        request.setBody(body);
        request.execute(new BaseApiCallback<List<GroupBuyGoodsBean>>() {
            @Override
            public void onSuccess(List<GroupBuyGoodsBean> item) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);

                groupList = item;
                // Page 1 replaces the adapter data; later pages append to it.
                if (pageIndex == 1) {
                    groupListAdapter.setNewData(item);
                } else {
                    groupListAdapter.addData(item);
                }
                // Load-more stays on only after a full page, e.g. 20 items keeps it enabled and 13
                // disables it.
                refreshLayout.setEnableLoadMore(item.size() == 20);
                // Advancing after each success makes the next load-more ask for the following
                // page.
                pageIndex++;

                if (recyclerView.getAdapter() != groupListAdapter) {
                    recyclerView.setAdapter(groupListAdapter);
                }
            }
        });
    }
}
