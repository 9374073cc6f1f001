/*
 * First step of binding a bank card. It collects the holder's name, card number and identity
 * number, then asks the presenter to look up the card. When the presenter reports the card's
 * BankItem, it opens AddBankCardInfoActivity with the name and identity. It listens for
 * BindCardSuccessEvent on the event bus and closes itself once the bind finishes in the next
 * screen.
 */
package vip.jpark.app.user.ui.bank;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.bean.user.BindCardSuccessEvent;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.user.ui.bank.presenter.BankCardInfoPresenterImpl;
import vip.jpark.app.user.ui.bank.presenter.BankCardInfoView;

public final class AddBankUserInfoActivity extends BaseMvpActivity<BankCardInfoPresenterImpl> implements BankCardInfoView {

    View titleLayout;
    View backView;
    EditText nameEdit;
    EditText noEdit;
    EditText identityEdit;
    private CommonDialog tipDialog;

    private void findViews() {
        titleLayout = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        nameEdit = findViewById(ViewIds.nameEt);
        noEdit = findViewById(ViewIds.noEt);
        identityEdit = findViewById(ViewIds.identityEt);
    }

    private void setupViews() {
        // The returned text replaces every inserted piece, so each character typed into the
        // identity field is upper-cased; for example x becomes X. Calling setFilters replaces any
        // filters the layout declared.
        InputFilter filter = (source, start, end, dest, dstart, dend)
                -> source.toString().toUpperCase(Locale.CHINA);
        identityEdit.setFilters(new InputFilter[] { filter });
        backView.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_add_bank_user_info;
    }

    @Override
    public void bindListeners() {
        findViewById(ViewIds.tipIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipDialog == null) {
                    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
                    builder.setCancelable(false);
                    builder.setTitle("持卡人说明");
                    builder.setContent("为了资金安全，只能绑定当前卡人 的银行卡，如需绑定其他持卡人的 银行卡，请更换实名信息");
                    builder.setPositiveButton("知道了", "#FF6B00", null);
                    tipDialog = builder.create();
                }
                tipDialog.show();
            }
        });

        findViewById(ViewIds.nextTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 验证是否可以绑定 银行卡
                String name = nameEdit.getText().toString().trim();
                String no = noEdit.getText().toString().trim();
                String identity = identityEdit.getText().toString().trim();
                // Validation is left to the presenter; this screen moves on only when
                // onBankCardInfo is called.
                presenter.queryBankCardInfo(name, no, identity);
            }
        });
    }

    @Override
    public void onBankCardInfo(BankItem info) {
        // The name and identity are re-read from the fields when the callback arrives, so they
        // reflect the fields' current text.
        AddBankCardInfoActivity.start(this,
                nameEdit.getText().toString().trim(),
                identityEdit.getText().toString().trim(), info);
    }

    /**
     * Closing on a successful bind means going back from the finished flow skips this form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBankCardSuccess(BindCardSuccessEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so the subscriber lives
        // exactly as long as the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        findViews();
        ScreenUtils2.addStatusBarMargin(context, titleLayout);
        setupViews();
    }
}
