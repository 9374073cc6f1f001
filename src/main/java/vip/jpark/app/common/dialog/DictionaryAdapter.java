package vip.jpark.app.common.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.core.common.base.LayoutRes;
import app.core.common.base.IdRes;

/**
 * Adapter for the dictionary list; each row shows only the item's name in displayNameTv.
 */
public class DictionaryAdapter extends BaseQuickAdapter<BaseDictionary, BaseViewHolder> {

    public DictionaryAdapter(List<BaseDictionary> items) {
        super(LayoutRes.base_list_item_dictionary, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDictionary item) {
        helper.setText(IdRes.displayNameTv, item.name);
    }

}
