/*
 * Lists product property groups, each with a name and a nested flex layout of options drawn by
 * TypeAdapter. Tapping an option toggles it so that at most one option per group stays selected.
 * The listener, if set, then gets the group and option ids, the row position, the new state and
 * both adapters, and the inner list is redrawn. getSelectedCount sums the selected options across
 * all groups.
 */
package vip.jpark.app.mall.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import app.resource.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import vip.jpark.app.common.bean.mall.PropsChildData
import vip.jpark.app.common.bean.mall.PropsItemData

class MyAdapter : BaseQuickAdapter<PropsItemData, BaseViewHolder>(LayoutIds.layout_select) {
    /**
     * Set only through setOnPropsClickListener. While it is null, taps still toggle options but
     * nothing is notified.
     */
    var clickListener: OnPropsClickListener? = null
        private set
    override fun convert(helper: BaseViewHolder, item: PropsItemData) {
        helper.setText(ViewIds.tv_name, item.name)
        // A new layout manager and TypeAdapter are built on every bind, so a recycled row never
        // keeps the previous group's options.
        val recyclerView = helper.getView<View>(ViewIds.recyclerView) as RecyclerView
        //创建FlexboxLayoutManager
        val manager = FlexboxLayoutManager(mContext)
        //设置显示的类型
        manager.setFlexWrap(1)
        manager.setFlexDirection(0)
        manager.setAlignItems(4)
        manager.setJustifyContent(0)

        //设置RecyclerView 布局管理器
        recyclerView.layoutManager = manager
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerView.setHasFixedSize(true)
        //创建Adapter，并指定数据集
        val typeAdapter = TypeAdapter()
        recyclerView.adapter = typeAdapter
        typeAdapter.setNewData(item.children)
        typeAdapter.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view1: View, i: Int) {
                val childrenBean = adapter.getItem(i) as PropsChildData
                // Tapping the selected option clears it and leaves the group empty. Tapping any
                // other option first clears every option in the group, so choosing the third
                // option after the first leaves only the third selected.
                if (childrenBean!!.isSelect) {
                    childrenBean.isSelect = false
                } else {
                    val size = item.children.size
                    for (i1 in 0 until size) {
                        item.children[i1].isSelect = false
                    }
                    childrenBean.isSelect = true
                }
                if (clickListener != null) {
                    clickListener!!.onItemSelected(item.id.toString(),
                            childrenBean.id.toString(),
                            helper.layoutPosition, childrenBean.isSelect,
                            this@MyAdapter, adapter as TypeAdapter)
                }
                // Redraws the whole inner list, because one tap can change two cells.
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun setOnPropsClickListener(click: OnPropsClickListener) {
        clickListener = click
    }

    /**
     * Counts across every group, so two groups with one pick each return 2.
     */
    fun getSelectedCount() : Int {
        var count = 0
        for (itemData in data) {
            for (item in itemData.children) {
                if (item.isSelect)
                    count++
            }
        }
        return count
    }


    //监听点击接口
    interface OnPropsClickListener {
        fun onItemSelected(parentId: String, childId: String, position: Int,
                           select: Boolean, adapter1: MyAdapter, adapter: TypeAdapter)
    }
}
