/*
 * Single-choice list of refund reasons. selectedPosition holds the data index of the current
 * reason, initialised from the first item whose isSelected is true. A tap unmarks the previous
 * reason, marks the tapped one and reports the reason and its data index to the listener.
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

import vip.jpark.app.user.bean.ReasonData;

public class RefundReasonAdapter extends BaseQuickAdapter<ReasonData, BaseViewHolder> {

    /**
     * -1 means no reason is selected; otherwise it is an index into mData.
     */
    private int selectedPosition = -1;//默认没选中

    private OnReasonSelectedListener listener;

    public RefundReasonAdapter(List<ReasonData> list) {
        super(LayoutIds.item_single_name, list);
        // Only the first marked item is remembered, for example index 0 if items 0 and 2 are both
        // marked.
        for(int i = 0; i<list.size(); i++){
            if(mData.get(i).isSelected){
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, ReasonData obj) {
        final ImageView icon = holder.getView(ViewIds.iv);
        final ReasonData it = obj;
        holder.setText(ViewIds.tv_name, it.name);
        LinearLayout llRoot = holder.getView(ViewIds.ll_root);
        icon.setSelected(it.isSelected);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedPosition == -1){
                }else {
                    // selectedPosition is a data index, but the lookup needs a layout position, so
                    // headers are added back: with one header, data index 2 is layout position 3.
                    BaseViewHolder viewHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition + getHeaderLayoutCount());
                    if(viewHolder!=null) {
                        ImageView img = (ImageView)viewHolder.getView(ViewIds.iv);
                        img.setSelected(false);
                    }else{
                        // If the row is off screen, it is rebound later from its model, whose flag
                        // is cleared on the next line.
                        notifyItemChanged(selectedPosition + getHeaderLayoutCount());
                    }
                    mData.get(selectedPosition).isSelected = false;
                }
                // Converts the tapped layout position back to a data index before using it with
                // mData.
                selectedPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
                mData.get(selectedPosition).isSelected = true;
                icon.setSelected(true);
                if(listener != null){
                    listener.onReasonSelected(it, selectedPosition);
                }
            }
        });
    }


    public void setOnReasonSelectedListener(OnReasonSelectedListener listener){
        this.listener = listener;
    }

    /**
     * 用于回调选中事件
     *
     * @see #setOnReasonSelectedListener(OnReasonSelectedListener)
     */
    public interface OnReasonSelectedListener {
        void onReasonSelected(ReasonData reason, int pos);
    }
}
