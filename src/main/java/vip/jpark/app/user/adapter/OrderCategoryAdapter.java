/*
 * Category list in which one entry is highlighted. The highlighted entry has its icon selected and
 * its name in the primary color. convert draws each entry from its isSelected flag, and a tap
 * calls selectCategory. selectCategory unhighlights the previous entry, highlights the tapped one,
 * updates both model flags and then forwards the tap to clickListener.
 */
package vip.jpark.app.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res2.ColorIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.NameData;

public class OrderCategoryAdapter  extends BaseQuickAdapter<NameData, BaseViewHolder> {

    /**
     * Defaults to 0, so the first selectCategory call treats item 0 as the previous selection and
     * clears its flag.
     */
    private int selectedPosition;
    private View.OnClickListener clickListener;

    protected OrderCategoryAdapter() {
        super(0);
    }

    /**
     * pos is the tapped row's layout position and v is its root view. The previous row is restyled
     * in place if it is visible, or rebound through notifyItemChanged if it is not. The model flag
     * is cleared either way, so a later rebind draws the row as unselected.
     */
    public void selectCategory(View v, int pos){
        if(selectedPosition == -1){
        }else {
            BaseViewHolder viewHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
            if(viewHolder!=null) {
                View img = viewHolder.getView(ViewIds.iv);
                img.setSelected(false);
                TextView tv = (TextView)viewHolder.getView(ViewIds.tv_name);
                tv.setTextColor(mContext.getResources().getColor(ColorIds.text_333232));
            }else{
                notifyItemChanged(selectedPosition);
            }
            mData.get(selectedPosition).isSelected = false;
        }
        selectedPosition = pos;
        mData.get(selectedPosition).isSelected = true;
        // The tapped row is styled through v directly, so it does not need a rebind.
        v.findViewById(ViewIds.iv).setSelected(true);
        TextView tv = ((TextView)(v.findViewById(ViewIds.tv_name)));
        tv.setTextColor(mContext.getResources().getColor(ColorIds.primary));
        if(clickListener != null){
            clickListener.onClick(v);
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, NameData obj) {
        holder.setText(ViewIds.tv_name, obj.name);
        holder.getView(ViewIds.iv).setSelected(obj.isSelected);
        TextView tv = ((TextView)(holder.getView(ViewIds.tv_name)));
        // Both branches set a color explicitly so a recycled row never keeps the highlight of the
        // entry it showed before.
        tv.setTextColor(obj.isSelected ? mContext.getResources().getColor(ColorIds.primary) : mContext.getResources().getColor(ColorIds.text_333232));
        holder.getView(ViewIds.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCategory(v, holder.getLayoutPosition());
            }
        });
    }

}
