/*
 * Single-choice list of feedback types. selectedPosition holds the data index of the current
 * choice, taken at construction from the first item already marked selected. Tapping a row unmarks
 * the previous choice, in its model and its icon, then marks the tapped one and reports it to the
 * listener.
 */
package vip.jpark.app.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType;

public class OpinionListAdapter extends BaseQuickAdapter<LiveFeedbackType, BaseViewHolder> {

    /**
     * -1 means nothing is selected; otherwise it is an index into mData.
     */
    private int selectedPosition = -1;//默认没选中

    private OnOpinionSelectedListener listener;

    public OpinionListAdapter(List<LiveFeedbackType> list) {
        super(LayoutIds.opinion_list_item, list);
        // The first selected item wins: if items 1 and 3 are both marked, selectedPosition becomes
        // 1.
        for (int i = 0; i < list.size(); i++) {
            if (mData.get(i).isSelected()) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, LiveFeedbackType obj) {
        final ImageView icon = holder.getView(ViewIds.iv);
        final LiveFeedbackType it = obj;
        holder.setText(ViewIds.tv_name, it.getText());
        LinearLayout llRoot = holder.getView(ViewIds.ll_root);
        icon.setSelected(it.isSelected());
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition == -1) {
                } else {
                    BaseViewHolder viewHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    if (viewHolder != null) {
                        ImageView img = (ImageView) viewHolder.getView(ViewIds.iv);
                        img.setSelected(false);
                    } else {
                        notifyItemChanged(selectedPosition);
                    }
                    mData.get(selectedPosition).setSelect(false);
                }
                // Subtracts the header count so selectedPosition indexes mData rather than the
                // layout.
                selectedPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
                mData.get(selectedPosition).setSelect(true);
                // The tapped row's icon is updated in place instead of through a rebind.
                icon.setSelected(true);
                if (listener != null) {
                    listener.onOpinionSelected(it, selectedPosition);
                }
            }
        });
    }


    public void setOnOpinionSelectedListener(OnOpinionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 用于回调选中事件
     *
     */
    public interface OnOpinionSelectedListener {
        void onOpinionSelected(LiveFeedbackType opinion, int pos);
    }
}
