/*
 * Shows the user's own comments as a paged list. initData creates the RecyclerContainer with this
 * fragment as its PageCallback. Every load goes through MyCommentPresenterImpl.loadComments, which
 * calls back into showComments; that method feeds the page layout and installs the empty view.
 * Each row shows the comment text, a short date, the current user's name and avatar, goods details
 * and an optional horizontal strip of pictures.
 */
package vip.jpark.app.user.ui.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.user.adapter.RefundImgAdapter;
import vip.jpark.app.user.bean.CommentListResp;

public class CommentListFragment extends BaseMvpFragment<MyCommentPresenterImpl> implements MyCommentView, PageCallback {

    RecyclerContainer<CommentListResp> commentContainer;
    /**
     * Parses the full "yyyy-MM-dd HH:mm:ss" timestamp with dateTimeFormat, then shows only month
     * and day through this format. Neither format sets a locale or time zone.
     */
    DateFormat shortDateFormat = new SimpleDateFormat("MM-dd");
    DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    @Override
    public int getContainerLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    public void initData() {
        commentContainer = new RecyclerContainer<CommentListResp>(getContext(), this, rootView);
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.my_comment_item;
    }

    @Override
    public BaseQuickAdapter getAdapter2() {
        return PageCallbacks.createAdapter(this);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (CommentListResp) item);
    }

    public void bindComment(BaseViewHolder helper, CommentListResp item) {
        // A row whose goodsComments is null binds nothing, so its views keep whatever they held
        // before.
        if (item.goodsComments != null) {
            helper.setText(ViewIds.tvContent, item.goodsComments.commentDtl);
            try {
                // A parse failure only prints the stack trace and leaves tvDate unset. The other
                // fields are still bound.
                Date d = dateTimeFormat.parse(item.goodsComments.commentTime);
                helper.setText(ViewIds.tvDate, shortDateFormat.format(d));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The name and avatar come from the cached current user, not from the item, so every
            // row shows the same person.
            helper.setText(ViewIds.tvName, UserCache.getInstance().getUserNickName());
            GlideImageLoader.loadAvatar(mContext, UserCache.getInstance().getUserImg(), ((ImageView) helper.getView(ViewIds.ivAvatar)));
            GlideImageLoader.loadFadeImage(mContext, item.goodsComments.masterPicUrl, ((ImageView) helper.getView(ViewIds.ivGoods)));

            helper.setText(ViewIds.tvGoodsName, item.goodsComments.goodsName);
            PriceFormatter.setPriceTextSimple((TextView) helper.getView(ViewIds.tvPrice), item.goodsComments.price, 14, 10);

            // A new adapter and layout manager are created on every bind of a row with pictures.
            // An empty or null picList hides the strip.
            if (item.goodsComments.picList != null && !item.goodsComments.picList.isEmpty()) {
                helper.setGone(ViewIds.rv, true);
                RefundImgAdapter refundImgAdapter = new RefundImgAdapter(item.goodsComments.picList);
                RecyclerView rv = helper.getView(ViewIds.rv);
                LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
                // Horizontal despite the variable's name, so the pictures scroll sideways.
                gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(gridLayoutManager);
                rv.setAdapter(refundImgAdapter);
            } else {
                helper.setGone(ViewIds.rv, false);
            }
        }

    }

    @Override
    public void onItemClick2(Object item, View child, BaseQuickAdapter baseQuickAdapter, int position) {
        PageCallbacks.onItemClick(this, item, child, baseQuickAdapter, position);
    }

    @Override
    public void onItemChildClick(Object item, View child, BaseQuickAdapter baseQuickAdapter, int position) {
        PageCallbacks.onItemChildClick(this, item, child, baseQuickAdapter, position);
    }

    @Override
    protected void loadFirstPage() {
        // The first page is requested with start 1, the same value WithdrawRecordFragment uses.
        mPresenter.loadComments(1);
    }

    @Override
    public void loadPage(int start) {
        mPresenter.loadComments(start);
    }

    @Override
    public void showComments(List<CommentListResp> objects) {
        // On a request error the presenter passes null here, and it goes straight to onDataLoaded.
        commentContainer.getPageLayout().onDataLoaded(objects);

        // Inflated against the page layout for its layout params but not attached. A new empty
        // view is built and set on the adapter after every load.
        View emptyView = LayoutInflater.from(mContext).inflate(LayoutIds.layout_empty_template, commentContainer.getPageLayout(), false);
        ((TextView) emptyView.findViewById(ViewIds.tipTv)).setText("～您还没有可评价的商品～");
        emptyView.findViewById(ViewIds.jumpBtn).setVisibility(View.GONE);
        ((ImageView) emptyView.findViewById(ViewIds.tagImg)).setImageResource(ResourceIds.mall_list_empty);
        commentContainer.getPageLayout().getAdapter().setEmptyView(emptyView);

    }
}
