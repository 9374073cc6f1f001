/*
 * Shows the outcome of a withdrawal using only the data passed in its intent, with no request of
 * its own. start packs the record, amount and account identity under three keys. initView binds
 * the views, and initData reads the extras back, formats the amount and masked account, and picks
 * the success or failure icon, status text and pay time from the record. A button opens
 * AlipayDetailActivity for the record's id.
 */
package vip.jpark.app.user.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.AlipayRecordModel;
import vip.jpark.app.common.uitls.DateParser;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;

/**
 * Registered with ARouter under this path, so the screen can also be opened by path.
 */
@Route(path = "/module_user/withdraw_result")
public final class WithdrawResultActivity extends BaseMvpActivity {
    View titleView;

    View backView;

    TextView accountView;

    TextView amountView;

    TextView createTimeView;

    TextView payTimeView;

    TextView statusView;

    ImageView statusIcon;

    /**
     * Extra keys written by start and read back in initData; the two must match.
     */
    static String amountKey = "key_amount";
    static String accountKey = "key_accountidentity";
    static String recordKey = "record_model";

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_withdraw_result;
    }

    public static void start(Context context, AlipayRecordModel record, String amount, String accountIdentity) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        // The record travels as a Parcelable and is read back with getParcelableExtra in initData.
        intent.putExtra(recordKey, record);

        intent.putExtra(amountKey, amount);
        intent.putExtra(accountKey, accountIdentity);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        accountView = findViewById(ViewIds.accountIdentity);
        amountView = findViewById(ViewIds.amount);
        createTimeView = findViewById(ViewIds.time1);
        payTimeView = findViewById(ViewIds.time2);
        statusView = findViewById(ViewIds.status);
        statusIcon = findViewById(ViewIds.iv2);
        ScreenUtils2.addStatusBarMargin(context, titleView);
        backView.setOnClickListener(v -> finish());

    }

    @Override
    public void initData() {
        String accountIdentity = getIntent().getStringExtra(accountKey);
        String amount = getIntent().getStringExtra(amountKey);
        // This is null if the activity was opened without start's record extra.
        AlipayRecordModel recordModel = getIntent().getParcelableExtra(recordKey);
        AlipayRecordModel model = recordModel;

        // The format puts a space after the sign, so "12.50" shows as "￥ 12.50"; a null amount
        // prints as "null".
        amountView.setText(String.format("￥ %s", amount));
        // Only the masked form of the account identity is shown, after the Alipay label.
        accountView.setText(String.format("支付宝 %s", StringUtils.maskAccount(accountIdentity)));
        createTimeView.setText(DateParser.format(model.createTime));
        if (model.isSuccess()) {
            statusIcon.setImageResource(ResourceIds.alipay_sumbit_ing_success);
            statusView.setText("提现成功");
            payTimeView.setText(DateParser.format(model.payDate));
        } else {
            statusIcon.setImageResource(ResourceIds.alipay_sumbit_ing_fail);
            statusView.setText("提现失败");
            // In the failure case the pay-time row shows createTime instead of payDate.
            payTimeView.setText(DateParser.format(model.createTime));
        }

        // The listener captures model, so the detail screen opens for the same record id shown
        // here.
        findViewById(ViewIds.goDetail).setOnClickListener(v -> {
            AlipayDetailActivity.start(getContext(), model.id);
        });

    }
}
