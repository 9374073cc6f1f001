/*
 * Shows each property option as a text chip whose selected state follows isSelect. Options with
 * isNo set are disabled and drawn with a grey background and grey text.
 */
package vip.jpark.app.mall.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res2.ColorIds
import app.resource.LayoutIds
import app.resource.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import vip.jpark.app.common.bean.mall.PropsChildData

class TypeAdapter : BaseQuickAdapter<PropsChildData, BaseViewHolder>(LayoutIds.item_type) {
    override fun convert(helper: BaseViewHolder, item: PropsChildData) {
        val tv = helper.getView<View>(ViewIds.tv_type) as TextView
        tv.text = item.name
        tv.isSelected = item.isSelect
        if (item.isNo) {
            // The original text colours are saved in the view tag once, before grey overwrites
            // them, so that a recycled view can get them back later.
            if (tv.getTag(ViewIds.tv_type) == null) tv.setTag(ViewIds.tv_type, tv.textColors)
            tv.isEnabled = false
            tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, app.resource.ResourceIds.round_rectangle_bg_gray))
            tv.setTextColor(ContextCompat.getColor(mContext, ColorIds.bg_FFCCCACA))
        } else {
            tv.isEnabled = true
            (tv.getTag(ViewIds.tv_type) as? ColorStateList)?.let { tv.setTextColor(it) }
            tv.setBackgroundDrawable(ContextCompat.getDrawable(mContext, app.resource.ResourceIds.round_rectangle_bg))
        }
    }
}
