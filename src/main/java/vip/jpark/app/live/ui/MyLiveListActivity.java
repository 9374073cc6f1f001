/*
 * Lists the live rooms returned by LiveRoomApi.getOwnerLiveRoom under a header with the anchor's
 * avatar, name, fan count and introduction, paging ten rows at a time. Refresh, load-more,
 * activity results and EventBus handlers all share page and liveRooms: each one resets or bumps
 * page and calls loadMyLives, whose success callback clears the list on page 1 and appends
 * otherwise. Each loadMyLives call also reloads the anchor info. Row taps are routed by liveStatus
 * and auditStatus, and the start-live button offers to close a room with liveStatus 0 before room
 * creation opens.
 */
package vip.jpark.app.live.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.service.LiveNavigator;
import app.service.registry.ServiceRegistry;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.resource.StringIds;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.event.NetworkEvent;
import vip.jpark.app.common.event.ReloadEvent;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.NetworkUtils;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.live.adapter.MyLiveAdapter;
import vip.jpark.app.live.bean.AnchorInfo;
import vip.jpark.app.live.bean.AnchorRoleBean;
import vip.jpark.app.live.bean.MyLiveRespBean;
import vip.jpark.app.live.utils.LiveRoomApi;
import vip.jpark.app.live.utils.PermissionHelper;
import vip.jpark.app.live.utils.LiveShareHelper;

