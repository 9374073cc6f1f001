/*
 * Binds a list of child categories by name and highlights the row whose layout position equals
 * selectedPosition, giving it a highlight text color and a bottom indicator drawable. Selection
 * starts at 0, and setSelectedPosition only stores the value, so the caller must refresh the list
 * for the highlight to move.
 */
package vip.jpark.app.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.mall.CategoryItemModel;

public final class ChildClassifyAdapter extends BaseQuickAdapter<CategoryItemModel, BaseViewHolder> {

    private int selectedPosition;

    public ChildClassifyAdapter(Context context, List<CategoryItemModel> mall1LevelClassifyResponseBean) {
        super(R.layout.listitem_mall_child_classify, mall1LevelClassifyResponseBean);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryItemModel item) {
        TextView tvName = helper.getView(R.id.nameTv);
        tvName.setText(item.name);
        // Both branches set the color and the bottom drawable, so a recycled view never keeps the
        // highlight of the row it showed before.
        if (helper.getLayoutPosition() == selectedPosition) {
            tvName.setTextColor(Color.parseColor("#FF6B00"));
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_mall_child_classify_indicator);
        } else {
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
