/*
 * Shows a paged list of live rooms for a category id and a status, both read from the fragment
 * arguments or from saved state. Refresh and load-more request the page number held in page, and
 * results arrive through showLiveRooms, which replaces or appends rows in rooms and rolls page
 * back on null. EventBus events reload from page 1, and one of them swaps the category first. A
 * tapped row is kept in selectedRoom so a later permission result opens that same room.
 */
package vip.jpark.app.live.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import lib.app.module.common.base.EventBusHelper;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.feedback.upload.LiveRoomsPresenter;
import app.feedback.upload.LiveRoomsView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.event.PlayerEvent;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.live.adapter.LiveListAdapter;
import vip.jpark.app.live.bean.StringHolder;
import vip.jpark.app.live.utils.LiveRouter;
import vip.jpark.app.live.utils.PermissionHelper;

public final class LiveListFragment extends BaseMvpFragment<LiveRoomsPresenter> implements LiveRoomsView {

    /**
     * Read in onCreate and written back in onSaveInstanceState under the key "status".
     */
    private String status;
    /**
     * Stored under the key "id"; updateCategory replaces it, and onSaveInstanceState keeps the new
     * value across recreation.
     */
    private String categoryId;

    private SmartRefreshLayout refreshLayout;
    private LiveListAdapter adapter;

    /**
     * The last tapped room; onRequestPermissionsResult opens it once permissions are granted.
     */
    private LiveRoomData selectedRoom;
    private List<LiveRoomData> rooms;
    /**
     * Starts at 0 and is set to 1 by loadFirstPage before the first request.
     */
    private int page;

    /**
     * The channel goes under "id", which onCreate reads into categoryId.
     */
    public static LiveListFragment newInstance(String channel, String status) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString("id", channel);
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLiveRooms(List<LiveRoomData> data) {
        // Both indicators are stopped because this one method answers both refresh and load-more
        // requests.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
        // Null means the page failed, so the counter is stepped back. For example, a failed page 3
        // leaves page at 2, and the next load-more asks for 3 again.
        if (data == null) {
            page--;
            return;
        }

        // Only the first page replaces the old rows; later pages append to them.
        if (page == 1)
            rooms.clear();
        rooms.addAll(data);
        adapter.notifyDataSetChanged();
        // Load-more stays on only after a full page: 20 rows turn it on, and 12 rows turn it off.
        refreshLayout.setEnableLoadMore(data.size() >= 20);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.live_fragment_live_list;
    }

    @Override
    public void initListener() {
        // Registration lets the two @Subscribe methods below receive their events on the main
        // thread.
        EventBusHelper.register(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request, and showLiveRooms undoes the bump if it
                // gets null.
                page++;
                presenter.loadLiveRooms(status, categoryId, page);
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped room is stored before it is opened, because onRequestPermissionsResult
            // reuses it.
            selectedRoom = rooms.get(position);
            LiveRouter.openLiveRoom(context, selectedRoom);
        });
    }

    public void loadFirstPage() {
        // Resetting to 1 makes showLiveRooms clear the old rows before it adds the new ones.
        page = 1;
        presenter.loadLiveRooms(status, categoryId, page);
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void initView() {
        refreshLayout = rootView.findViewById(ViewIds.refreshLayout);
        RecyclerView recyclerView = rootView.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts a 15dp gap below every row.
                outRect.bottom = DensityUtils.dp2px(context, 15.0F);
            }
        });

        // showLiveRooms edits this list in place and then notifies the adapter that was built from
        // it.
        rooms = new ArrayList<>();
        adapter = new LiveListAdapter(getActivity(), rooms);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(LayoutIds.live_empty_layout);
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // A row may carry an RxJava Disposable in its tag. It is disposed when the row is
                // recycled, and the tag is cleared so the reused row does not dispose it again.
                Object tag = holder.itemView.getTag();
                if (tag instanceof Disposable) {
                    Disposable disposable = (Disposable) tag;
                    disposable.dispose();
                    holder.itemView.setTag(null);
                }
            }
        });
    }

    @Override
    protected void stopLoading() {
        // Only the load-more indicator is stopped here.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onCreate(@Nullable Bundle saveState) {
        super.onCreate(saveState);
        // A fresh fragment has no saved state, so it falls back to the arguments. After
        // recreation, the saved bundle holds the same two keys.
        if (saveState == null)
            saveState = getArguments();

        if (saveState != null) {
            this.categoryId = saveState.getString("id");
            this.status = saveState.getString("status");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the fragment is destroyed before initView runs.
        if (adapter != null)
            adapter.disposeCountdowns();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the room stored by the last item click once the helper accepts the permission
        // result.
        if (PermissionHelper.checkPermissionsResult(activity, permissions, grantResults)) {
            LiveRouter.openLiveRoomActivity(context, selectedRoom);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", categoryId);
        outState.putString("status", status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomList(PlayerEvent reloadEvent) {
        // Ends any pending load-more before reloading from the first page.
        refreshLayout.finishLoadMore();
        loadFirstPage();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCategory(StringHolder stringHolder) {
        // The new category must be set before loadFirstPage, which requests with the current
        // categoryId.
        categoryId = stringHolder.getValue();
        loadFirstPage();
    }
}
