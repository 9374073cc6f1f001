/*
 * Binds CategoryItemModel items to livetype_list_item rows, with the icon's selected state and the
 * text color following each item's isSelected flag. The constructor records the first selected
 * item in selectedPosition and resolves both text colors once from the application context. A tap
 * on a row marks that item selected, selects its icon and passes the item and its data index to
 * the registered listener.
 */
package vip.jpark.app.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.bean.mall.CategoryItemModel;

public class ChildTypeAdapter extends BaseQuickAdapter<CategoryItemModel, BaseViewHolder> {

    private int selectedPosition = -1;

    public ChildTypeAdapter(List<CategoryItemModel> data) {
        super(LayoutIds.livetype_list_item, data);
        // Scans the list passed in, which BaseQuickAdapter holds as mData, and stops at the first
        // selected item; with none selected, selectedPosition stays -1.
        for (int i = 0; i < data.size(); i++) {
            if (mData.get(i).isSelected) {
                selectedPosition = i;
                break;
            }
        }
        // Colors are looked up once here rather than on every bind.
        selectedColor = AppGlobals.getContext().getResources().getColor(ColorIds.primary);
        unselectedColor = AppGlobals.getContext().getResources().getColor(ColorIds.primary_text_color_black);
    }

    /**
     * Field initializers run before the constructor body, so these zeros are overwritten by the
     * colors set in the constructor.
     */
    private int selectedColor = 0, unselectedColor = 0;

    @Override
    protected void convert(BaseViewHolder holder, CategoryItemModel item) {
        ImageView imageView = holder.getView(ViewIds.iv);
        holder.setText(ViewIds.tv_name, item.name);
        LinearLayout ll_root = holder.getView(ViewIds.ll_root);

        // Both the icon and the text color are set on every bind, so recycled rows show their own
        // item's state.
        imageView.setSelected(item.isSelected);
        ((TextView) holder.getView(ViewIds.tv_name)).setTextColor(item.isSelected ? selectedColor : unselectedColor);

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracts the header views so the position indexes mData.
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                selectedPosition = position;
                mData.get(selectedPosition).isSelected = true;
                // Only the icon changes at once; the text color follows isSelected the next time
                // this row is bound.
                imageView.setSelected(true);
                if (listener != null) {
                    listener.onItemSelected(item, selectedPosition);
                }
            }
        });
    }

    private OnItemSelectedListener listener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CategoryItemModel item, int position);
    }
}
