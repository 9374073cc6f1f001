/*
 * Collects an Alipay account name, account and amount, and submits a withdrawal through
 * WithdrawPresenter. initView shows the cached balance, wires the clear buttons and the amount
 * filter, and requests the last withdrawal record, whose account fields showRecord prefills. Each
 * onResume requests the available amount, which showMessage stores, displays and caches.
 * Submitting checks the fields against the limits and the current balance before calling withdraw.
 * showRecordDetail then opens the result screen, posts a SyncEvent and closes this screen.
 */
package vip.jpark.app.user.ui.bank;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.math.BigDecimal;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.AlipayRecordModel;
import vip.jpark.app.common.event.SyncEvent;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.StatusBarHelper;
import vip.jpark.app.user.ui.aftersale.view.AlipayRecordView;
import vip.jpark.app.user.ui.aftersale.view.WithdrawPresenter;
import vip.jpark.app.user.ui.withdraw.AccountRecordActivity;
import vip.jpark.app.user.ui.withdraw.WithdrawResultActivity;

@Route(path = "/module_user/withdraw_apply")
public final class WithdrawApplyActivity extends BaseMvpActivity<WithdrawPresenter> implements AlipayRecordView {


    View titleView;
    View backView;
    View accountView;
    EditText amountEdit;
    EditText accountNameEdit;
    EditText accountIdentityEdit;
    TextView balanceTv;
    ImageView clearNameIv;
    ImageView clearAccountIv;

    /**
     * Available balance as text, parsed for comparisons on submit and on "all". It holds "0.00"
     * until the cache or the presenter supplies a value.
     */
    private String balance = "0.00";

    private void bindViews() {
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        accountView = findViewById(ViewIds.accountTv);
        accountNameEdit = findViewById(ViewIds.accountName);
        clearNameIv = findViewById(ViewIds.clearName);
        accountIdentityEdit = findViewById(ViewIds.accountIdentity);
        amountEdit = findViewById(ViewIds.amountEt);
        clearAccountIv = findViewById(ViewIds.clearAccount);
        balanceTv = findViewById(ViewIds.remainAmountTv);

        StatusBarHelper.apply(this);
    }

    private void bindActions() {
        backView.setOnClickListener(v -> finish());

        accountView.setOnClickListener(v -> AccountRecordActivity.start(mContext));

        // Blocks further decimal digits once two are present after the point
        InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {

            String dValue = dest.toString();
            // Applies only when the current text already ends in a point followed by exactly two
            // digits. For example, with "12.34" the point is at index 2. Typing at the end (dstart
            // 5) is refused by returning "", while typing at dstart 0 is accepted as-is by
            // returning null. Deleting a decimal digit still works, because the replacement text
            // for a deletion is empty anyway.
            if (dValue.matches("^\\d*\\.\\d{2}$")) {
                int index = dValue.indexOf(".");
                if (dstart <= index) {
                    return null;
                } else {
                    return "";
                }
            } else {
                return null;
            }

        };
        // setFilters replaces, rather than adds to, any filters already on the field.
        amountEdit.setFilters(new InputFilter[]{lengthFilter});

    }

    @Override
    public void reload() {

    }

    @Override
    public int getContainerLayoutId() {
        return LayoutIds.activity_withdraw_apply;
    }

