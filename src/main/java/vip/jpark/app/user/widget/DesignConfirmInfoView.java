/*
 * Fills a confirmation panel, inflated from the view_design_confirm layout, with text from a
 * CustomizeStyleDto and its nested design record. setInfo writes the design number and remark,
 * then the creation time, name, amount and days only when the nested record is present. setStatus
 * reveals a confirmation icon.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import java.util.HashMap;

import vip.jpark.app.baseui.widget.BaseLayoutView;
import vip.jpark.app.common.bean.custom.CustomizeStyleDesignDto;
import vip.jpark.app.common.bean.custom.CustomizeStyleDto;

public final class DesignConfirmInfoView extends BaseLayoutView  {
	private HashMap<Integer, View> viewCache;
	
	public DesignConfirmInfoView(@NonNull Context context) {
		this(context, null);
	}
	
	public DesignConfirmInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public DesignConfirmInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override public void initListener() {}
	
	// 缓存 findViewById 的结果
	public View findCachedView(int id) {
		// The map is built on first use. A lookup that found nothing is stored as null, so it is
		// searched again on the next call, because get cannot tell a stored null from a missing
		// key.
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
	
	@Override public void initView() {}
	
	@Override public int getLayoutId() { return LayoutIds.view_design_confirm; }
	
	public final void setInfo(CustomizeStyleDto customizeStyleDto) {
		if (customizeStyleDto == null) return;
		TextView tvValue4 = (TextView) findViewById(ViewIds.tvValue4);
		tvValue4.setText(customizeStyleDto.designNo);
		// An empty or null remark hides the whole remark group. Nothing here makes the group
		// visible again, so a later call with a remark sets the text but leaves the group hidden.
		if (TextUtils.isEmpty(customizeStyleDto.remark)) {
			Group group = (Group) findViewById(ViewIds.gRemark);
			group.setVisibility(View.GONE);
		}
		else {
			TextView tvValue5 = (TextView) findViewById(ViewIds.tvValue5);
			tvValue5.setText(customizeStyleDto.remark);
		}
		
		//设计详情
		CustomizeStyleDesignDto customizeStyleDesignDto = customizeStyleDto.customizeStyleDesignDto;
		if (customizeStyleDesignDto != null) {
			TextView tvValue6 = (TextView) findViewById(ViewIds.tvValue6);
			tvValue6.setText(customizeStyleDesignDto.createTime);
			
			TextView tvValue1 = (TextView) findViewById(ViewIds.tvValue1);
			tvValue1.setText(customizeStyleDesignDto.designName);
			
			TextView tvValue2 = (TextView) findViewById(ViewIds.tvValue2);
			tvValue2.setText(customizeStyleDesignDto.designAmount);
			
			TextView tvValue3 = (TextView) findViewById(ViewIds.tvValue3);
			tvValue3.setText(customizeStyleDesignDto.designDay);
		}
	}
	
	public final void setStatus(int status) {
		// Only status 1 changes anything; any other value leaves the icon as the layout or an
		// earlier call left it.
		if (status == 1) {
			ImageView ivConfirmDown = (ImageView) findViewById(ViewIds.ivConfirmDonw);
			ivConfirmDown.setVisibility(View.VISIBLE);
		}
	}
}
