/*
 * Shows a single-choice list of parent categories, each a TextView coloured by the model's
 * isSelect flag. selectedPosition is set at construction from the first selected model and records
 * the current choice. A tap clears the old choice's flag and colours, marks the new one, and
 * reports the index to OnItemSelectedListener. The selection lives in the CategoryModel objects
 * themselves, so rows rebound after scrolling redraw with the right colours.
 */
package vip.jpark.app.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.bean.mall.CategoryModel;

public class ParentAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {
    ;
    /**
     * Each adapter instance reads its four colours once through the application context.
     */
    private int selectedTextColor = AppGlobals.getContext().getResources().getColor(ColorIds.primary);
    private int normalTextColor = AppGlobals.getContext().getResources().getColor(ColorIds.primary_text_color_black);
    private int selectedBgColor = AppGlobals.getContext().getResources().getColor(ColorIds.app_bg);
    private int normalBgColor = AppGlobals.getContext().getResources().getColor(android.R.color.white);
    /**
     * -1 means nothing is selected. It stays -1 when no model starts with isSelect set.
     */
    int selectedPosition = -1;

    /**
     * 选中回调
     */
    public interface OnItemSelectedListener {
        /**
         * 选中position项
         *
         * @param position
         */
        void onItemSelected(int position);
    }

    private OnItemSelectedListener listener;

    public ParentAdapter(List<CategoryModel> data) {
        super(LayoutIds.live_item_parent_classify, data);
        // Only the first selected model is recorded. Later models with isSelect set are not
        // cleared here and still draw as selected.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                selectedPosition = i;
                break;
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, CategoryModel item) {
        TextView tv = (TextView) holder.getView(ViewIds.parentNameTv);
        if (item.isSelect) {
            tv.setTextColor(selectedTextColor);
            tv.setBackgroundColor(selectedBgColor);
        } else {
            tv.setTextColor(normalTextColor);
            tv.setBackgroundColor(normalBgColor);
        }
        holder.setText(ViewIds.parentNameTv, item.name);
        holder.getView(ViewIds.parentNameTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the layout position to a data index by subtracting header views; with
                // one header, layout position 3 becomes index 2.
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                // 文字颜色处理
                if (selectedPosition != -1) {
                    // If the old row is on screen its colours are reset in place. Otherwise
                    // notifyItemChanged makes it rebind from the cleared flag.
                    BaseViewHolder selectedHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    if (selectedHolder != null) {
                        TextView selectedTv = (TextView) selectedHolder.getView(ViewIds.parentNameTv);
                        selectedTv.setTextColor(normalTextColor);
                        selectedTv.setBackgroundColor(normalBgColor);
                    } else {
                        notifyItemChanged(selectedPosition);
                    }
                    // The flag is cleared in both cases, so the next convert draws that row
                    // unselected.
                    mData.get(selectedPosition).isSelect = false;

                }
                mData.get(position).isSelect = true;
                selectedPosition = position;
                // tv is the view captured at bind time, and it belongs to this row because the
                // listener is attached again on every bind.
                tv.setTextColor(selectedTextColor);
                tv.setBackgroundColor(selectedBgColor);

                // The listener is optional, and the selection state updates with or without it.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }


    /**
     * 设置监听回调
     *
     * @param listener
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
