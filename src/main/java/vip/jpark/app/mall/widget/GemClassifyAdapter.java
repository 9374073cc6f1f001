/*
 * Binds each gem category to a row of the gem_classify_item layout. It loads the item's picUrl
 * into the iv image through a loader that skips the cache, and writes its name into tv.
 */
package vip.jpark.app.mall.widget;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.mall.bean.GemClassifyData;

/**
 * @Discription: 宝石分类适配器
 */
public class GemClassifyAdapter extends BaseQuickAdapter<GemClassifyData, BaseViewHolder> {

    public GemClassifyAdapter(List<GemClassifyData> data) {
        super(LayoutIds.gem_classify_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GemClassifyData item) {
        //设置图片
        GlideImageLoader2.loadImageSkipCache(helper.<ImageView>getView(ResourceIds.iv), item.picUrl);
        //设置文字
        helper.setText(ResourceIds.tv, item.name);
    }
}
