/*
 * Shows each tag string as a grid cell, styled as selected or unselected depending on whether the
 * string is in selectedTags. toggleTag and clearSelection change only that set, so callers must
 * notify the adapter afterwards to redraw. Selection is tracked by string value, not by position,
 * so two equal strings would always share the same state.
 */
package vip.jpark.app.user.ui.zhuxiaoge;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import app.resource.ResourceIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class O2OOrderCommentsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * getSelectedTags returns this list itself, so the caller sees any later toggles or clears.
     */
    private List<String> selectedTags = new ArrayList<>();

    public O2OOrderCommentsAdapter(List<String> data) {
        super(LayoutIds.listitem_o2o_order_comments, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String tag) {
        TextView textView = (TextView) baseViewHolder.getView(ViewIds.textView);
        int resid;
        // The membership test uses string equality, so the styling follows the tag text rather
        // than the cell's position.
        if (CollectionsKt.contains(selectedTags, tag)) {
            textView.setTextColor(0xFF_ffffff);
            resid = ResourceIds.shape_bg_bottom_button;
        } else {
            textView.setTextColor(Color.parseColor("#333232"));
            resid = ResourceIds.shape_bg_o2o_comments_un_select;
        }
        textView.setBackgroundResource(resid);
        textView.setText(tag);
    }

    public final void toggleTag(String tag) {
        if (selectedTags.contains(tag)) {
            // remove(Object) drops the first equal string, which undoes the add made by an earlier
            // toggle.
            selectedTags.remove(tag);
        } else {
            selectedTags.add(tag);
        }
    }

    public final void clearSelection() {
        selectedTags.clear();
    }

    public final List<String> getSelectedTags() {
        return selectedTags;
    }
}
