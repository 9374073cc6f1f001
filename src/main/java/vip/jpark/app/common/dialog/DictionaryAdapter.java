/*
 * Shows a list of BaseDictionary rows, writing each entry's name into the displayNameTv view of
 * the base_list_item_dictionary layout. The rows follow the list given to the constructor.
 */
package vip.jpark.app.common.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public class DictionaryAdapter extends BaseQuickAdapter<BaseDictionary, BaseViewHolder> {

    public DictionaryAdapter(List<BaseDictionary> items) {
        super(LayoutIds.base_list_item_dictionary, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDictionary item) {
        helper.setText(ViewIds.displayNameTv, item.name);
    }

}
