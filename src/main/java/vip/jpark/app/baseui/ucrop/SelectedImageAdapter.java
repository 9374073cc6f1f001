/*
 * Shows the images as a thumbnail strip, drawing the crop result when one exists, and moves the
 * selection highlight on tap. selectedPosition tracks the item whose isSelect is true. A thumbnail
 * click clears the old item, marks the new one, and then passes the click on to the listener.
 */
package vip.jpark.app.baseui.ucrop;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.LocalMediaItem;

public class SelectedImageAdapter extends BaseQuickAdapter<LocalMediaItem,BaseViewHolder> {
    /**
     * -1 means no item is selected; the constructor sets it to the first item whose isSelect is
     * set.
     */
    private int selectedPosition = -1;
    public SelectedImageAdapter(List<LocalMediaItem> mediaList, OnItemChildClickListener listener) {
            super(LayoutIds.crop_image_item, mediaList);
            for (int i=0;i<mediaList.size();i++){
                if (mData.get(i).isSelect){
                    selectedPosition = i;
                    break;
                }
            }
            setOnItemChildClickListener((adapter, view, position) -> {
                if(selectedPosition!=-1){
                    // An off-screen thumbnail has no holder, so it is rebound instead; in either
                    // case its isSelect is cleared, so convert draws it unselected.
                    BaseViewHolder viewHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
                    if(viewHolder!=null){
                        viewHolder.getView(ViewIds.iv).setSelected(false);
                    }else{
                        notifyItemChanged(selectedPosition);
                    }
                    mData.get(selectedPosition).isSelect = false;
                }
                selectedPosition = position;
                mData.get(selectedPosition).isSelect = true;
                view.setSelected(true);
                if (listener!=null)listener.onItemChildClick(adapter,view,position);
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalMediaItem item) {
            ImageView imageView = helper.getView(ViewIds.iv);
            imageView.setSelected(item.isSelect);
            // cropUri takes precedence, so the strip shows the latest crop after the activity
            // calls notifyDataSetChanged.
            if(item.cropUri == null){
                Glide.with(mContext).load(Uri.parse(item.getUri())).into(imageView);
            }else{
                Glide.with(mContext).load(item.cropUri).into(imageView);
            }
            // Registers the image as a child click target; this is what fires the listener set in
            // the constructor.
            helper.addOnClickListener(ViewIds.iv);
        }
}
