/*
 * A panel that shows the gems held in CustomReqCache.selectGems in a horizontal list and wires a
 * left and a right button. The local gems list is a copy of that shared cache, refilled by
 * reloadGems, and removing an item deletes the same index from both, so the two must stay in the
 * same order. The right button either ends the flow or passes the tap on to click. The button
 * labels are set only while the cache is empty.
 */
package vip.jpark.app.mall.widget.gem

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldremch.widget.round.RoundTextView
import vip.jpark.app.baseui.custom.CustomReqCache
import vip.jpark.app.baseui.custom.CustomizeGemDto
import vip.jpark.app.common.event.FlagEvent
import vip.jpark.app.common.uitls.EventBusUtils
import vip.jpark.app.shop.R

class GemChooseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    var click: OnClickListener? = null

    /**
     * Created on first lookup. It maps view ids to the views findViewById returned.
     */
    private var viewCache: HashMap<Int, View>? = null

    val choose_this_gem_and_done = "选择此石,完成"
    val choose_this_gem_and_go_on = "添加此石,继续挑选"

    val gems = mutableListOf<CustomizeGemDto>()
    /**
     * The adapter holds this same gems list object, so changing gems and then notifying the
     * adapter is how the list on screen updates.
     */
    private val mAdapter: GemAdapter = GemAdapter(gems)

    init {
        // Inflation has to run before the two calls below, because both look up child views of
        // this layout.
        LayoutInflater.from(context)
            .inflate(R.layout.view_gem_choose, this, true)
        setupRecyclerView()
        bindClickListeners()
    }

    // Looks up a child view by id, caching the result
    fun getCachedView(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    private fun bindClickListeners() {
        (getCachedView(R.id.tvRight) as RoundTextView).setOnClickListener {
            // With gems selected, the right button posts a FlagEvent and finishes the hosting
            // Activity when the context is one. With none selected, it calls click instead.
            if(CustomReqCache.selectGems.isNotEmpty()){
                EventBusUtils.post(FlagEvent())
                if(context is Activity){
                    (context as Activity).finish()
                }
            } else {
                click?.onClick(it)
            }
        }
        (getCachedView(R.id.tvLeft) as RoundTextView).setOnClickListener {
            click?.onClick(it)
        }
    }

    private fun setTvRightText() {
        if (CustomReqCache.selectGems.isEmpty()) {
            (getCachedView(R.id.tvLeft) as RoundTextView).text = choose_this_gem_and_done
            (getCachedView(R.id.tvRight) as RoundTextView).text = choose_this_gem_and_go_on
        }
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        (getCachedView(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        (getCachedView(R.id.recyclerView) as RecyclerView).adapter = mAdapter

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mAdapter.notifyItemRemoved(position)
            // The count is taken before gems shrinks. For example, with 3 gems and position 1, the
            // range covers the 2 items from index 1 onward.
            mAdapter.notifyItemRangeChanged(position, gems.size - position)
            // Both lists lose the same index, which relies on gems matching the cache's order as
            // reloadGems copied it.
            CustomReqCache.selectGems.removeAt(position)
            gems.removeAt(position)
            if(gems.isEmpty()){
                (getCachedView(R.id.recyclerView) as RecyclerView).visibility = View.GONE
            }
            setTvRightText()
            // Posted after each removal, with false passed in, unlike the no-argument FlagEvent
            // the right button posts.
            EventBusUtils.post(FlagEvent(false))
        }

        reloadGems()
    }

    /**
     * Rebuilds gems from the cache and hides the list when it is empty. Changes made to the cache
     * elsewhere appear only after this runs.
     */
    fun reloadGems() {
        gems.clear()
        gems.addAll(CustomReqCache.selectGems)
        if(gems.isEmpty()){
            (getCachedView(R.id.recyclerView) as RecyclerView).visibility = View.GONE
        } else {
            (getCachedView(R.id.recyclerView) as RecyclerView).visibility = View.VISIBLE
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Each time the panel becomes VISIBLE, the labels are refreshed to match the current
        // cache.
        if (visibility == View.VISIBLE) {
            setTvRightText()
        }
    }
}