@Route(path = "/live/my_live_list")
public class MyLiveListActivity extends BaseMvpActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyLiveAdapter adapter;
    private List<LiveRoomData> liveRooms = new ArrayList<>();
    /**
     * One-based page counter: refresh and events reset it to 1, load-more raises it, and onError
     * lowers it again when it is above 1.
     */
    int page = 1;
    private ImageView backIv, csIv;
    private ImmersionBar statusBar;
    private View headerView;
    private ImageView headIv;
    private TextView nameTv;
    private TextView fansTv;
    private TextView introTv;
    private ImageView settingsIv;
    private TextView myLiveTv;
    private View throughView;
    private AnchorInfo anchorInfo;
    private ImageView kzbIv;

    /**
     * The last tapped room, which startCaptureActivity reads.
     */
    LiveRoomData selectedRoom;

    /**
     * Needs anchorInfo to be set; it is called only after the anchor query succeeds or an
     * AnchorInfo event arrives.
     */
    private void bindAnchorInfo() {
        GlideImageLoader.loadAvatar(mContext, anchorInfo.headPortrait, headIv);
        nameTv.setText(anchorInfo.contentNumberName);
        // Joining the count with an empty string makes it a string, so the CharSequence overload
        // of setText is used and not the one that takes a resource id.
        fansTv.setText(anchorInfo.attentionNum + "");
        introTv.setText(anchorInfo.introduction);
    }

    /**
     * Each call sends two requests, one for anchor info and one for the current page of rooms; the
     * page must be set before the call.
     */
    final void loadMyLives() {
        loadAnchorInfo();
        LiveRoomApi.getOwnerLiveRoom(getContext(), page, new BaseApiCallback<MyLiveRespBean>() {
            @Override
            public void onSuccess(MyLiveRespBean data) {
                // On a null response the list and header stay as they were, and only the
                // indicators are stopped.
                if (data == null) {
                    setViewStatus(0);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Page 1 replaces the old rows, and later pages append to them.
                if (page == 1) {
                    liveRooms.clear();
                }
                if (data.data != null) {
                    // A page with fewer than 10 rows passes false; a full page of 10 passes
                    // true.
                    refreshLayout.setEnableLoadMore(data.data.size() >= 10);

                    liveRooms.addAll(data.data);
                    adapter.setNewData(liveRooms);
                    adapter.notifyDataSetChanged();
                }
                // The header title shows recordsTotal from the response, not the number of loaded
                // rows.
                myLiveTv.setText("我的直播(" + data.recordsTotal + ")");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                setViewStatus(0);
            }

            @Override
            public void onError(Throwable t) {
                // A failed load-more steps the counter back, so page 3 failing leaves 2 and the
                // next load-more asks for 3 again. A failed first page stays at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                setViewStatus(1);
            }
        });
    }

    private void loadAnchorInfo() {
        LiveRoomApi.queryContentByShopUser(getContext(), "", new BaseApiCallback<AnchorInfo>() {
            @Override
            public void onSuccess(AnchorInfo anchorInfo) {
                MyLiveListActivity.this.anchorInfo = anchorInfo;
                bindAnchorInfo();
            }
        });
    }

    private void startCaptureActivity() {
        // Does nothing until a row has been tapped.
        if (selectedRoom == null)
            return;

        // Only roomtype "0" opens the capture screen here. It is started without a request code,
        // so onActivityResult does not reload after it.
        if ("0".equals(selectedRoom.roomtype)) {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("LIVE_ROOM_DATA", selectedRoom);
            intent.putExtras(bundle);
            intent.putExtra("isFromMyLiveList", true);
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        loadMyLives();
    }

    @Override
    public void refreshData() {
        // Besides reloading, this checks the anchor status: status "4" shows the mask and the stop
        // label. Errors are ignored.
        loadMyLives();
        String url = "demo-appstore-web-api/shopKeeper/getAnchorStatus";
        ApiRequest request = ApiRequest.get(url);
        request.setContext(this);
        request.execute(new BaseApiCallback<AnchorRoleBean>() {
            @Override
            public void onSuccess(AnchorRoleBean data) {
                if (data != null) {
                    if ("4".equals(data.anchorStatus)) {
                        maskView.setVisibility(View.VISIBLE);
                        stopTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_my_live_list;
    }

    @Override
    public void initListener() {
        backIv.setOnClickListener(v -> finish());
        csIv.setOnClickListener(v -> LiveShareHelper.openShopOrLogin(mContext, "无"));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // When offline, a tap only shows a toast, and selectedRoom keeps its old value.
            if (!NetworkUtils.isConnected(false)) {
                ToastUtils.show(getString(StringIds.live_network_disconnect));
                return;
            }
            selectedRoom = liveRooms.get(position);
            // Order matters: liveStatus 0 is checked first, so such a room goes to capture
            // whatever its auditStatus is.
            if (selectedRoom.liveStatus == 0) {
                // startCaptureActivity runs only when the helper reports the permissions as
                // already granted.
                if (PermissionHelper.checkAndRequestPermissions(mContext)) {
                    startCaptureActivity();
                }
            } else if (selectedRoom.auditStatus == 0) { //审核中
                Toast.makeText(mContext, "直播申请正在审核中，请等待…", Toast.LENGTH_SHORT).show();
            } else if (selectedRoom.auditStatus == 1 && selectedRoom.liveStatus == 1 || selectedRoom.liveStatus == 4) {
                if (PermissionHelper.checkAndRequestPermissions(mContext)) {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("LIVE_ROOM_DATA", selectedRoom);
                    intent.putExtras(bundle);
                    // Request code 1 is matched in onActivityResult, which reloads page 1 on
                    // RESULT_OK.
                    startActivityForResult(intent, 1);
                }
            } else if (selectedRoom.liveStatus == 2) {
                // Inside the lambda, this is the activity, which the callback is built with.
                ServiceRegistry.dispatch(LiveNavigator.class, new LiveListLoadCallback(this));
            } else if (selectedRoom.auditStatus == 2) { //审核未通过
                Toast.makeText(mContext, "审核未通过，请联系客服…", Toast.LENGTH_SHORT).show();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset comes before the load so the success callback clears the old rows.
                page = 1;
                loadMyLives();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The bump comes before the request, and onError rolls it back if the request
                // fails.
                page++;
                loadMyLives();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                LiveRoomData liveRoomData = liveRooms.get(position);
                // The goods button opens that room's goods list, and the share icon opens a share
                // dialog for it.
                if (id == ViewIds.goodsTv) {
                    LiveGoodsListActivity.start(mContext, liveRoomData.roomid);
                } else if (id == ViewIds.iv_share) {
                    LiveShareHelper.createShareDialog(liveRoomData.roomid, mContext, liveRoomData);
                }
            }
        });
    }

    private View maskView;

    private TextView stopTv;

    @Override
    public void initView() {
        // Sets a white status bar, which init then applies.
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColor("#ffffff");
        statusBar = with;
        statusBar.init();

        throughView = findViewById(ViewIds.ivThrough);
        backIv = findViewById(ViewIds.backIv);
        csIv = findViewById(ViewIds.csIv);
        recyclerView = findViewById(ViewIds.recyclerView);
        refreshLayout = findViewById(ViewIds.refreshLayout);
        kzbIv = findViewById(ViewIds.iv_kzb);
        TextView titleTv = findViewById(ViewIds.tv_title);
        maskView = findViewById(ViewIds.v_mask);
        stopTv = findViewById(ViewIds.tv_stop);
        // Pads the title bar by the status bar height, since the activity is immersive.
        ScreenUtils2.addStatusBarPadding(this, findViewById(ViewIds.titleLl));

        adapter = new MyLiveAdapter(liveRooms, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a 5dp gap below every row.
                outRect.bottom = DensityUtils.dp2px(mContext, 5.0F);
            }
        });
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // The tag is cleared after dispose() runs, so each tagged object is handled once
                // and a rebound row starts with no tag.
                Object tag = holder.itemView.getTag();
                if (tag instanceof Disposable) {
                    Disposable disposable = (Disposable) tag;
                    disposable.dispose();
                    holder.itemView.setTag(null);
                }
            }
        });

        throughView.setOnClickListener(v -> {
            MainNavDialog.show2(mContext);
        });
        kzbIv.setOnClickListener(new ItemActionListener() {
            @Override
            public void onClick(View v) {
                // a room with liveStatus 0 has to be closed before a new one is created
                boolean open = false;
                String roomId = "";
                // Finds the first room with liveStatus 0; only that room's id is closed.
                for (LiveRoomData liveRoomData : liveRooms) {
                    if (liveRoomData.liveStatus == 0) {
                        roomId = liveRoomData.roomid;
                        open = true;
                        break;
                    }
                }

                if (open) {
                    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(mContext);
                    builder.setMessage("开启新直播，必须先结束正在进行中的直播间，确定结束正在进行的直播，开启新直播么？");
                    String finalRoomId = roomId;
                    builder.setPositiveButton("确定", v1 -> {
                        // Inside this lambda, this is the ItemActionListener, which is how the
                        // callback reaches the activity. Room creation opens right away and does
                        // not wait for the close response.
                        LiveRoomApi.closeRoom(mContext, finalRoomId, new LiveListRefreshCallback(this));
                        CreateLiveRoomActivity.start(mContext, anchorInfo);
                    });
                    builder.setCancelable(true);
                    builder.setNegativeButton("取消", (View.OnClickListener) null);
                    builder.show();
                } else {
                    CreateLiveRoomActivity.start(mContext, anchorInfo);
                }

            }
        });
        // Inflated against the RecyclerView for layout params but not attached to it; the adapter
        // shows it.
        View emptyView = LayoutInflater.from(mContext).inflate(LayoutIds.live_empty_layout2, recyclerView, false);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);

        headerView = LayoutInflater.from(mContext).inflate(LayoutIds.activity_my_live_head, recyclerView, false);
        headIv = headerView.findViewById(ViewIds.iv_head);
        nameTv = headerView.findViewById(ViewIds.tv_name);
        fansTv = headerView.findViewById(ViewIds.tv_fans);
        introTv = headerView.findViewById(ViewIds.tv_jj_content);
        myLiveTv = headerView.findViewById(ViewIds.tv_mylive);
        settingsIv = headerView.findViewById(ViewIds.iv_set);
        adapter.addHeaderView(headerView);
        // Keeps the profile header visible alongside the empty view when there are no rooms.
        adapter.setHeaderAndEmpty(true);
        settingsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings opens only once anchor info has loaded.
                if (anchorInfo != null)
                    LiveInfoActivity.start(mContext, anchorInfo);
            }
        });
        // Registered here and unregistered in onDestroy.
        EventBusUtils.register(this);

    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                refreshLayout.finishRefresh();
                page = 1;
                loadMyLives();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (adapter != null) {
            adapter.releaseTimers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushArrive(ReloadEvent reloadEvent) {
        // A reload event stops the refresh indicator and reloads from page 1.
        refreshLayout.finishRefresh();
        page = 1;
        loadMyLives();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
        bindAnchorInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyLiveList(NetworkEvent reloadEvent) {
        refreshLayout.finishRefresh();
        page = 1;
        loadMyLives();
    }

    /**
     * Click listener of the start-live button; LiveListRefreshCallback reaches the activity
     * through it.
     */
    abstract class ItemActionListener implements View.OnClickListener {
        /**
         * Holds the outer activity so code inside a subclass, where this means the listener, can
         * still reach it.
         */
        final MyLiveListActivity activity = MyLiveListActivity.this;
    }
}
