/*
 * Lists server URL entries and lets the user pick one, keeping a single selection.
 * selectedPosition mirrors the isSelected flag in the data. The constructor seeds it from the
 * first flagged entry. Each click clears the old entry, flags the clicked one and reports it to
 * the listener.
 */
package vip.jpark.app.baseui.serverconfig;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.ViewIds;
import app.resource.LayoutIds;

import vip.jpark.app.common.bean.ServerUrlBean;

public class ServerUrlAdapter extends BaseQuickAdapter<ServerUrlBean, BaseViewHolder> {

    private OnServerSelectedListener listener;

    /**
     * Index into the data list of the selected entry, or -1 while none is selected.
     */
    private int selectedPosition = -1;

    public ServerUrlAdapter(List<ServerUrlBean> data) {
        super(LayoutIds.server_url_item_layout, data);
        for (int i = 0; i < data.size(); i++) {
            if (mData.get(i).isSelected) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ServerUrlBean item) {
        TextView tv = (TextView) holder.getView(ViewIds.tv_env);
        holder.setText(ViewIds.tv_tag, item.tag);

        final LinearLayout root = (LinearLayout) holder.getView(ViewIds.ll_root);
        root.setSelected(item.isSelected);

        String javaServerUrl = item.javaServerUrl;
        String pNetServerUrl = item.pNetServerUrl;
        holder.setText(ViewIds.tv_env, "" + javaServerUrl + "" + pNetServerUrl);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing to deselect while no item is selected yet
                if (selectedPosition >= 0) {
                    // If the old row is on screen, its view is cleared directly; otherwise
                    // notifyItemChanged rebinds it later from the cleared flag.
                    BaseViewHolder holder1 = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    if (holder1 != null) {
                        holder1.getView(ViewIds.ll_root).setSelected(false);
                    } else {
                        notifyItemChanged(selectedPosition);
                    }
                    mData.get(selectedPosition).isSelected = false;
                }
                // Layout positions count header rows, so headers are subtracted to index the data;
                // with one header, layout position 3 maps to entry 2.
                selectedPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
                mData.get(selectedPosition).isSelected = true;
                root.setSelected(true);

                if (listener != null) {
                    listener.onServerSelected(item, selectedPosition);
                }
            }
        });
    }

    public void setListener(OnServerSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnServerSelectedListener {
        void onServerSelected(ServerUrlBean bean, int position);
    }
}
