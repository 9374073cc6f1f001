/*
 * Shows a streamer's profile header and a paged list of their live rooms, and lets the user follow
 * or unfollow that streamer. The profile comes in as a Parcelable intent extra; `initView` builds
 * the header and list container, and `initData` fills the header and asks the presenter for page
 * 1, which comes back through `showRoomList`. Each row is drawn by `bindItem` from the room's
 * `liveStatus`. Upcoming rooms can start a countdown, and each countdown is tracked in two places:
 * the row's root-view tag and a shared `CompositeDisposable`. The row tag is disposed on rebind or
 * recycle, and the composite is cleared in `onDestroy`.
 */
package vip.jpark.app.live.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.BaseApiCallback;
import vip.jpark.app.shop.R;
import app.feedback.upload.LiveRoomListPresenter;
import app.feedback.upload.LiveRoomListView;
import app.live.event.FollowEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.CaptureDataDeliver;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.live.utils.LiveRoomApi;
import vip.jpark.app.live.utils.LiveRoomUtils;
import vip.jpark.app.live.utils.LiveRouter;

/**
 * ARouter path under which other screens open this activity; callers must supply the
 * "CAPTURE_DETAIL_DATA" extra that `initData` reads.
 */
@Route(path = "/live/live_capture_detail")
public class CaptureDetailActivity extends BaseMvpActivity<LiveRoomListPresenter> implements LiveRoomListView, PageCallback {
    /**
     * Profile shown in the header. Its `attentionStatus` string is rewritten in place by
     * `updateAttentionStatus`, so it always reflects the latest follow state that the click
     * handler branches on.
     */
    private CaptureDataDeliver captureData;
    private ImageView attentionIv;
    private EasyTitleBar titleBar;
    private View headerView;

