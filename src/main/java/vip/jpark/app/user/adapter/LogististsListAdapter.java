/*
 * Binds logistics entries to list rows, putting each entry's expressName into the name TextView.
 */
package vip.jpark.app.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.user.bean.LogisticData;

public class LogististsListAdapter extends BaseQuickAdapter<LogisticData, BaseViewHolder> {

    public LogististsListAdapter(List<LogisticData> data) {
        super(LayoutIds.logistists_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticData item) {
        // The name is the only value this adapter writes into the row.
        helper.setText(ViewIds.tv_name, item.expressName);
        int pos = helper.getLayoutPosition();
        int headerCount = getHeaderLayoutCount();

    }
}
