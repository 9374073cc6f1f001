/*
 * A panel for shipping details, inflated from view_send_info, that shows address and express data
 * and, in its editable mode, collects a courier company and a tracking number. Callers fill it
 * with setAddressInfo and setExpressInfo and switch to the read-only group with
 * setEditVisible(false). Before reading the inputs with getExpressCompany and getExpressNo, they
 * can check them with validateExpressInput, which toasts the first missing field.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import java.util.HashMap;

import vip.jpark.app.baseui.widget.BaseLayoutView;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.NameInputFilter;
import vip.jpark.app.common.uitls.ToastUtils;

public final class SendInfoView extends BaseLayoutView {
	private HashMap<Integer, View> viewCache;
	
	public SendInfoView(@NonNull Context context) {
		this(context, null);
	}
	
	public SendInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SendInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public final void highlightText(TextView tv) {
		CharSequence text = tv.getText();
		SpannableStringBuilder style = new SpannableStringBuilder();
		// Colors only the first character, so the text needs at least one character or setSpan
		// rejects the 0 to 1 range.
		style.append(text)
				.setSpan(new ForegroundColorSpan(DisplayUtils.getColor(ColorIds.primary)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(style);
	}
	
	public final void setAddressInfo(String address, String consignee, String mobile) {
		TextView tvAddress = (TextView) findViewById(ViewIds.tvAddress);
		tvAddress.setText(address);
		
		TextView tvConsignee = (TextView) findViewById(ViewIds.tvConsignee);
		tvConsignee.setText(consignee);
		
		TextView tvContactNumber = (TextView) findViewById(ViewIds.tvContactNumber);
		tvContactNumber.setText(mobile);
	}
	
	public final void setEditVisible(boolean editVisible) {
		// Only false switches the groups. true leaves the current visibility unchanged, so this
		// method never returns the panel to edit mode.
		if (!editVisible) {
			Group gEdit = (Group) findViewById(ViewIds.gEditType);
			gEdit.setVisibility(View.GONE);
			Group gShow = (Group) findViewById(ViewIds.gShowType);
			gShow.setVisibility(View.VISIBLE);
		}
	}
	
	@Override public void initListener() {
	
	}
	
	public final void setExpressInfo(String expressCompany, String expressNo, String expressTime) {
		TextView tvCourierCompany = (TextView) findViewById(ViewIds.tvCourierCompany);
		tvCourierCompany.setText(expressCompany);
		
		TextView tvShipmentNumber = (TextView) findViewById(ViewIds.tvShipmentNumber);
		tvShipmentNumber.setText(expressNo);
		
		TextView tvMailingTime = (TextView) findViewById(ViewIds.tvMailingTime);
		tvMailingTime.setText(expressTime);
	}
	
	// 缓存 findViewById 的结果
	public View findCachedView(int id) {
		// The map is created lazily. Null results are stored but looked up again next time,
		// because get also returns null for them.
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}
	
	@Override public void initView() {
		TextView tv4 = (TextView) findViewById(ViewIds.tv4);
		highlightText(tv4);
		
		TextView tv6 = (TextView) findViewById(ViewIds.tv6);
		highlightText(tv6);
		
		EditText etMailingTime = (EditText) findViewById(ViewIds.etMailingTime);
		// Input in the mailing-time field passes through NameInputFilter and is then capped at 8
		// characters.
		etMailingTime.setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(8)});
	}
	
	public final boolean validateExpressInput() {
		EditText etCourierCompany = (EditText) findViewById(ViewIds.etCourierCompany);
		final String tip;
		// The company is checked before the tracking number, so when both are empty only the
		// company message is shown. Text made only of whitespace counts as filled.
		if (etCourierCompany.getText().toString().length() == 0) {
			tip = "请填写快递公司";
		}
		else {
			EditText etShipmentNumber = (EditText) findViewById(ViewIds.etShipmentNumber);
			if (etShipmentNumber.getText().toString().length() != 0) {
				// Both fields are non-empty, so no message is shown.
				return true;
			}
			tip = "请填写物流单号";
		}
		ToastUtils.show(tip);
		return false;
	}
	
	public final String getExpressCompany() {
		// Returns the raw text with no trimming or checks; validateExpressInput is the step that
		// ensures it is non-empty.
		EditText etCourierCompany = (EditText) findViewById(ViewIds.etCourierCompany);
		return etCourierCompany.getText().toString();
	}
	
	public final String getExpressNo() {
		EditText etShipmentNumber = (EditText) findViewById(ViewIds.etShipmentNumber);
		return etShipmentNumber.getText().toString();
	}
	
	@Override public int getLayoutId() {
		return LayoutIds.view_send_info;
	}
}
