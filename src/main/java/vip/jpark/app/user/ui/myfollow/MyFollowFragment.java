/*
 * Lists followed accounts page by page through a RecyclerContainer, whose data the presenter fills
 * via loadPage and showList. Each row shows an avatar, a name, an introduction and three colored
 * count lines. In edit mode each row also shows a checkbox backed by the row's isSelected flag.
 * Selection changes, batch cancel and empty-state changes are reported to MyFollowActivity when it
 * is the host. The list reloads from page 1 on resume while visible, on a FollowEvent, and after a
 * cancel succeeds.
 */
package vip.jpark.app.user.ui.myfollow;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.config.UrlConfig;
import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.route.RouteNavigator;
import app.res2.ColorIds;
import app.resource.ResourceIds;
import app.resource.LayoutIds;
import app.resource.StringIds;
import app.resource.ViewIds;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.CaptureFollowResp;
import vip.jpark.app.common.event.FollowEvent;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;

/*
 * 我的关注
 * */
public class MyFollowFragment extends BaseMvpFragment<MyFollowPresenter> implements MyFollowView, PageCallback {

    /**
     * Holds the recycler, its adapter and the list data. Selection, emptiness and reload checks
     * all go through its page layout, so initView must have created it before they run.
     */
    private RecyclerContainer<CaptureFollowResp> listContainer;
    // 是否为编辑状态
    private boolean isEditMode = false;
    // 主播发文
    private SpannableStringBuilder articleBuilder;
    // 主播粉丝
    private SpannableStringBuilder fansBuilder;
    // 主播获赞量
    private SpannableStringBuilder likeBuilder;
    // 列表为空布局
    private View emptyView;

    public static MyFollowFragment newInstance() {
        return new MyFollowFragment();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_capture_follow;
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.designer_follow_item;
    }

    @Override
    public int getContainerViewId() {
        // The container id, the adapter and item-click handling are delegated to PageCallbacks
        // helpers given this fragment.
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public BaseQuickAdapter getAdapter2() {
        return PageCallbacks.createAdapter(this);
    }

    @Override
    public void onItemClick2(Object item, View view, BaseQuickAdapter adapter, int position) {
        PageCallbacks.onItemClick(this, item, view, adapter, position);
    }

    /*
     * 通知ParentActivity更新列表为空状态
     * */
    private void notifyActivityEmptyState() {
        // The instanceof check skips the call when there is no attached activity (getActivity
        // returns null) or the host is another activity.
        if (getActivity() instanceof MyFollowActivity) {
            ((MyFollowActivity) getActivity()).updateBottomBar(isListEmpty());
        }
    }

    /*
     * 通知ParentActivity更新全选/未选状态
     * */
    private void notifyActivitySelectAllState() {
        // Counts the selected rows and reports all-selected when the count equals the list size: 3
        // of 3 gives true, 2 of 3 gives false, and an empty list also gives true.
        int selectNum = 0;
        for (int i = 0; i < listContainer.getPageLayout().getListData().size(); i++) {
            if (listContainer.getPageLayout().getListData().get(i).isSelected)
                selectNum++;
        }
        if (getActivity() instanceof MyFollowActivity) {
            ((MyFollowActivity) getActivity()).setSelectAllState(selectNum == listContainer.getPageLayout().getListData().size());
        }
    }

    /*
     * 取消关注列表选中主播
     * */
    public void cancelFollow() {
        // Joins the ids of selected rows with commas; e.g. selected ids 5 and 9 build "5,9,"
        // before trimming.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < listContainer.getPageLayout().getListData().size(); i++) {
            if (listContainer.getPageLayout().getListData().get(i).isSelected) {
                // 取消关注ids数据收集
                ids.append(listContainer.getPageLayout().getListData().get(i).id);
                ids.append(',');
            }
        }
        // With no selected row the builder stays empty, so the user gets a prompt and no request
        // is sent.
        if (TextUtils.isEmpty(ids.toString())) {
            ToastUtils.show("请选择需要取消关注的主播");
            return;
        }

        // 去除最后一个逗号
        ids.deleteCharAt(ids.lastIndexOf(","));
        // Removing the trailing comma turns "5,9," into "5,9", which the presenter sends as one
        // form field.
        presenter.cancelFollow(ids.toString());
    }

