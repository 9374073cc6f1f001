/*
 * Shows each filter group as a title and a row of tag chips built from its nameList. selectIndex
 * stores the chosen chip, or -1 for none, and is restored into the chip layout on every bind.
 */
package vip.jpark.app.live.adapter;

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
import app.resource.ViewIds;

import vip.jpark.app.mall.bean.MallFilterItem;

public final class MallFilterAdapter extends BaseQuickAdapter<MallFilterItem, BaseViewHolder> {

    @Override
    protected void convert(final BaseViewHolder helper, final MallFilterItem filterItem) {
        helper.setText(ViewIds.nameTv, filterItem.name);
        final TagFlowLayout flowLayout = helper.getView(ViewIds.id_flowlayout);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(filterItem.nameList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against flowLayout for its layout params but not attached here, since
                // the view is returned to the flow layout.
                TextView layout = (TextView) LayoutInflater.from(mContext).inflate(LayoutIds.tv, flowLayout, false);
                layout.setText(s);
                return layout;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        int selectIndex = filterItem.selectIndex;
        if(-1 != selectIndex){
            tagAdapter.setSelectedList(selectIndex);
        }

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the selected chip clears the choice and any other chip selects it: with
                // selectIndex 2, tapping 2 gives -1 and tapping 0 gives 0.
                filterItem.selectIndex = filterItem.selectIndex==position ? -1:position;
                return false;
            }
        });

    }

    public MallFilterAdapter( List<MallFilterItem> data) {
        super(LayoutIds.listitem_mall_filter, data);
    }
}
