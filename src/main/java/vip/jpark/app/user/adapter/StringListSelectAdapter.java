/*
 * Plain string list that reports taps. It keeps no selection state: a tap marks the tapped row's
 * icon as selected and passes the string and its data index to the listener.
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

public class StringListSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnStringSelectedListener listener;

    public StringListSelectAdapter(List<String> list) {
        super(LayoutIds.item_single_name, list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, String obj) {
        final ImageView icon = holder.getView(ViewIds.iv);
        final String it = obj;
        holder.setText(ViewIds.tv_name, it);
        LinearLayout llRoot = holder.getView(ViewIds.ll_root);
        // Every bind resets the icon, so a recycled or scrolled-back row shows as unselected.
        icon.setSelected(false);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts headers to get the index in the data list. Earlier tapped icons are
                // not cleared, so several rows can show as selected at once.
                int selectedPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
                icon.setSelected(true);
                if(listener != null){
                    listener.onStringSelected(it, selectedPosition);
                }
            }
        });
    }

    public void setOnStringSelectedListener(OnStringSelectedListener listener){
        this.listener = listener;
    }

    /**
     * 用于回调选中事件
     *
     */
    public interface OnStringSelectedListener {
        void onStringSelected(String reason, int pos);
    }
}
