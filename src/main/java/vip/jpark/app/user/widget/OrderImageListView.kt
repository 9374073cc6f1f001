/*
 * A ConstraintLayout that inflates its own layout and shows a horizontal strip of order images,
 * hiding itself when there is nothing to show. Tapping an image opens a preview of every URL in
 * the strip at the tapped index. The public listData is the adapter's backing list, so showImages
 * refills it in place and notifies.
 */
package vip.jpark.app.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vip.jpark.app.baseui.preview.ImagePreviewActivity
import vip.jpark.app.common.bean.custom.CustomizeLinkDto
import vip.jpark.app.shop.R
import vip.jpark.app.user.adapter.OrderImageListAdapter

/**
 * 订单图片列表
 */
class OrderImageListView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    val listData = mutableListOf<Any>()

    /**
     * The adapter shares the listData instance, so changes to that list become visible after a
     * notify call.
     */
    private val adapter = OrderImageListAdapter(listData)

    private val recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
    private val tvGemSend: View get() = findViewById<View>(R.id.tvGemSend)!!

    init {
        // Inflation has to come before initRecyclerView, because the recyclerView getter looks the
        // view up by id.
        LayoutInflater.from(context).inflate(R.layout.view_order_image_list, this, true)
        initRecyclerView()
        initExtras()
    }

    private fun initExtras() {
    }

    fun initRecyclerView() {

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val imageData = listData[position]
            val listDataD = mutableListOf<String>()
            if (imageData is CustomizeLinkDto) {
                for (item in listData) {
                    listDataD.add(
                        (item as CustomizeLinkDto).url
                    )
                }
            }
            ImagePreviewActivity.start(context, listDataD, position)
        }
    }

    /**
     * Both null and empty input hide the whole view without clearing listData, so the old images
     * stay in the adapter.
     */
    fun showImages(list: List<CustomizeLinkDto>?) {
        if (list == null) {
            visibility = View.GONE
            return
        }
        if (list.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            listData.clear()
            listData.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * This only ever makes the label visible. Passing false leaves its current visibility
     * unchanged.
     */
    fun showGemSend(show: Boolean) {
        if (show) {
            tvGemSend.visibility = View.VISIBLE
        }
    }
}