    /**
     * Reads the follow state as a string: "1" counts as followed, and any other value, including
     * null, counts as not followed. A click sends the opposite state (0 to unfollow, 1 to follow)
     * for `captureData.userId`. The icon and stored flag change only in `onSuccess`, so a failed
     * request leaves the current state in place.
     */
    private void bindAttention(View headerView) {
        attentionIv = headerView.findViewById(R.id.ivAttention);
        updateAttentionStatus("1".equals(captureData.attentionStatus));
        attentionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read again at click time, not captured at bind time, so
                // repeated taps alternate between follow and unfollow.
                if ("1".equals(captureData.attentionStatus)) {
                    LiveRoomApi.setContentNumberAttention(mContext, captureData.userId, 0, new BaseApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtils.show("已取消");
                            updateAttentionStatus(false);
                        }
                    });
                } else {
                    LiveRoomApi.setContentNumberAttention(mContext, captureData.userId, 1, new BaseApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtils.show("关注成功");
                            updateAttentionStatus(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Keeps the icon and `captureData.attentionStatus` in step. This is the only place either is
     * changed, whether by a click or by a `FollowEvent`.
     */
    private void updateAttentionStatus(boolean attentionStatus) {
        attentionIv.setImageResource(attentionStatus ? R.mipmap.attention_bg : R.mipmap.attention_un_bg);
        captureData.attentionStatus = attentionStatus ? "1" : "0";
    }

    private void bindTitleBar() {
        titleBar = findViewById(R.id.titleBar);
    }

    private RecyclerContainer<LiveRoomData> recyclerContainer;

    private RequestOptions avatarOptions;
    private RequestOptions livingOptions;
    private RequestOptions finishOptions;
    private RequestOptions waitOptions;
    private RequestOptions livingPlaceholderOptions;

    /**
     * Builds the Glide options once for all rows. Each banner state has its own placeholder and
     * error image, so a missing or failed banner still shows an image that matches the state. The
     * date formats are built here too, so `bindItem` depends on `initView` having run first.
     */
    private void initOptions() {
        avatarOptions =
                new RequestOptions().placeholder(R.mipmap.ic_avatar_placeholder).error(R.mipmap.ic_avatar_placeholder);
        livingOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate();

        finishOptions =
                new RequestOptions().placeholder(R.mipmap.live_ic_bg_live_finish).error(R.mipmap.live_ic_bg_live_finish);
        waitOptions =
                new RequestOptions().placeholder(R.mipmap.live_ic_bg_wait_to_live).error(R.mipmap.live_ic_bg_wait_to_live);
        livingPlaceholderOptions = new RequestOptions().placeholder(R.mipmap.live_ic_living_placeholder).error(R.mipmap.live_ic_living_placeholder);
        // `dateTimeFormat` parses server timestamps such as "yyyy-MM-dd HH:mm:ss". `dateFormat`
        // reformats them down to their date part for `tv_date`.
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Returns quietly if the profile extra or the inflated header is not ready yet. The header is
     * a plain inflated view that is added to the adapter, so filling its fields here updates the
     * visible list header directly.
     */
    private void fillHeader() {
        if (captureData == null) {
            return;
        }
        View header = headerView;
        if (header == null) {
            return;
        }

        TextView nameTv = header.findViewById(R.id.tv_name);
        TextView fansTv = header.findViewById(R.id.tv_fans);
        TextView likesTv = header.findViewById(R.id.tv_likes);
        TextView profileTv = header.findViewById(R.id.tv_profie);
        TextView videoNumsTv = header.findViewById(R.id.tv_video_nums);
        ImageView avatarIv = header.findViewById(R.id.iv_avatar);

        nameTv.setText(captureData.userName);
        GlideImageLoader.loadAvatar(mContext, captureData.userAvatarUrl, avatarIv);
        profileTv.setText("个人介绍：" + captureData.remark);
        // Fan and like totals go through `AppGlobals.formatCount`, so the header and the list rows
        // use the same count formatting.
        fansTv.setText("粉丝 " + AppGlobals.formatCount(captureData.totalAttention));
        likesTv.setText("赞 " + AppGlobals.formatCount(captureData.totalThumbUpQty));
        // Wraps the live-session total in parentheses, for example 12 becomes "(12)".
        videoNumsTv.setText(String.format("(%d)", captureData.totalLiveSum));
    }

    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    /**
     * Header binding depends on the extras being present. The first page is requested either way,
     * using the userId from `captureData`.
     */
    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.captureData = getIntent().getExtras().getParcelable("CAPTURE_DETAIL_DATA");
            fillHeader();

            bindAttention(headerView);
        }

        loadPage(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_capture_detail;
    }

    @Override
    public void initListeners() {
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainNavDialog.show2(mContext);
            }
        });
        titleBar.setRightTwoImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("客服");
                CustomerServiceHelper.openCustomerService(mContext);
            }
        });
    }

    @Override
    public int getItemLayout() {
        return R.layout.live_list_item;
    }

    @Override
    public BaseQuickAdapter getAdapter2() {
        return PageCallbacks.createAdapter(this);
    }

    /**
     * The page framework calls this for every row. It casts to `LiveRoomData` and hands off to
     * `bindItem`.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (LiveRoomData) item);
    }

    private SimpleDateFormat dateFormat, dateTimeFormat;

    /**
     * Rows are recycled, so every status-dependent view is first reset to hidden. Each
     * `liveStatus` branch then shows only its own views; without the reset, badges from a row's
     * previous room would still show.
     */
    public void bindItem(BaseViewHolder helper, LiveRoomData data) {
        helper.setVisible(R.id.livingLl, false);
        helper.setVisible(R.id.liveFinishTv, false);
        helper.setVisible(R.id.waitToLiveTv, false);
        helper.setVisible(R.id.audienceCountTv, false);
        helper.setVisible(R.id.likeCountTv, false);
        helper.setVisible(R.id.goodsTv, false);
        // In BaseQuickAdapter, `setGone(id, false)` means GONE and `setGone(id, true)` means
        // VISIBLE. So the countdown text starts removed from layout and the date is shown.
        helper.setGone(R.id.liveTimeTv, false);
        helper.setGone(R.id.tv_date, true);
        // If `liveTime` does not parse, the date text keeps whatever the recycled view last held;
        // the exception is only printed.
        if (!TextUtils.isEmpty(data.liveTime)) {
            try {
                helper.setText(R.id.tv_date, dateFormat.format(dateTimeFormat.parse(data.liveTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Case 0 is live, case 2 is finished, and every other status, including 1, falls to the
        // `default` branch as an upcoming room. Java matches `case 2` even though it is written
        // after `default`.
        switch (data.liveStatus) {
            // Live rows load the animated "living" drawable through Glide using `livingOptions`
            // (automatic disk cache, no cross-fade). The banner is loaded only when a URL is
            // present; otherwise the recycled image stays.
            case 0:
                helper.setVisible(R.id.livingLl, true);
                helper.setVisible(R.id.audienceCountTv, true);
                helper.setVisible(R.id.likeCountTv, true);
                helper.setVisible(R.id.goodsTv, true);
                helper.getView(R.id.audienceCountTv).setEnabled(true);
                helper.getView(R.id.likeCountTv).setEnabled(true);

                Glide.with(mContext)
                        .load(Integer.valueOf(R.drawable.live_ic_living))
                        .apply(livingOptions)
                        .into((ImageView) helper.getView(R.id.livingAnimIv));

                helper.getView(R.id.audienceCountTv).setEnabled(true);
                helper.getView(R.id.likeCountTv).setEnabled(true);
                if (!TextUtils.isEmpty(data.bannerUrl)) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(data.bannerUrl)
                            .apply(livingPlaceholderOptions)
                            .into((ImageView) helper.getView(R.id.videoIv));
                }

                break;
            // Upcoming room: shows the waiting badge and starts a countdown when `liveTimeOption`
            // is "1" and a start time is set.
            default:
                helper.setVisible(R.id.waitToLiveTv, true);
                helper.setVisible(R.id.goodsTv, true);
                Glide.with(mContext)
                        .asBitmap()
                        .load(data.bannerUrl)
                        .apply(waitOptions)
                        .into((ImageView) helper.getView(R.id.videoIv));
                // Sets the waiting image right after the Glide request is queued. When the banner
                // load completes later, Glide replaces this image.
                helper.setImageResource(R.id.videoIv, R.mipmap.live_ic_bg_wait_to_live);
                try {
                    if ("1".equals(data.liveTimeOption)) {
                        if (data.liveTime != null) {
                            // stop the countdown still bound to this recycled item
                            Object tag = helper.itemView.getTag();
                            if (tag instanceof Disposable) {
                                ((Disposable) tag).dispose();
                                helper.itemView.setTag(null);
                            }

                            // Milliseconds until the scheduled start. For example, a start at
                            // 10:00:05 with the clock at 10:00:00 gives `leftTime` = 5000.
                            long nowTime = new Date().getTime();
                            long liveTime = dateTimeFormat.parse(data.liveTime).getTime();
                            long leftTime = liveTime - nowTime;

                            // A countdown starts only if more than one second remains. Otherwise,
                            // for example with `leftTime` = 800 or a negative value, the row shows
                            // the "start time passed" string in the same text view.
                            if (leftTime > 1000) {
                                helper.setGone(R.id.liveTimeTv, true);
                                Disposable disposable = LiveRoomUtils.startCountdown((TextView) helper.getView(R.id.liveTimeTv), leftTime);
                                // The same object goes into `disposables`, which `onDestroy` clears,
                                // and into the row tag, which the rebind path above and
                                // the recycler listener read.
                                disposables.add(disposable);

                                helper.itemView.setTag(disposable);
                            } else {
                                helper.setGone(R.id.liveTimeTv, true);
                                helper.setText(R.id.liveTimeTv, R.string.live_over_spe_live_time);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            // Finished room: the counts stay visible but are disabled, and when `endTime` parses,
            // the date shows the end day instead of the start day.
            case 2:
                helper.setVisible(R.id.liveFinishTv, true);
                helper.setVisible(R.id.audienceCountTv, true);
                helper.setVisible(R.id.likeCountTv, true);
                helper.setVisible(R.id.goodsTv, true);
                Glide.with(mContext)
                        .asBitmap()
                        .load(data.bannerUrl)
                        .apply(finishOptions)
                        .into((ImageView) helper.getView(R.id.videoIv));
                helper.getView(R.id.audienceCountTv).setEnabled(false);
                helper.getView(R.id.likeCountTv).setEnabled(false);

                if (!TextUtils.isEmpty(data.endTime)) {
                    try {
                        helper.setText(R.id.tv_date, dateFormat.format(dateTimeFormat.parse(data.endTime)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        // The host avatar loads for every status and falls back to the avatar placeholder on
        // error.
        Glide.with(mContext)
                .asBitmap()
                .load(data.userUrl)
                .apply(avatarOptions)
                .into((ImageView) helper.getView(R.id.photoIv));

        helper.setText(R.id.nameTv, data.roomname);

        // A nickname of exactly eleven digits starting with 1 is masked. For example,
        // "13800001234" has its first ten digits rewritten by the regex to "138****123", and the
        // untouched final digit then gives "138****1234". An empty nickname leaves the previous
        // title text in place.
        String title = data.nickname;
        if (!TextUtils.isEmpty(title)) {
            if (title.matches("^1\\d{10}$")) {
                title = title.replaceAll("(\\d{3})\\d{4}(\\d{3})", "$1****$2");
            }
            helper.setText(R.id.titleTv, String.format("%s", title));
        }

        // Counts arrive as strings. An empty value shows "0"; any other value is formatted by
        // `AppGlobals.formatCountFromString`.
        helper.setText(R.id.audienceCountTv, String.format("%s人围观", TextUtils.isEmpty(data.viewingNumber) ? "0" : AppGlobals.formatCountFromString(data.viewingNumber)));
        helper.setText(R.id.likeCountTv, String.format("%s人点赞", data.thumbupqty != null && !TextUtils.isEmpty(data.thumbupqty) ? AppGlobals.formatCountFromString(data.thumbupqty) : "0"));
        // The goods button opens this room's product list, and is shown for every status.
        helper.getView(R.id.goodsTv).setOnClickListener(v -> LiveGoodsListActivity.start(mContext, data.roomid));
    }

    @Override
    public void onItemClick2(Object item, View view, BaseQuickAdapter adapter, int position) {
        PageCallbacks.onItemClick(this, item, view, adapter, position);
    }

    public void openLiveRoom(LiveRoomData data, View view, BaseQuickAdapter adapter, int position) {
        LiveRouter.openLiveRoom(mContext, data);
    }

    @Override
    public void onItemChildClick(Object item, View view, BaseQuickAdapter adapter, int position) {
        openLiveRoom((LiveRoomData) item, view, adapter, position);
    }

    /**
     * Holds every countdown started by `bindItem`, so `onDestroy` can stop any that are still
     * running when the screen closes.
     */
    CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void showRoomList(List<LiveRoomData> newList) {
        recyclerContainer.getPageLayout()
                .onDataLoaded(newList);
    }

    /**
     * Delivered on the main thread, so the icon can be updated directly when another screen
     * changes the follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(FollowEvent followEvent) {
        updateAttentionStatus(followEvent.followed);
    }

    /**
     * The presenter, title bar and Glide options must exist before the list is built, because rows
     * bind through `bindItem`, which uses the options and date formats.
     */
    @Override
    public void initView() {
        initPresenter();
        bindTitleBar();
        initOptions();

        // The empty view shows when a loaded list is empty. The header is inflated unattached here
        // and later added as the adapter's header.
        View view = View.inflate(mContext, R.layout.live_empty_layout, null);
        this.headerView = View.inflate(mContext, R.layout.live_capture_detail_header, null);

        recyclerContainer = new RecyclerContainer<LiveRoomData>(mContext, this);

        // Puts 10dp above every item, which includes the header.
        recyclerContainer.getPageLayout().getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = DensityUtils.dp2px(mContext, 10.0F);
            }
        });

        recyclerContainer.getPageLayout().setEmptyView(view);
        recyclerContainer.getPageLayout().getAdapter().addHeaderView(headerView);
        // When a row is recycled, any countdown tagged on its root is disposed and the tag
        // cleared. This mirrors the rebind path in `bindItem`, so a countdown never keeps writing
        // into a reused row.
        recyclerContainer.getPageLayout().getRecyclerView().setRecyclerListener(holder -> {
            View root = holder.itemView;

            Object tag = root.getTag();
            if (tag instanceof Disposable) {
                ((Disposable) tag).dispose();
                root.setTag(null);
            }
        });
    }

    @Override
    public void loadPage(int page) {
        // `page` is 1-based: `initData` asks for page 1. The result comes back through
        // `showRoomList`, which passes it to the page layout.
        mPresenter.loadRoomList(captureData.userId, page);
    }

    @Override
    public void refreshData() {
        recyclerContainer.getPageLayout().reloadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every countdown that is still running so none ticks after the activity is gone.
        disposables.clear();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