    /*
     * 判断列表是否已经全选
     * */
    public boolean isAllSelected() {
        // Starts true and drops to false at the first unselected row, so an empty list counts as
        // all selected, while a missing container counts as not selected.
        boolean isAll = true;
        if (listContainer != null) {
            for (CaptureFollowResp data : listContainer.getPageLayout().getListData()) {
                if (!data.isSelected) {
                    isAll = false;
                    break;
                }
            }
        } else {
            isAll = false;
        }
        return isAll;
    }

    /*
     * 列表是否为空
     * */
    public boolean isListEmpty() {
        return listContainer.getPageLayout().getListData().isEmpty();
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // The adapter passes rows as Object; the cast assumes every row is a CaptureFollowResp.
        bindItem(holder, (CaptureFollowResp) item);
    }

    public void bindItem(BaseViewHolder holder, CaptureFollowResp item) {
        // 主播头像
        GlideImageLoader.loadAvatar(context, item.headPortrait, (ImageView) holder.getView(ViewIds.picIv));
        // 主播昵称
        holder.setText(ViewIds.nameTv, item.contentNumberName);
        // 主播简介
        holder.setText(ViewIds.subTitle, item.introduction);

        // 主播发文数量
        articleBuilder.delete(0, articleBuilder.length());
        // The shared builder is cleared on each bind so the previous row's text isn't appended to.
        // The label span covers its three characters and the number span covers the whole
        // formatted count.
        SpannableString titleContent = new SpannableString("发文：");
        SpannableString numberContent = new SpannableString(AppGlobals.formatCount(item.articlesNum));
        titleContent.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_999999)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numberContent.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_333333)), 0, numberContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        articleBuilder.append(titleContent);
        articleBuilder.append(numberContent);
        ((TextView) holder.getView(ViewIds.workNumTv)).setText(articleBuilder);

        // 主播粉丝数量
        fansBuilder.delete(0, fansBuilder.length());
        SpannableString fansTitle = new SpannableString("粉丝：");
        SpannableString fansCount = new SpannableString(AppGlobals.formatCount(item.attentionNum));
        fansTitle.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_999999)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fansCount.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_333333)), 0, fansCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fansBuilder.append(fansTitle);
        fansBuilder.append(fansCount);
        ((TextView) holder.getView(ViewIds.fansTv)).setText(fansBuilder);

        // 主播获赞量
        likeBuilder.delete(0, likeBuilder.length());
        // Here the count is built before the label, but the label is still appended first, so the
        // order on screen matches the other two lines.
        SpannableString likeCount = new SpannableString(AppGlobals.formatCount(item.upNum));
        SpannableString likeTitle = new SpannableString("获赞：");
        likeTitle.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_999999)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        likeCount.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, ColorIds.t_333333)), 0, likeCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        likeBuilder.append(likeTitle);
        likeBuilder.append(likeCount);
        ((TextView) holder.getView(ViewIds.priceTv)).setText(likeBuilder);

        // checkbox状态设置
        ImageView selectIv = holder.getView(ViewIds.selectIv);
        // Checkboxes appear only in edit mode, with drawable level 1 for checked and 0 for
        // unchecked, taken from the row's isSelected flag.
        if (isEditMode) {
            selectIv.setVisibility(View.VISIBLE);
            if (item.isSelected) {
                selectIv.getDrawable().setLevel(1);
            } else {
                selectIv.getDrawable().setLevel(0);
            }
        } else {
            selectIv.setVisibility(View.GONE);
        }
        // Registering these child ids sends their taps to onItemChildClick.
        holder.addOnClickListener(ViewIds.rl_wrap_selectIv);
        holder.addOnClickListener(ViewIds.tv_cancel_follow);
        holder.addOnClickListener(ViewIds.content);
    }

    @Override
    public void onItemChildClick(Object item, View view, BaseQuickAdapter adapter, int position) {
        handleItemChildClick((CaptureFollowResp) item, view, adapter, position);
    }

    public void handleItemChildClick(CaptureFollowResp item, View view, BaseQuickAdapter adapter, int position) {
        // A row's own cancel button sends just that row's id, while the activity's batch path
        // sends a joined list.
        if (view.getId() == ViewIds.tv_cancel_follow) {
            // 取消关注
            presenter.cancelFollow(item.id);
        } else if (view.getId() == ViewIds.content) {
            // 详情跳转
            if (isEditMode) {
                // In edit mode taps on the row body are ignored, so selecting rows never opens the
                // detail page.
                return;
            }
            Bundle courseBundle = new Bundle();
            // The web page receives the account id, the session token and the status bar height in
            // dp as query parameters.
            courseBundle.putString("flag_url", UrlConfig.getWebUrl() + "example-uniapp/#/pages/dianzhu/homePage/index?contentNumberId=" + item.id
                    + "&token=" + UserCache.getInstance().getToken()
                    + "&height=" + DensityUtils.pxToDp(com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(context)));
            RouteNavigator.openWithBundle("/baseui/day_url_activity", courseBundle);
        } else if (view.getId() == ViewIds.rl_wrap_selectIv) {
            // 仅列表变化选中状态
            listContainer.getPageLayout().getListData().get(position).isSelected = !listContainer.getPageLayout().getListData().get(position).isSelected;
            // The whole list is redrawn after the row's flag flips, then the activity's select-all
            // icon is recomputed from all rows.
            adapter.notifyDataSetChanged();
            notifyActivitySelectAllState();
        }
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionLiveEvent(FollowEvent followEvent) {
        // Any follow event reloads from page 1.
        loadPage(1);
    }

    @Override
    public void showList(List<CaptureFollowResp> response) {
        // Hands the page to the page layout, then tells the activity whether the list is empty so
        // it can hide the bottom bar.
        listContainer.getPageLayout().onDataLoaded(response);
        notifyActivityEmptyState();
    }

    /*
     * 切换编辑模式
     * */
    public void setEditMode(boolean isEdit) {
        // Only the flag is stored here; the full redraw makes bindItem show or hide every
        // checkbox.
        isEditMode = isEdit;
        listContainer.getPageLayout().getAdapter().notifyDataSetChanged();
    }

    /*
     * 选择全部
     * */
    public void selectAll(boolean isSelectAll) {
        // Sets every loaded row to the same flag; the select-all icon is left alone because the
        // activity sets it itself.
        for (CaptureFollowResp data : listContainer.getPageLayout().getListData()) {
            data.isSelected = isSelectAll;
        }
        listContainer.getPageLayout().getAdapter().notifyDataSetChanged();
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // The builders are created before the container, so bindItem never finds them null.
        articleBuilder = new SpannableStringBuilder();
        fansBuilder = new SpannableStringBuilder();
        likeBuilder = new SpannableStringBuilder();
        listContainer = new RecyclerContainer<>(context, this, rootView);
        // Orientation 1 is vertical, so the dividers are drawn between rows.
        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(context, 1);
        itemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(context, ResourceIds.shape_item_divider));
        listContainer.getPageLayout().getRecyclerView().addItemDecoration(itemDecoration);
        // Inflated with the recycler as parent for its layout params but not attached, then given
        // to the page layout as its empty view.
        emptyView = LayoutInflater.from(getContext()).inflate(LayoutIds.listempty_attention, listContainer.getPageLayout().getRecyclerView(), false);
        emptyView.findViewById(ViewIds.jumpBtn).setOnClickListener(view -> {
            // 跳转主页面
            Bundle courseBundle = new Bundle();
            // The empty state's button opens the main screen on tab index 1.
            courseBundle.putInt("tabIndex", 1);
            RouteNavigator.openWithBundle("/app/main_act", courseBundle);
        });
        ((TextView) emptyView.findViewById(ViewIds.tipTv)).setText(StringIds.follow_capture_empty_tips);
        listContainer.getPageLayout().setEmptyView(emptyView);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void loadPage(int page) {
        // Results come back through showList or onLoadError.
        presenter.loadPage(page);
    }

    @Override
    public void onLoadError() {
        listContainer.getPageLayout().onLoadFailed();
        // The activity is notified only when no rows remain after a failure, so a failed later
        // page leaves the bottom bar as it was.
        if (isListEmpty()) {
            notifyActivityEmptyState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes while visible.
        if (isVisible()) {
            loadPage(1);
        }
    }

    @Override
    public void onSuccess() {
        // 取消关注成功，重新获取列表信息
        loadPage(1);
    }
}
