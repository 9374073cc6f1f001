/*
 * Lets the user pick a courier and enter a tracking number for an after-sale request. Each edit of
 * the company field asks the presenter for matching companies, and the results fill a list in a
 * panel that slides up. Tapping a result records it as the selected company, copies its name into
 * the field and slides the panel away. Submitting checks both fields and that the typed name still
 * equals the selected company's name, then passes the company, tracking number and request id to
 * the presenter. On success the screen returns RESULT_OK to the caller that opened it through
 * start().
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldremch.widget.round.RoundRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.StatusBarHelper;
import vip.jpark.app.user.adapter.LogististsListAdapter;
import vip.jpark.app.user.bean.AfterSaleData;
import vip.jpark.app.user.bean.LogisticData;

/**
 * 填写物流单号
 */
public class FillInLogisticsNoActivity extends BaseMvpActivity<LogisticsPresenterImpl> implements LogisticsView, View.OnClickListener {
    View titleLayout;
    private View emptyView;
    EditText expressNameInput;              //物流公司
    EditText logisticsNoInput;              //物流单号
    View resultLayout;
    RecyclerView logisticsList;

    /**
     * Read from the "DATA_KEY" extra set by start(); only its id is sent on submit.
     */
    private AfterSaleData afterSaleData;
    private LogististsListAdapter logisticsAdapter;
    /**
     * List shared with logisticsAdapter; the presenter callbacks clear and refill it in place.
     */
    private List<LogisticData> logisticsItems = new ArrayList<>();
    /**
     * Set only by tapping a result and kept across later searches, so submit compares its name
     * against the typed text.
     */
    private LogisticData selectedLogistics;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_fill_in_logisticsno;
    }

    @Override
    public void initListener() {
        // Back, panel close and submit all go to onClick, which tells them apart by view id.
        findViewById(ViewIds.backIv).setOnClickListener(this);
        findViewById(ViewIds.iv_cloase).setOnClickListener(this);
        findViewById(ViewIds.tv_action).setOnClickListener(this);
    }

    @Override
    public void initView() {
        bindViews();
        setImmersive(true);
        ScreenUtils2.addStatusBarMargin(activity, titleLayout);
        afterSaleData = getIntent().getParcelableExtra("DATA_KEY");
        // Inflated against the list's parent for layout params without attaching it; the adapter
        // shows it whenever the list is empty.
        emptyView = getLayoutInflater().inflate(LayoutIds.empty_view, (ViewGroup) logisticsList.getParent(), false);

        logisticsAdapter = new LogististsListAdapter(logisticsItems);
        logisticsAdapter.setEmptyView(emptyView);
        logisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The setText below fires afterTextChanged, which starts a new search. The panel
                // is still visible at that point, because the slide-out is posted 200 ms later, so
                // it does not slide in again.
                selectedLogistics = logisticsItems.get(position);
                expressNameInput.setText(selectedLogistics.expressName);
                // Moves the cursor to the end of the inserted name.
                expressNameInput.setSelection(selectedLogistics.expressName.length());
                slideResultPanel(0, 1, View.GONE);
            }
        });
        logisticsList.setLayoutManager(new LinearLayoutManager(activity));
        logisticsList.setAdapter(logisticsAdapter);

        StatusBarHelper.apply(this);

        expressNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change, including clearing the field to an empty string, starts a query.
                presenter.queryExpressCompany(editable.toString());
                // The panel slides in only when it is not already showing, so typing several
                // characters starts one animation.
                if (resultLayout.getVisibility() != View.VISIBLE) {
                    slideResultPanel(1, 0, View.VISIBLE);
                }
            }
        });
    }

    private void bindViews() {
        titleLayout = findViewById(ViewIds.titleCl);
        expressNameInput = findViewById(ViewIds.tv_name);
        RoundRelativeLayout logisticsCompanyLayout = findViewById(ViewIds.rl);
        TextView searchLabelView = findViewById(ViewIds.tv);
        logisticsNoInput = findViewById(ViewIds.et_no);
        resultLayout = findViewById(ViewIds.ll_result);
        ImageView closeView = findViewById(ViewIds.iv_cloase);
        logisticsList = findViewById(ViewIds.rv);
        TextView actionView = findViewById(ViewIds.tv_action);
    }

    @Override
    public void showLogistics(List<LogisticData> logistics) {
        // Contents are replaced in place because the adapter holds this same list.
        logisticsItems.clear();
        logisticsItems.addAll(logistics);
        logisticsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        // A failed search empties the list, which makes the adapter show the empty view.
        logisticsItems.clear();
        logisticsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshSuccess() {
        ToastUtils.show("操作成功");
        // The caller receives RESULT_OK with the request code passed to start().
        setResult(RESULT_OK);
        finish();
    }

    private void slideResultPanel(int start, int end, int visibility) {
        // Moves only vertically, by fractions of the panel's own height: (1, 0) rises from one
        // full height below into place, and (0, 1) sinks by one full height.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end
        );
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        // Both the visibility change and the 300 ms animation wait 200 ms and take effect together
        // inside the posted runnable.
        resultLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultLayout.setVisibility(visibility);
                resultLayout.startAnimation(animation);
            }
        }, 200);


    }

    /**
     * Opens the form for a result; request is the code the caller's onActivityResult receives.
     */
    public static void start(Activity activity, AfterSaleData data, int request) {
        Intent intent = new Intent(activity, FillInLogisticsNoActivity.class);
        intent.putExtra("DATA_KEY", data);
        activity.startActivityForResult(intent, request);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.backIv) {
            finish();
        } else if (id == ViewIds.iv_cloase) {
            slideResultPanel(0, 1, View.GONE);
        } else if (id == ViewIds.tv_action) {
            // Checks run in order: company text, then tracking number, then the selection, each
            // stopping with its own toast.
            String expressCompany = expressNameInput.getText().toString();
            if (TextUtils.isEmpty(expressCompany)) {
                Toast.makeText(activity, "请输入物流公司名字", Toast.LENGTH_SHORT).show();
                return;
            }

            String code = logisticsNoInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(activity, "请输入物流单号", Toast.LENGTH_SHORT).show();
                return;
            }

            // Fails when no result was picked or the field was edited after picking. For example,
            // picking a company and then adding one character makes the names differ and blocks
            // submit.
            if (selectedLogistics == null || !selectedLogistics.expressName.equals(expressCompany)) {
                Toast.makeText(activity, "请选择物流公司", Toast.LENGTH_SHORT).show();
                return;
            }

            // Sends the selected company's name and code, not the typed text, along with the
            // tracking number and the request id.
            presenter.fillExpress(
                    selectedLogistics.expressName,
                    code,
                    selectedLogistics.expressCode,
                    afterSaleData.id,
                    ""
            );
        }

    }
}
