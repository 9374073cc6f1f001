/*
 * Screen where the user rates a worker after an order, picks tags and submits the comment through
 * the presenter. initView reads the worker and order id from a saved bundle or the launch intent,
 * builds an empty three-column tag grid, and then wires the listeners. The rating listener swaps
 * the tag list between two fixed sets when the rating crosses 3, and tapping a tag toggles its
 * selection in the adapter. Submitting is refused while score is 0. On success the presenter calls
 * onCommentSuccess, which posts a ShareEvent and closes the screen.
 */
package vip.jpark.app.user.ui.zhuxiaoge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.baseui.widget.RatingBar;
import vip.jpark.app.common.bean.O2OWorkerBean;
import vip.jpark.app.common.event.ShareEvent;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;

public final class O2OOrderCommentsActivity extends BaseMvpActivity<O2OOrderCommentsPresenterImpl>
        implements O2OOrderCommentsView, View.OnClickListener {
    FrameLayout titleLayout;
    ImageView photoView;
    TextView nameView;
    RatingBar ratingBar;
    RecyclerView recyclerView;

    /**
     * Filled from the bundle keys written by start; either value stays null if the bundle lacks
     * it.
     */
    private O2OWorkerBean worker;
    private String orderId;
    /**
     * Last rating the listener saw; 0 means nothing has been rated yet, and both the tag switch
     * and the submit check depend on that.
     */
    private float score;
    private O2OOrderCommentsAdapter commentsAdapter;
    /**
     * The same list object is the adapter's data list, so fillGoodTags and fillBadTags change it
     * in place instead of replacing it.
     */
    private List<String> tagList;

    /**
     * Must run only after tagList and commentsAdapter exist, because both listeners use them;
     * initView calls it last for that reason.
     */
    public void bindListeners() {
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float rating) {
                // The tags are rebuilt, and the selection cleared, only when the rating crosses
                // the 3 boundary. For example, going from 4 to 5 keeps the chosen tags, while
                // going from 4 to 3 replaces them with the low-rating set.
                if(score > 3) { // 上次好评
                    if(rating<=3) { // 本次差评
                        fillBadTags();
                    }
                } else if(score>0) { // 上次差评
                    if(rating>3) { // 本次好评
                        fillGoodTags();
                    }
                } else { // 首次评价
                    if(rating>3) {
                        fillGoodTags();
                    } else {
                        fillBadTags();
                    }
                }
                // Stored after the comparison, so the next change is judged against this rating.
                score = rating;
            }
        });

        commentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes tagList because that list is the adapter's data; the notify
                // call redraws the cells so convert picks up the new selection colors.
                commentsAdapter.toggleTag(tagList.get(position));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * These extra keys must match the ones initView reads back.
     */
    public static void start(Context context, O2OWorkerBean obj, String orderId) {
        Intent intent = new Intent(context, O2OOrderCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("workerInfo", obj);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void bindViews() {
        titleLayout = (FrameLayout) findViewById(ViewIds.titleFl);

        photoView = (ImageView)findViewById(ViewIds.photoIv);
        nameView = (TextView)findViewById(ViewIds.nameTv);
        ratingBar = (RatingBar)findViewById(ViewIds.ratingBar);

        recyclerView = (RecyclerView)findViewById(ViewIds.recyclerView);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_o2o_order_comments;
    }

    @Override
    public void initListener() {
        findViewById(ViewIds.backIv).setOnClickListener(this);
        findViewById(ViewIds.commentsTv).setOnClickListener(this);
    }

    @Override
    public void initView() {
        bindViews();

        ScreenUtils2.addStatusBarMargin(this, titleLayout);

        // Prefer the stored bundle, fall back to the launch intent's extras
        Bundle bundle = this.mBundle;
        if (bundle == null) {
            bundle = this.getIntent().getExtras();
        }

        if(bundle != null) {
            worker = bundle.getParcelable("workerInfo");
            orderId = bundle.getString("orderId");
            // With no worker, the avatar and name keep their layout defaults, and submitting still
            // passes a null worker on to the presenter.
            if(worker != null) {
                if(StringUtils.isNotEmpty(worker.getHeadPortrait())) {
                    GlideImageLoader.loadAvatar(mContext, worker.getHeadPortrait(), photoView);
                } else {
                    GlideImageLoader.loadAvatar(mContext, "https://cdn.example/app_logo_default.png", photoView);
                }
                nameView.setText(worker.getUsername());
            }
        }
        // The adapter starts with no items, so no tags appear until the first rating is chosen.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tagList = new ArrayList<>();
        commentsAdapter = new O2OOrderCommentsAdapter(tagList);
        recyclerView.setAdapter(commentsAdapter);

        bindListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.backIv) {
            finish();
        } else if (id == ViewIds.commentsTv) {
            // score changes only in the rating listener, so this blocks submitting before any star
            // is picked.
            if(score == 0){
                ToastUtils.show("请选择评分等级");
                return;
            }
            // Passes the adapter's own selection list; the presenter truncates the float score to
            // an int.
            mPresenter.submitComment(worker, orderId, score, commentsAdapter.getSelectedTags());
        }
    }

    private void fillGoodTags() {
        tagList.clear();
        tagList.add("服务态度好");
        tagList.add("衣着整洁");
        tagList.add("准时");
        // Selection is stored by string, so without this clear, tags chosen from the replaced set
        // would still be submitted even though they are no longer shown.
        commentsAdapter.clearSelection();
        commentsAdapter.notifyDataSetChanged();
    }

    private void fillBadTags() {
        tagList.clear();
        tagList.add("服务态度差");
        tagList.add("不照单收费");
        tagList.add("衣着不整洁");
        commentsAdapter.clearSelection();
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCommentSuccess() {
        ToastUtils.show("评价成功");
        // Posted before finish so subscribers on the default EventBus learn that a comment was
        // saved.
        EventBus.getDefault().post(new ShareEvent());
        finish();
    }
}
