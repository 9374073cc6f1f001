/*
 * Binds product reviews: the reviewer name or 匿名用户, the time, the review text or a default
 * good-review line, the avatar, and a grid of review pictures that is hidden when there are none.
 */
package vip.jpark.app.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.mall.bean.ShopEvaluateModel;

public class ShopEvaluateAdapter extends BaseQuickAdapter<ShopEvaluateModel, BaseViewHolder> {

    public ShopEvaluateAdapter() {
        super(LayoutIds.item_shop_evalute);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopEvaluateModel item) {
        helper.setText(ResourceIds.userName, TextUtils.isEmpty(item.nickName) ? "匿名用户" : item.nickName);
        helper.setText(ResourceIds.evaluateTime, item.commentTime);
        // Empty review text is replaced so the row never shows a blank comment.
        if (TextUtils.isEmpty(item.commentDtl)) {
            helper.setText(ResourceIds.commentDtl, "商品无评价内容，默认好评");
        } else {
            helper.setText(ResourceIds.commentDtl, item.commentDtl);
        }
        GlideImageLoader.loadAvatar(mContext, item.headportrait, (ImageView) helper.getView(ResourceIds.userAvatar));
        GridView gridView = helper.getView(ResourceIds.gridView);
        // A new ImageGridAdapter is made on every bind. The grid is hidden when picList is empty,
        // so a recycled row doesn't show another review's pictures.
        if(item.picList.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(item.picList, mContext);
            gridView.setAdapter(imageGridAdapter);
        }else{
            gridView.setVisibility(View.GONE);
        }
    }
}