    @Override
    public void bindListeners() {
        findViewById(ViewIds.submitTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = amountEdit.getText().toString().trim();
                String name = accountNameEdit.getText().toString().trim();
                String identity = accountIdentityEdit.getText().toString().trim();

                String hintMsg;
                if (TextUtils.isEmpty(name)) {
                    hintMsg = "请输入账户用户名";
                } else if (TextUtils.isEmpty(identity)) {
                    hintMsg = "请输入支付宝账号";
                } else if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
                    hintMsg = "请输入提现金额";
                } else {
                    // The checks run in order and the first failure wins. With a balance of 100,
                    // "60000" reports the per-withdrawal limit rather than the balance, and "3"
                    // reports the minimum of 5.
                    double out = Double.parseDouble(amount);
                    if (out > 50000) {
                        hintMsg = "每笔限额5万元";
                    } else if (out < 5) {
                        hintMsg = "提现金额不足，最小提现金额为￥5";
                    } else {
                        if (out > Double.parseDouble(balance)) {
                            hintMsg = "输入金额大于可提现金额，请重新输入！";
                        } else {
                            // Valid input returns here without a toast; the outcome comes back
                            // through showRecordDetail.
                            if (presenter != null) {
                                presenter.withdraw(identity, name, amount);
                            }
                            return;
                        }
                    }
                }
                ToastUtils.show(hintMsg);

            }
        });

        findViewById(ViewIds.allTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BigDecimal compares the balance text exactly against the 50000 limit. For
                // example, a balance of "62000.50" fills "50000" with the cursor after its 5
                // characters, and a balance of "120.5" fills "120.5" with the cursor at index 5.
                int res = new BigDecimal(balance).compareTo(new BigDecimal(50000));
                if (res > 0) {
                    amountEdit.setText("50000");
                    amountEdit.setSelection(5);
                } else {
                    amountEdit.setText(balance);
                    amountEdit.setSelection(balance.length());
                }

            }
        });

    }

    @Override
    public void showRecord(AlipayRecordModel record) {
        // Only non-empty fields overwrite the inputs, so a record with a blank name leaves the
        // name field as it is.
        if (StringUtils.isNotEmpty(record.accountIdentity)) {
            accountIdentityEdit.setText(record.accountIdentity);
        }
        if (StringUtils.isNotEmpty(record.accountName)) {
            accountNameEdit.setText(record.accountName);
        }
    }

    @Override
    public void showRecordDetail(AlipayRecordModel record, String status, String msg, String code) {
        // The result screen is started and SyncEvent subscribers are notified before this form
        // finishes.
        WithdrawResultActivity.start(mContext, record, code, status);
        EventBusUtils.post(new SyncEvent());
        finish();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }


    @Override
    public void showMessage(String message) {
        // The presenter's message is taken verbatim as the balance text, then shown in the label
        // and cached by refreshBalance.
        balance = message;
        balanceTv.setText(String.format("剩余账额：%s", balance));
        refreshBalance();
    }

    /**
     * Keeps the latest balance in the cache that initView reads, so the next visit shows it before
     * the presenter replies.
     */
    private void refreshBalance() {
        UserCache.getInstance().putString("withdrawalsAmount", balance).apply();
    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils2.addStatusBarMargin(mContext, titleView);

        // A missing or blank cached amount falls back to "0.00", so the later parseDouble and
        // BigDecimal calls get a number.
        balance = UserCache.getInstance().getWithdrawalsAmount();
        balance = TextUtils.isEmpty(balance) ? "0.00" : balance;

        accountNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon becomes INVISIBLE rather than GONE when the field empties, so it
                // keeps its space in the layout.
                if (s.length() > 0) {
                    clearNameIv.setVisibility(View.VISIBLE);
                } else {
                    clearNameIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearNameIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountNameEdit.setText("");
            }
        });

        accountIdentityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearAccountIv.setVisibility(View.VISIBLE);
                } else {
                    clearAccountIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearAccountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountIdentityEdit.setText("");
            }
        });

        balanceTv.setText(String.format("剩余账额：%s", balance));
        SpannableString ss = new SpannableString("请输入提现金额");//定义hint的值
        // The span covers the whole hint and is wrapped in a SpannedString, so only the hint gets
        // this size and the typed amount keeps the size set in the layout.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountEdit.setHint(new SpannedString(ss));

        bindActions();

        if (presenter != null) {
            presenter.loadLastWithdrawRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not only at creation, so the balance is refreshed each time
        // the screen returns to the foreground.
        if (presenter != null) {
            presenter.loadAvailableAmount();
        }
    }

}
