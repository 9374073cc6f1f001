/*
 * Shows one withdrawal record fetched by its id. start puts the id in the intent under extraIdKey.
 * initView binds every view, and initData then reads the id and requests the record detail, whose
 * success callback fills the views through showRecord. initData uses backView, so it relies on
 * initView having run first. Success and failure records share the same rows with different texts.
 */
package vip.jpark.app.user.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.AlipayRecordModel;
import vip.jpark.app.common.uitls.DateParser;
import vip.jpark.app.common.uitls.ScreenUtils2;

public class AlipayDetailActivity extends BaseMvpActivity {
    ConstraintLayout titleView;

    AppCompatImageView backView;

    TextView statusTitle;

    TextView payTimeView;

    TextView amountView;

    TextView accountView;

    TextView orderIdView;

    TextView statusView;

    TextView labelView;

    ImageView statusIcon;

    TextView createTimeView;

    /**
     * Intent extra key that start writes and initData reads; both must use this same key.
     */
    static String extraIdKey = "key_id";

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, AlipayDetailActivity.class);
        intent.putExtra(extraIdKey, id);

        context.startActivity(intent);

    }

    @Override
    public void initData() {
        backView.setOnClickListener(v -> finish());
        // getStringExtra returns null if the activity was opened without start's extra.
        loadDetail(getIntent().getStringExtra(extraIdKey));
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_withdraw_detail;
    }

    /**
     * Called from the detail request's success callback with the fetched record.
     */
    public void showRecord(AlipayRecordModel model) {
        // The amount is prefixed with the yuan sign, so an amount of 12.50 shows as ￥12.50.
        amountView.setText("￥" + model.amount);
        accountView.setText(model.getName());
        createTimeView.setText(DateParser.format(model.createTime));
        if (model.isSuccess()) {
            statusView.setText("提现成功");
            statusTitle.setText("提现成功");
            labelView.setText("流水账号");
            // When the value is null, orderIdView keeps whatever text it already had.
            if (model.orderId != null)
                orderIdView.setText(model.orderId);
            statusIcon.setImageResource(ResourceIds.alipay_detail_success);
            payTimeView.setText(DateParser.format(model.payDate));
        } else {
            statusView.setText("提现失败");
            statusTitle.setText("提现失败");
            // In the failure case the order id row is reused: its label switches and it shows the
            // failure reason instead.
            labelView.setText("失败原因");
            if (model.faileReason != null) {
                orderIdView.setText(model.faileReason);
            }
            statusIcon.setImageResource(ResourceIds.alipay_detail_fail);
            // In the failure case the pay-time row shows createTime, not payDate.
            payTimeView.setText(DateParser.format(model.createTime));
        }
    }

    @Override
    public void initView() {
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        statusTitle = findViewById(ViewIds.text2);
        payTimeView = findViewById(ViewIds.time2);
        amountView = findViewById(ViewIds.amount);
        accountView = findViewById(ViewIds.accountIdentity);
        orderIdView = findViewById(ViewIds.orderId);

        statusView = findViewById(ViewIds.status);

        findViewById(ViewIds.line);
        labelView = findViewById(ViewIds.tv2);
        statusIcon = findViewById(ViewIds.iv2);

        createTimeView = findViewById(ViewIds.time1);


        ScreenUtils2.addStatusBarMargin(context, titleView);

    }

    public void loadDetail(String id) {
        // Error toasts keep the request default here, whereas the presenters in this package turn
        // them off.
        ApiRequest.get("demo-appstore-web-api/shopKeeper/getWithdarReordDetail")
                .setContext(getContext())
                .addParam("id", id)
                .execute(new BaseApiCallback<AlipayRecordModel>() {
                    @Override
                    public void onSuccess(AlipayRecordModel result) {
                        showRecord(result);
                    }
                });
    }
}
