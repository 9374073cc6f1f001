/*
 * Shows a list of design images through DesignImageListAdapter. When the list is empty, an
 * inflated placeholder row is shown instead, and its text ends in a highlighted, clickable part
 * that forwards to the hurryClick listener. initView creates the backing list and the adapter, so
 * replaceData and both setStatus overloads, which dereference them, need initView to have run
 * first. replaceData and setListData refill that one list in place and tell the adapter to redraw.
 * setStatus hides the adapter's selection controls for status 1.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vip.jpark.app.baseui.widget.BaseLayoutView;
import vip.jpark.app.common.bean.custom.CustomizeStyleDesignDto;
import vip.jpark.app.common.bean.custom.DesignProductionOutDto;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.user.adapter.order.DesignImageListAdapter;

public final class DesignImageInfoView extends BaseLayoutView {
	private DesignImageListAdapter adapter;
	private View.OnClickListener hurryClick;
	private HashMap<Integer, View> viewCache;
	
	@Override public void initView() {
		// Any list given to setListData before this point is replaced by this fresh one, and the
		// adapter keeps this list for its lifetime.
		listData = new ArrayList<>();
		adapter = new DesignImageListAdapter(listData);
		
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		final RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);
		View view = LayoutInflater.from(getContext()).inflate(LayoutIds.design_order_item, null);
		adapter.setEmptyView(view);
		final TextView tv = view.findViewById(ViewIds.tv1);
		CharSequence tvText = tv.getText();
		// Colors the last three characters; for a 10-character text the span runs from 7 to 10.
		int st = tvText.length() - 3;
		int end = tvText.length();
		SpannableStringBuilder style = new SpannableStringBuilder(tvText);
		int primaryColor = DisplayUtils.getColor(ColorIds.primary);
		style.setSpan(new ForegroundColorSpan(primaryColor), st, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(style);
		// The listener is read at click time, so setHurryClick works whether it is called before
		// or after initView. A null listener makes the click do nothing.
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (hurryClick != null) {
					hurryClick.onClick(view);
				}
			}
		});
	}
	
	@Override public void initListener() {}

	@Override
	public int getLayoutId() {
		return LayoutIds.view_design_image_info;
	}
	
	// 缓存 findViewById 的结果
	public View findCachedView(int id) {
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
	
	public List<DesignProductionOutDto> listData;
	
	public DesignImageInfoView(@NonNull Context context) {
		this(context, null);
	}
	
	public DesignImageInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public DesignImageInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public final void replaceData(List<DesignProductionOutDto> data) {
		listData.clear();
		listData.addAll(data);
		// A single entry is marked selected automatically. With more entries, the isSelect flags
		// keep whatever values the caller set.
		if (listData.size() == 1) {
			listData.get(0).isSelect = true;
		}
		adapter.notifyDataSetChanged();
	}
	
	public final View.OnClickListener getHurryClick() {
		return hurryClick;
	}
	
	public final void setHurryClick(View.OnClickListener hurryClick) {
		this.hurryClick = hurryClick;
	}
	
	public final void setStatus(int status) {
		adapter.setSelectHidden(status == 1);
	}
	
	public final void setStatus(CustomizeStyleDesignDto customizeStyleDesignDto) {
		adapter.setSelectHidden(customizeStyleDesignDto.status == 1);
		// The flag is read back from the adapter, so the confirm time and the icon are shown
		// exactly when status is 1. Other statuses leave both as they were.
		if (adapter.isSelectHidden()) {
			TextView tvConfirmTime = (TextView) findViewById(ViewIds.tvConfirmTime);
			tvConfirmTime.setText("确认时间: " + customizeStyleDesignDto.accepTime);
			
			ImageView ivConfirmDown = (ImageView) findViewById(ViewIds.ivConfirmDonw);
			ivConfirmDown.setVisibility(View.VISIBLE);
		}
	}
	
	public final List<DesignProductionOutDto> getListData() {
		return listData;
	}
	
	/**
	 * Once initView has run, copies into the list the adapter shows; otherwise only sets the field.
	 */
	public final void setListData(List<DesignProductionOutDto> datas) {
		// Passing the list already held, or null, takes the else branch and only reassigns the
		// field.
		if (adapter != null && listData != null && datas != null && datas != listData) {
			listData.clear();
			listData.addAll(datas);
			adapter.notifyDataSetChanged();
		} else {
			this.listData = datas;
		}
	}
}
