/*
 * Lists design drafts, each row titled by its position and showing the draft's images in a
 * horizontal nested list, with an optional select icon. Selection is single-choice: tapping a
 * row's icon clears isSelect on every item in the adapter's data, sets it on that row, and redraws
 * all rows. setSelectHidden turns the icon off for every row; it does not refresh by itself, so it
 * takes effect on the next bind.
 */
package vip.jpark.app.user.adapter.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.custom.DesignLinkDto;
import vip.jpark.app.common.bean.custom.DesignProductionOutDto;

public final class DesignImageListAdapter extends BaseQuickAdapter<DesignProductionOutDto, BaseViewHolder> {
    private boolean selectHidden;

    public DesignImageListAdapter(List<DesignProductionOutDto> data) {
        super(LayoutIds.item_design_image_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DesignProductionOutDto item) {
        // Captured at bind time; the click handler below uses it to find this row in the data.
        final int position = helper.getLayoutPosition();
        // Only positions 0 to 2 get a title; a row past the third keeps whatever text its view
        // already holds.
        switch (position) {
            case 0:
                helper.setText(ViewIds.tvTitle, "初稿");
                break;
            case 1:
                helper.setText(ViewIds.tvTitle, "复稿");
                break;
            case 2:
                helper.setText(ViewIds.tvTitle, "终稿");
        }

        if (this.selectHidden) {
            helper.setGone(ViewIds.selectIv, false);
        } else {
            final ImageView selectIv = (ImageView) helper.getView(ViewIds.selectIv);
            Drawable drawable = selectIv.getDrawable();
            // The icon drawable's level shows the state: 1 when the item is selected, 0 when it is
            // not.
            drawable.setLevel(item.isSelect ? 1 : 0);
            // 单选：取消其他项的选中，只选中当前项
            selectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Iterator iterator = DesignImageListAdapter.getAdapterData(DesignImageListAdapter.this).iterator();

                    while (iterator.hasNext()) {
                        DesignProductionOutDto dto = (DesignProductionOutDto) iterator.next();
                        dto.isSelect = false;
                    }

                    ((DesignProductionOutDto) DesignImageListAdapter.getAdapterData(DesignImageListAdapter.this).get(position)).isSelect = true;
                    DesignImageListAdapter.this.notifyDataSetChanged();
                }
            });
        }

        final List<DesignLinkDto> designLinkDtos = item.designLinkDtos;
        // A new child adapter and layout manager are built on every bind, since a recycled view
        // may still hold another draft's images.
        final DesignSubImageListAdapter adapter = new DesignSubImageListAdapter(designLinkDtos);
        final RecyclerView recyclerView = (RecyclerView) helper.getView(ViewIds.recyclerView);
        final Context context = this.mContext;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 0 is the horizontal orientation.
        layoutManager.setOrientation(0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void setSelectHidden(boolean selectHidden) {
        this.selectHidden = selectHidden;
    }

    public final boolean isSelectHidden() {
        return this.selectHidden;
    }

    public static final List getAdapterData(DesignImageListAdapter adapter) {
        return adapter.mData;
    }

}
