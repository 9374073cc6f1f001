/*
 * Connects a quick-reply list panel to a text input. The list is a RecyclerView with a
 * QuickReplyAdapter and an empty-state view, and a toggle button switches between the soft
 * keyboard and the panel. Picking a reply passes its text to the listener as the input hint and
 * hides both the panel and the send container. Callers fill the list through setReplies and can
 * check or open the panel. The RecyclerView's context must be an Activity.
 */
package vip.jpark.app.live.widget.liveroom

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.LayoutIds
import app.resource.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import ui.system.bar.NavigationHeightUtil
import vip.jpark.app.common.uitls.KeyboardUtils

class ReplyPanel(
        private val recyclerView: RecyclerView,
        private val replyPanelView: View,
        private val showActionView: View,
        private val inputView: EditText,
        sendContainerCl: ConstraintLayout,
        private val replyListener: LiveRoomInputController?,
        private val marginEnabled: Boolean = true) {
    private val adapter: QuickReplyAdapter
    /**
     * Throws ClassCastException if the RecyclerView was inflated with a context that is not an
     * Activity.
     */
    private val activity = recyclerView.context as Activity
    private val bottomMargin = NavigationHeightUtil.getNavigationBarHeight(activity)

    init {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        var replies = mutableListOf<ItemReply>()
        // Lifts the panel above the navigation bar. This requires the panel's layout params to be
        // MarginLayoutParams.
        if (marginEnabled) {
            var layoutParams = replyPanelView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomMargin
        }
        adapter = QuickReplyAdapter(replies)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        //列表为空时显示的View
        val noSkillView = LayoutInflater.from(activity).inflate(LayoutIds.live_empty_layout, null)
        val imageView = noSkillView.findViewById<View>(ViewIds.tagImg)
        imageView?.visibility = View.GONE
        val noSkillTv = noSkillView.findViewById<TextView>(ViewIds.tipTv)
        noSkillTv?.text = "～暂无数据～"
        adapter.emptyView = noSkillView
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val itemReply = adapter!!.data[position] as ItemReply
                val str = itemReply.replyContent
                replyListener?.setHint(str)
                // INVISIBLE keeps the panel's layout space reserved, while GONE on the send
                // container collapses it.
                replyPanelView.visibility = View.INVISIBLE
                sendContainerCl.visibility = View.GONE
            }

        }

        // With the panel open, the keyboard is brought back and the panel is hidden. With it
        // closed, the panel opens only while the keyboard is showing, and then the keyboard is
        // hidden so the panel takes its place. With no keyboard up, a tap does nothing.
        showActionView.setOnClickListener { view ->
            if (replyPanelView.visibility == View.VISIBLE) {
                KeyboardUtils.showKeyboard(inputView)
                replyPanelView.visibility = View.INVISIBLE
            } else {
                if (isKeyboardShown()) {
                    showReplyPanel()
                    KeyboardUtils.hideKeyboard(inputView)
                }
            }
        }
    }

    private fun isKeyboardShown(): Boolean = KeyboardUtils.isKeyboardShown(activity)

    /**
     * Replaces the whole list. An empty list shows the "no data" view.
     */
    fun setReplies(data: MutableList<ItemReply>) {
        adapter.setNewData(data)
    }

    fun isReplyPanelShowing() = replyPanelView.visibility == View.VISIBLE

    fun showReplyPanel() {
        replyPanelView.visibility = View.VISIBLE
    }
}
