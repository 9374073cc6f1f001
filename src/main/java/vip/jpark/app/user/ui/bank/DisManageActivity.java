/*
 * Hosts either the referral list or the income list, chosen by the "type" extra, under a shared
 * filter bar. The filter bar covers the partner level and a date range. The activity holds the
 * filter values and never calls the fragment directly. Query and Reset post a DisQueryEvent
 * carrying the values, and Reset clears them first.
 */
package vip.jpark.app.user.ui.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.bean.user.DisQueryEvent;
import vip.jpark.app.common.bean.user.PartnerLevel;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.user.dialog.DateRangeDialog;
import vip.jpark.app.user.dialog.DictionaryDialog;

/**
 * 我的推荐、我的收入（分销列表）
 */
@Route(path = "/module_user/my_recommend")
public final class DisManageActivity extends BaseMvpActivity {

    View titleLayout;
    TextView titleText;
    TextView userTypeText;
    TextView startDateText;
    TextView endDateText;
    /**
     * Null in any of these three fields means that filter is not applied; they are sent as-is in
     * DisQueryEvent.
     */
    private String userType;
    private String startDate;
    private String endDate;
    private String tabType;
    private DictionaryDialog typeDialog;
    private List<DictionaryDialog.DictionaryItem> typeItems = new ArrayList<>();
    private DateRangeDialog dateDialog;

    private void findViews() {
        titleLayout = findViewById(ViewIds.titleCl);
        titleText = findViewById(ViewIds.titleTv);
        userTypeText = findViewById(ViewIds.userTypeTv);
        startDateText = findViewById(ViewIds.startDateTv);
        endDateText = findViewById(ViewIds.endDateTv);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_distribution_manage;
    }

    /**
     * Both date labels share this listener and one lazily created dialog that picks the start and
     * end together.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dateDialog == null) {
                dateDialog = new DateRangeDialog(context);
                dateDialog.setListener(new DateRangeDialog.OnDateRangeSelectedListener() {
                    @Override
                    public void onDateRangeSelected(String minYear, String minMon, String minDay, String maxYear, String maxMon, String maxDay) {
                        // From year Y, month M and day D this builds "Y-M-D 00:00:00" for the
                        // query and "Y.M.D" for display. The end date is also set to midnight, the
                        // start of its day.
                        startDate = String.format("%s-%s-%s 00:00:00", minYear, minMon, minDay);
                        startDateText.setText(String.format("%s.%s.%s", minYear, minMon, minDay));

                        endDate = String.format("%s-%s-%s 00:00:00", maxYear, maxMon, maxDay);
                        endDateText.setText(String.format("%s.%s.%s", maxYear, maxMon, maxDay));
                    }
                });
            }
            dateDialog.show();
        }
    };

    @Override
    public void bindListeners() {
        findViewById(ViewIds.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(ViewIds.userTypeTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three options are added only when the dialog is first created, so repeated
                // taps do not duplicate the list.
                if (typeDialog == null) {
                    typeDialog = new DictionaryDialog(context);
                    typeItems.add(new DictionaryDialog.DictionaryItem(PartnerLevel.ALL.getType(), "全部"));
                    typeItems.add(new DictionaryDialog.DictionaryItem(PartnerLevel.FOUNDER.getType(), "基础合伙人"));
                    typeItems.add(new DictionaryDialog.DictionaryItem(PartnerLevel.PARTNER.getType(), "优质合伙人"));
                    typeDialog.setOnItemSelectListener(item -> {
                        userType = item.code;
                        // Choosing 全部 stores null, so the query carries no level filter, while the
                        // label still shows 全部.
                        if (PartnerLevel.ALL.getType().equals(item.code)) {
                            userType = null;
                        }
                        userTypeText.setText(item.text);
                    });
                }
                typeDialog.showItems("选择用户", typeItems);
            }
        });

        findViewById(ViewIds.startDateTv).setOnClickListener(dateClickListener);
        findViewById(ViewIds.endDateTv).setOnClickListener(dateClickListener);
        findViewById(ViewIds.resetTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the state and labels and immediately posts the now-empty filter, so
                // the list refreshes without pressing Query.
                userType = null;
                startDate = null;
                endDate = null;
                userTypeText.setText("请选择");
                startDateText.setText("请选择");
                endDateText.setText("请选择");
                EventBus.getDefault().post(new DisQueryEvent(userType, startDate, endDate));
            }
        });

        findViewById(ViewIds.queryTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Query sends the current values even when nothing has been selected.
                EventBus.getDefault().post(new DisQueryEvent(userType, startDate, endDate));
            }
        });
    }

    @Override
    public void initView() {
        findViews();
        Bundle bundle = getIntent().getExtras();
        // The type defaults to "1", the referral list; any other value shows the income list.
        tabType = bundle.getString("type", "1");
        ScreenUtils2.addStatusBarMargin(context, titleLayout);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (tabType) {
            case "1":
                transaction.add(ViewIds.fragmentFl, DisRecomFragment.newInstance(), DisRecomFragment.TAG);
                titleText.setText("我的推荐");
                break;
            default:
                transaction.add(ViewIds.fragmentFl, DisIncomingFragment.newInstance(), DisIncomingFragment.TAG);
                titleText.setText("我的收入");
                break;
        }
        // commitNow attaches the fragment synchronously, before initView returns.
        transaction.commitNow();
        userTypeText.setText("请选择");
        startDateText.setText("请选择");
        endDateText.setText("请选择");
    }
}
