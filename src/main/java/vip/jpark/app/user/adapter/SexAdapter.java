/*
 * Shows text options where the checked option has its text in the primary color and a tick shown.
 */
package vip.jpark.app.user.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.user.bean.CheckedText;

public class SexAdapter extends BaseQuickAdapter<CheckedText, BaseViewHolder> {

    public SexAdapter(List<CheckedText> list) {
        super(LayoutIds.layout_single_text,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckedText item) {
        TextView textView = helper.getView(ViewIds.tv);
        helper.setText(ViewIds.tv,item.text);
        // Both branches set a color, so a recycled row never keeps a stale highlight.
        textView.setTextColor(ContextCompat.getColor(mContext, item.checked ? ColorIds.primary : ColorIds.text_333232));
        // setGone(id, true) makes the tick visible, so it appears only for checked items.
        helper.setGone(ViewIds.iv_gou,item.checked);
    }
}
