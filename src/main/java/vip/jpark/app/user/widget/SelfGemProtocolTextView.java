/*
 * Shows a fixed agreement sentence at 11dp in grey, with the agreement title in the primary color.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.res2.ColorIds;

import vip.jpark.app.common.uitls.DisplayUtils;

public final class SelfGemProtocolTextView extends AppCompatTextView {
	public SelfGemProtocolTextView(@NonNull Context context) {
		this(context, null);
	}
	
	public SelfGemProtocolTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SelfGemProtocolTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		setTextColor(DisplayUtils.getColor(ColorIds.t_666666));
		
		SpannableStringBuilder builder = new SpannableStringBuilder("我同意");
		
		String contract = "《珠宝定制自带宝石服务协议》";
		builder.append(contract);
		// The span starts at 3, the length of the leading text, and ends the title's length later,
		// so exactly the bracketed title is colored. Changing the leading text requires changing
		// this offset as well.
		builder.setSpan(new ForegroundColorSpan(DisplayUtils.getColor(ColorIds.primary)),
				3, 3 + contract.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(builder);
		
	}
}
