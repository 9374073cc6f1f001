/*
 * Binds each filter group as a title plus a TagFlowLayout of its nameList options. The chosen
 * option lives in the model's selectIndex, where -1 means none. Each rebind restores the selection
 * from the model, and each tap writes the new choice back to it.
 */
package vip.jpark.app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.mall.bean.MallFilterItem;

public final class MallFilterAdapter extends BaseQuickAdapter<MallFilterItem, BaseViewHolder> {

    public MallFilterAdapter(List<MallFilterItem> data) {
        super(LayoutIds.listitem_mall_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallFilterItem item) {
        helper.setText(ResourceIds.nameTv, item.name);
        TagFlowLayout tagLayout = helper.getView(ResourceIds.id_flowlayout);
        // A new TagAdapter is built on every bind and inflates one TextView per option into the
        // flow layout.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(item.nameList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(LayoutIds.tv, tagLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagLayout.setAdapter(tagAdapter);
        // setSelectedList runs after setAdapter so it applies to the tags of the new adapter.
        int selectIndex = item.selectIndex;
        if (-1 != selectIndex) {
            tagAdapter.setSelectedList(selectIndex);
        }
        // Tapping the selected option clears the choice and tapping another makes that one the
        // choice. For example, with 2 chosen, a tap on 2 sets -1 and a tap on 0 sets 0.
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //点击已经选中的，取消选中
                item.selectIndex = item.selectIndex == position ? -1 : position;
                return false;
            }
        });
    }
}
