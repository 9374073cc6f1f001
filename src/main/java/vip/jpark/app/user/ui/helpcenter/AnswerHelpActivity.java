/*
 * Shows the answers for one help topic, whose name is passed in as a string and used as the page
 * title. initData maps that name to a topic number and asks HelpCenterPresenterImpl to load it.
 * When the presenter calls back showHelpers, the content of the first returned helper model is put
 * in a list with divider lines. The other view callbacks are left empty here because this screen
 * never triggers them.
 */
package vip.jpark.app.user.ui.helpcenter;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType;
import vip.jpark.app.common.bean.user.ContentInfo;
import vip.jpark.app.common.bean.user.HelperModel;
import vip.jpark.app.common.widget.DividerItemDecoration;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.user.adapter.AnswerAdapter;

public class AnswerHelpActivity extends BaseMvpActivity<HelpCenterPresenterImpl> implements HelpCenterView {

    EasyTitleBar titleBar;

    RecyclerView recyclerView;
    AnswerAdapter adapter;
    /**
     * Holds the topic name taken from the launch intent; it serves both as the title and as the
     * key for choosing which helper list to load.
     */
    String cartIds = "";

    /**
     * 启动指定的activity
     */
    public static void start(Context context, String cartIds) {
        // The topic name travels under the "flag_cart_ids" extra, which initView reads back.
        Intent intent = new Intent(context, AnswerHelpActivity.class);
        intent.putExtra("flag_cart_ids", cartIds);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Reads cartIds as set in initView. Each of the four known names maps to topic 1 to 4 in
        // the presenter, so "订单问题" loads topic 2. Any other name matches no case, no request is
        // sent, and the list stays empty.
        switch (cartIds) {
            case "宝石问题":
                presenter.loadHelper(1);
                break;
            case "订单问题":
                presenter.loadHelper(2);
                break;
            case "物流问题":
                presenter.loadHelper(3);
                break;
            case "款式问题":
                presenter.loadHelper(4);
                break;
        }
    }

    @Override
    public void showFeedbackTypes(List<LiveFeedbackType> feedbackTypes) {

    }

    @Override
    public void showUploadedImages(List<String> urlList) {

    }

    @Override
    public void showHelpers(List<HelperModel> helpers) {
        // Only the first helper model's contentInfos are shown. An empty list leaves the
        // RecyclerView without an adapter.
        if (helpers.size() > 0) {
            adapter = new AnswerAdapter(helpers.get(0).contentInfos);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showFaqs(List<ContentInfo> faqs) {

    }

    @Override
    public void onFeedbackSuccess() {

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_answer_help;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(ViewIds.recyclerView);
        titleBar = findViewById(ViewIds.titleBar);
        cartIds = getIntent().getStringExtra("flag_cart_ids");
        titleBar.setTitle(cartIds);
        // The layout manager and divider are set before any data arrives, so the adapter attached
        // later in showHelpers is laid out right away.
        recyclerView.setLayoutManager(new LinearLayoutManager(AnswerHelpActivity.this));
        DividerItemDecoration.DividerBuilder dividerBuilder = new DividerItemDecoration.DividerBuilder();
        dividerBuilder.setColor(getContext().getResources().getColor(ColorIds.app_bg));
        recyclerView.addItemDecoration(dividerBuilder.build());
    }
}
