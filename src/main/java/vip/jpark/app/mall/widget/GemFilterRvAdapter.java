/*
 * Single-choice list of gem filter values in which tapping the chosen value again clears the
 * choice. Each item's isSelect flag drives binding, and selectedPosition caches the data index of
 * the selected item, or -1. That cache lets a tap clear the old choice and set the new one. Every
 * tap, whether it selects or clears, is reported to the listener with the item and its data index.
 */
package vip.jpark.app.mall.widget;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.AttrItemsWrapper;
import vip.jpark.app.common.uitls.Logger;

/**
 * @Discription: 宝石筛选条件适配器
 */
public class GemFilterRvAdapter extends BaseQuickAdapter<AttrItemsWrapper, BaseViewHolder> {

    /**
     * Data index, not layout position, taken from the first item with isSelect set in the
     * constructor and in refreshSelection.
     */
    private int selectedPosition = -1;
    private OnItemSelectListener onItemSelectListener;

    public GemFilterRvAdapter(List<AttrItemsWrapper> data) {
        super(LayoutIds.gem_filter_item, data);
        for (int index = 0; index < mData.size(); index++) {
            if (mData.get(index).isSelect) {
                selectedPosition = index;
                break;
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, AttrItemsWrapper item) {
        TextView tv = helper.getView(ResourceIds.tv);
        //设置文字
        tv.setText(item.value);
        //设置选中状态
        tv.setSelected(item.isSelect);
        tv.setOnClickListener(v -> {

            // Subtracting header rows turns a layout position into a data index; with one header,
            // layout position 6 is item 5.
            int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
            if (pos == selectedPosition) {
                //单选，重复点击取消选择
                tv.setSelected(false);
                mData.get(selectedPosition).isSelect = false;
                selectedPosition = -1;
                //点击事件：属性值，下标
                if (null != onItemSelectListener) {
                    onItemSelectListener.onItemSelect(item, pos);
                }
                return;
            }

            if (selectedPosition != -1) {
                // The old row is unselected in place when its holder is on screen; otherwise
                // notifyItemChanged rebinds it from the cleared flag. For example, with item 2
                // selected, tapping item 5 clears item 2, selects item 5 and reports (item 5, 5).
                BaseViewHolder holder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition + getHeaderLayoutCount());
                Logger.logInfo("holder = " + holder + ",mSelectPos" + selectedPosition);
                if (holder != null) {
                    TextView viewById = holder.getView(ResourceIds.tv);
                    viewById.setSelected(false);
                } else {
                    notifyItemChanged(selectedPosition + getHeaderLayoutCount());
                }

                // The flag must be cleared as well, because convert reads isSelect every time a
                // row is bound.
                mData.get(selectedPosition).isSelect = false;
            }
            selectedPosition = pos;
            mData.get(selectedPosition).isSelect = true;
            tv.setSelected(true);

            //点击事件：属性值，下标
            if (null != onItemSelectListener) {
                onItemSelectListener.onItemSelect(item, pos);
            }

        });
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    /**
     * 外界刷新时，刷新选择的结果
     */
    public void refreshSelection() {
        // Call after changing isSelect flags elsewhere; only the first flagged item counts as
        // selected, and every row is redrawn.
        selectedPosition = -1;
        for (int index = 0; index < mData.size(); index++) {
            if (mData.get(index).isSelect) {
                selectedPosition = index;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemSelectListener {
        void onItemSelect(AttrItemsWrapper item, int pos);
    }
}
