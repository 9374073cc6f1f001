/*
 * Form screen for adding or editing one invoice profile, reached through the router path
 * "/module_user/invoice". initView reads an optional "item" parcelable and an "IS_EMPTY_LIST" flag
 * from the bundle, picks add or edit mode from whether the item is present, and fills the form
 * when editing. Save taps, throttled to one per second, run submitForm, which validates the fields
 * for the chosen title type and passes them to the presenter's saveInvoice. The presenter then
 * calls onInvoiceSaved, which returns the saved item as the activity result and closes the screen.
 */
package vip.jpark.app.user.ui.invoice.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldremch.widget.round.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import java.util.concurrent.TimeUnit;

import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.uitls.PriceTextFormatter;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;

@Route(path = "/module_user/invoice")
public final class ModifyInvoiceModelActivity extends BaseMvpActivity<ModifyInvoicePresenterImpl> implements ModifyInvoiceView, View.OnClickListener {

    /**
     * Invoice being edited, or null when adding; it decides the title text, whether the form is
     * prefilled and whether submitForm sends an id.
     */
    private InvoiceModelItem invoiceItem;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_modify_invoice_model;
    }

    @Override
    public void initListeners() {
        ((AppCompatImageView) findViewById(ViewIds.backIv)).setOnClickListener(this);
        // throttleFirst drops further taps within one second of the first, so a quick double tap
        // does not send two save requests.
        RxView.clicks((RoundTextView) findViewById(ViewIds.saveTv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        submitForm();
                    }
                });
    }

    @Override
    public void onInvoiceSaved(InvoiceModelItem item) {
        Intent intent = new Intent();
        intent.putExtra("result",item);
        setResult(-1,intent);
        finish();
    }

    @Override
    public void initView() {

        setStatusBar(true, "#f2f2f2");

        ScreenUtils2.addStatusBarMargin(this, (FrameLayout) findViewById(ViewIds.titleFl));

        // mBundle is checked first; the launching intent's extras are read only when it is null.
        Bundle bundle = mBundle;
        if (bundle == null) {
            Intent intent = getIntent();
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            invoiceItem = bundle.getParcelable("item");
            boolean isEmptyList = bundle.getBoolean("IS_EMPTY_LIST");
            Switch defaultSwitch = findViewById(ViewIds.defaultSwitch);
            // With IS_EMPTY_LIST true the switch starts checked; if the key is absent getBoolean
            // yields false. When editing, fillForm runs later and overwrites this with the item's
            // own default flag.
            defaultSwitch.setChecked(isEmptyList);
        }

        // Each required field's label is passed back to setStarredText with its current text from
        // the layout.
        PriceTextFormatter.setStarredText(findViewById(ViewIds.telLabelTv), ((AppCompatTextView)findViewById(ViewIds.telLabelTv)).getText().toString());
        PriceTextFormatter.setStarredText(findViewById(ViewIds.personalNameLabelTv), ((AppCompatTextView)findViewById(ViewIds.personalNameLabelTv)).getText().toString());
        PriceTextFormatter.setStarredText(findViewById(ViewIds.orgLabelTv), ((AppCompatTextView)findViewById(ViewIds.orgLabelTv)).getText().toString());
        PriceTextFormatter.setStarredText(findViewById(ViewIds.numLabelTv), ((AppCompatTextView)findViewById(ViewIds.numLabelTv)).getText().toString());
        PriceTextFormatter.setStarredText(findViewById(ViewIds.tv11), ((AppCompatTextView)findViewById(ViewIds.tv11)).getText().toString());

        // Attached before fillForm, so any check change that fillForm causes on personalRbtn
        // already switches the visible title block.
        setupTypeListener();

        if (invoiceItem == null) {
            ((AppCompatTextView) findViewById(ViewIds.titleTv)).setText("新增发票信息");
        } else {
            ((AppCompatTextView) findViewById(ViewIds.titleTv)).setText("编辑发票信息");
            fillForm();
        }

        // For a new invoice the phone field is prefilled with the account's phone number
        if (invoiceItem == null) {
            ((AppCompatEditText) findViewById(ViewIds.telEt)).setText(UserCache.getInstance().getPhone());
        }

    }

    /**
     * Shows personalTitleCl and hides orgTitleCl while personalRbtn is checked, and the reverse
     * when it becomes unchecked; only personalRbtn's changes are watched.
     */
    private void setupTypeListener() {
        RadioButton personalRbtn = findViewById(ViewIds.personalRbtn);

        personalRbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    RoundConstraintLayout personalTitleCl = findViewById(ViewIds.personalTitleCl);
                    personalTitleCl.setVisibility(View.VISIBLE);
                    RoundConstraintLayout orgTitleCl = findViewById(ViewIds.orgTitleCl);
                    orgTitleCl.setVisibility(View.GONE);
                } else {
                    RoundConstraintLayout personalTitleCl = findViewById(ViewIds.personalTitleCl);
                    personalTitleCl.setVisibility(View.GONE);
                    RoundConstraintLayout orgTitleCl = findViewById(ViewIds.orgTitleCl);
                    orgTitleCl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requires invoiceItem to be non-null. Title type 2 checks orgRbtn, and any other value leaves
     * the radio buttons as laid out. The default switch is on only when tacitlyApprove is exactly
     * the string "1".
     */
    private void fillForm() {
        if (invoiceItem.getInvoiceTitle() == 2) {
            RadioButton rbtn = findViewById(ViewIds.orgRbtn);
            rbtn.setChecked(true);
        }
        ((AppCompatEditText) findViewById(ViewIds.personalNameEt)).setText(invoiceItem.getDrawer());
        ((AppCompatEditText) findViewById(ViewIds.telEt)).setText(invoiceItem.getMobile());
        ((AppCompatEditText) findViewById(ViewIds.orgEt)).setText(invoiceItem.getCompanyName());
        ((AppCompatEditText) findViewById(ViewIds.numEt)).setText(invoiceItem.getDutyParagraph());
        ((AppCompatEditText) findViewById(ViewIds.tvEmail)).setText(invoiceItem.getEmail());
        ((Switch) findViewById(ViewIds.defaultSwitch)).setChecked("1".equals(invoiceItem.getTacitlyApprove()));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.backIv) {
            finish();
        }
    }

    /**
     * Title type is 1 when personalRbtn is checked and 2 otherwise. Each type checks only its own
     * fields, yet every field's value is sent. Any failed check shows a toast and returns without
     * calling the presenter.
     */
    private void submitForm() {
        // Stays null when adding, so no id is sent for a new invoice.
        String id = null;
        if (invoiceItem != null) {
            id = invoiceItem.getId();
        }
        boolean isPersonal = ((RadioButton) findViewById(ViewIds.personalRbtn)).isChecked();
        int invoiceTitle = 1;
        if (!isPersonal) {
            invoiceTitle = 2;
        }
        String drawer = String.valueOf(((AppCompatEditText) findViewById(ViewIds.personalNameEt)).getText()).trim();
        String telNo = String.valueOf(((AppCompatEditText) findViewById(ViewIds.telEt)).getText()).trim();
        if (invoiceTitle == 1) {
            if (TextUtils.isEmpty(telNo)) {
                ToastUtils.show("请输入电话");
                return;
            }
            // The trimmed name must have at least 2 characters, so "A" is rejected.
            if (drawer.length() < 2) {
                ToastUtils.show("抬头:2-20个字符");
                return;
            }
        }
        String orgEt = String.valueOf(((AppCompatEditText) findViewById(ViewIds.orgEt)).getText()).trim();
        String dutyParagraph = String.valueOf(((AppCompatEditText) findViewById(ViewIds.numEt)).getText()).trim();
        
        if (invoiceTitle == 2) {
            if (TextUtils.isEmpty(orgEt)) {
                ToastUtils.show("请输入单位名称");
                return;
            }
            // Only length is tested: a trimmed 15-character value passes and a 14-character one
            // fails.
            if (dutyParagraph.length() < 15) {
                ToastUtils.show("请输入识别号:15-18位, 数字、字母");
                return;
            }
        }
        
        // Required for both title types. Unlike the other fields it is not trimmed, so surrounding
        // spaces reach StringUtils.isEmail.
        String email = String.valueOf(((AppCompatEditText) findViewById(ViewIds.tvEmail)).getText());
        if(TextUtils.isEmpty(email)){
            ToastUtils.show("请输入邮箱");
            return;
        }
        if(!StringUtils.isEmail(email)){
            ToastUtils.show("邮箱格式不正确");
            return;
        }

        boolean isDefault = ((Switch) findViewById(ViewIds.defaultSwitch)).isChecked();
        // The presenter repeats its own checks before anything is sent.
        mPresenter.saveInvoice(id, invoiceTitle, drawer, telNo, orgEt, dutyParagraph, isDefault,email);
    }

}
