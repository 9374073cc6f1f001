/*
 * Shows a list of types with single selection: selectedPosition holds the data index of the chosen
 * item, and each item's isSelected flag matches it. A tap clears the previous choice, marks the
 * tapped item, updates the icon and text colour in place and reports the item and its index to an
 * optional listener.
 */
package vip.jpark.app.live.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.live.bean.LiveTypeData;

/**
 * 类型适配器
 */

public class LiveTypeAdapter extends BaseQuickAdapter<LiveTypeData, BaseViewHolder> {
    /**
     * A data index, not a layout position; -1 means nothing is selected. The constructors start it
     * at the first item whose isSelected is true.
     */
    private int selectedPosition = -1;    //选中
    private OnTypeSelectedListener onTypeSelectedListener;

    public LiveTypeAdapter(int layoutResId, List<LiveTypeData> data) {
        super(layoutResId, data);
        for (int i = 0; i < data.size(); i++) {
            if (mData.get(i).isSelected) {
                selectedPosition = i;
                break;
            }
        }
    }

    public LiveTypeAdapter(List<LiveTypeData> data) {
        super(LayoutIds.livetype_list_item, data);
        for (int i = 0; i < data.size(); i++) {
            if (mData.get(i).isSelected) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LiveTypeData item) {
        final ImageView icon = (ImageView) helper.getView(ViewIds.iv);
        helper.setText(ViewIds.tv_name, item.name);
        final View rootView = helper.getView(ViewIds.ll_root);
        icon.setSelected(item.isSelected);

        helper.setTextColor(ViewIds.tv_name, item.isSelected ? mContext.getResources().getColor(ColorIds.primary) : mContext.getResources().getColor(ColorIds.primary_text_color_black));

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition != -1) {
                    // Layout positions are offset by header rows, so the header count is added to
                    // reach the previous row. If that row is off screen no holder exists, and
                    // notifyItemChanged rebinds it later from the cleared flag.
                    BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition + getHeaderLayoutCount());
                    if (holder != null) {
                        holder.getView(ViewIds.iv).setSelected(false);
                        holder.setTextColor(ViewIds.tv_name, mContext.getResources().getColor(ColorIds.primary_text_color_black));
                    } else {
                        notifyItemChanged(selectedPosition + getHeaderLayoutCount());
                    }
                    mData.get(selectedPosition).isSelected = false;
                }

                // Example: with one header, tapping layout position 3 gives data index 2.
                selectedPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
                mData.get(selectedPosition).isSelected = true;
                icon.setSelected(true);
                helper.setTextColor(ViewIds.tv_name, mContext.getResources().getColor(ColorIds.primary));
                if (onTypeSelectedListener != null) {
                    onTypeSelectedListener.onTypeSelected(item, selectedPosition);
                }
            }
        });
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener onTypeSelectedListener) {
        this.onTypeSelectedListener = onTypeSelectedListener;
    }

    /**
     * Returns -1 while no type is selected.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(LiveTypeData itemData, int position);
    }
}
