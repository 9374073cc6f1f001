/*
 * Binds each related-goods entry to a single text label showing its goods name, using the same
 * item_type layout as TypeAdapter.
 */
package vip.jpark.app.mall.adapter

import android.view.View
import android.widget.TextView
import app.resource.LayoutIds
import app.resource.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.bean.GoodsRelevance

class RelevanceAdapter : BaseQuickAdapter<GoodsRelevance, BaseViewHolder>(LayoutIds.item_type) {
    override fun convert(helper: BaseViewHolder, item: GoodsRelevance) {
        val tv = helper.getView<View>(ViewIds.tv_type) as TextView
        tv.text = item.goodsName
    }
}
