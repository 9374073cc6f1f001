/*
 * Shows the shop's messages in a paged, pull-to-refresh list and sends a tapped message to an
 * order screen or a web page. initListeners uses the adapter, list and refresh layout that
 * initView creates, so it must run after initView. The presenter fetches pages of up to 20 items
 * and calls back showMessages, which replaces or extends the shared messages list depending on
 * pageNum. Read-state changes go through presenter network calls and come back through
 * markItemRead or markAllRead, which edit the list in place, refresh the adapter and post a
 * CountEvent.
 */
package vip.jpark.app.shop.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import app.route.RouteNavigator;
import app.config.UrlConfig;
import vip.jpark.app.baseui.ui.webview.WebShopActivity;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.event.CountEvent;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.shop.R;
import vip.jpark.app.shop.message.adpater.MessageAdapter;
import vip.jpark.app.shop.message.contract.MessagePresenterImpl;
import vip.jpark.app.shop.message.contract.MessageView;
import vip.jpark.app.shop.message.model.MessageModel;

@Route(path = "/app/message")
public class MessageActivity extends BaseMvpActivity<MessagePresenterImpl> implements MessageView {

    RecyclerView recyclerView;
    ConstraintLayout titleLayout;
    ImageView backButton;
    TextView allReadButton;
    SmartRefreshLayout refreshLayout;
    MessageAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView, so showMessages and the
     * read-marking methods change it in place rather than swapping it.
     */
    List<MessageModel> messages;
    /**
     * Page number of the last request; when it is 1, the next showMessages replaces the list
     * instead of appending to it.
     */
    int pageNum = 1;

    /**
     * Called by the presenter only after the server reports success; it flips every loaded item to
     * read locally instead of reloading, then posts an unread count of 0.
     */
    @Override
    public void markAllRead() {
        if (messages.size() > 0) {
            for (MessageModel message : messages) {
                message.readFlag = 1;
            }
        }
        adapter.notifyDataSetChanged();
        EventBusUtils.post(new CountEvent(0));
    }

    @Override
    public void initListeners() {
        // The first load is sent with the starting value 1.
        presenter.loadMessages(pageNum);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Reset to 1 so that showMessages clears the old rows before adding the fresh
                // first page.
                pageNum = 1;
                if (presenter != null) {
                    presenter.loadMessages(pageNum);
                } else {
                    // With no presenter no response will arrive to finish the spinner, so it is
                    // stopped here.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Incremented before the request, so when the response for page 2 arrives it is
                // appended rather than replacing page 1.
                pageNum++;
                if (presenter != null) {
                    presenter.loadMessages(pageNum);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes messages directly, which works because the adapter displays
                // this same list.
                final MessageModel model = messages.get(position);
                //标记为已读
                if (presenter != null) {
                    // The read request is only sent here; navigation below goes ahead without
                    // waiting for its result.
                    presenter.markRead(model, 1, position);
                }

                //跳转订单详情
                int type = model.type;
                // type 0 opens the native order detail with an OrderModel that carries only the
                // order id, 1 and 2 open web pages, and any other type only marks the item read.
                if (type == 0) {
                    OrderModel orderModel = new OrderModel();
                    orderModel.setOrderId(model.orderId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order_id", orderModel);
                    RouteNavigator.openWithBundle("/module_user/order_detail", bundle);
                } else if (type == 1) {//跳转用户详情
                    // The query string carries this message's user id and the cached login token.
                    String userDetail = UrlConfig.getWebUrl() + "acme-uniapp/#/pages/dianzhu/customer/detail?userId=" + model.jparkUserId + "&token="
                            + UserCache.getInstance().getToken();
                    WebShopActivity.start(getContext(), userDetail);
                } else if (type == 2) {//跳转财务页面
                    // Built from the cached shop id, level and token rather than from the message
                    // itself.
                    String tikuan = UrlConfig.getWebUrl() + "acme-uniapp/#/pages/dianzhu/caiwu/index?shopUserId=" + UserCache.getInstance().getShopId() + "&level="
                            + UserCache.getInstance().getLevel() + "&token=" + UserCache.getInstance().getToken();
                    WebShopActivity.start(getContext(), tikuan);
                }
            }
        });
    }

    @Override
    public void bindClicks() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list changes only if the server confirms, when the presenter calls back
                // markAllRead.
                presenter.markAllRead();
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        titleLayout = findViewById(R.id.titleFl);
        refreshLayout = findViewById(R.id.refreshLayout);
        backButton = findViewById(R.id.backIv);
        allReadButton = findViewById(R.id.allRead);
        ScreenUtils2.addStatusBarMargin(this, titleLayout);

        // The adapter wraps this same list, so in-place edits show up after notifyDataSetChanged.
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Sets the flag on the item at position in the local list; the model argument plays no part in
     * the lookup. This CountEvent is posted without a count.
     */
    @Override
    public void markItemRead(MessageModel message, int position) {
        if (messages.size() > 0) {
            messages.get(position).readFlag = 1;
        }
        adapter.notifyDataSetChanged();
        EventBusUtils.post(new CountEvent());
    }

    @Override
    public void showMessages(List<MessageModel> messageModels) {
        // messages is null only before initView has run.
        if (messages != null) {
            // A full page of 20, the presenter's pageSize, means more may exist: 20 items keeps
            // load-more on, 7 turns it off.
            refreshLayout.setEnableLoadMore(messageModels.size() >= 20);
            // Both finish calls run whichever gesture started the load, so one path covers refresh
            // and load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (pageNum == 1) {
                messages.clear();
            }
            messages.addAll(messageModels);
            adapter.setNewData(messages);
        }
    }
}
