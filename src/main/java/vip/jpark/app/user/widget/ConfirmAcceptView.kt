/*
 * A layout-backed view for confirming receipt of an order: it shows a receive date, a horizontal
 * strip of receipt images that open a full-screen preview when tapped, and a vertical list of gem
 * QC entries that swaps with an empty-state group. initViews builds both lists and wires the
 * logistics link. Callers then fill the view through setReceiveDate, setReceiveImages, showGemList
 * and updateExpressId. expressId is read only when the logistics link is tapped, so it must be set
 * before that tap.
 */
package vip.jpark.app.user.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import vip.jpark.app.baseui.preview.ImagePreviewActivity
import vip.jpark.app.baseui.widget.BaseLayoutView
import vip.jpark.app.common.bean.custom.CustomizeLinkDto
import vip.jpark.app.common.uitls.CustomerServiceHelper
import vip.jpark.app.shop.R
import vip.jpark.app.user.adapter.OrderImageListAdapter
import vip.jpark.app.user.adapter.order.GemSendListAdapter
import vip.jpark.app.user.ui.order.custom.bean.CustomizeGemQcDto
import vip.jpark.app.user.ui.order.logist.LogisticsActivity

class ConfirmAcceptView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseLayoutView(context, attrs, defStyleAttr) {

    /**
     * The same list instance is handed to GemSendListAdapter, so showGemList refills it in place
     * and only needs to notify.
     */
    private lateinit var listData: MutableList<CustomizeGemQcDto>
    private lateinit var adapter: GemSendListAdapter
    var expressId: String = ""

    /**
     * Each of these getters calls findViewById on every access instead of caching the view, and
     * `!!` throws if the id is missing from the inflated layout.
     */
    private val imageListView: RecyclerView get() = findViewById<RecyclerView>(R.id.imageListView)!!
    private val recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
    private val tvCheckLogistics2: View get() = findViewById<View>(R.id.tvCheckLogistics2)!!
    private val tvCustomService: View get() = findViewById<View>(R.id.tvCustomService)!!
    private val tvReceiveDate: TextView get() = findViewById<TextView>(R.id.tvReceiveDate)!!
    private val gContent: View get() = findViewById<View>(R.id.gContent)!!
    private val gEmpty: View get() = findViewById<View>(R.id.gEmpty)!!

    override fun getLayoutId(): Int {
        return R.layout.view_confirm_accept
    }

    override fun initViews() {
        // This backing list stays local, so setReceiveImages reaches it through
        // imageListView.adapter.
        val listData = mutableListOf<Any>()
        val adapter = OrderImageListAdapter(listData)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        imageListView.layoutManager = layoutManager
        imageListView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val imageData = adapter.data[position]
            val listDataD = mutableListOf<String>()
            if (imageData is CustomizeLinkDto) {
                for (item in adapter.data) {
                    listDataD.add(
                        (item as CustomizeLinkDto).url
                    )
                }
            }
            ImagePreviewActivity.start(context, listDataD, position)
        }


        this.listData = mutableListOf()
        this.adapter = GemSendListAdapter(this.listData)
        val layoutManager2 = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager2
        recyclerView.adapter = this.adapter
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.live_empty_layout, null)
        // The adapter shows this view while listData is empty.
        this.adapter.setEmptyView(emptyView)

        tvCheckLogistics2.setOnClickListener {
            // expressId is read when the click happens rather than when the listener is set, so a
            // later updateExpressId still takes effect.
            LogisticsActivity.launcher.start(context, expressId, "", 2)
        }

    }

    override fun setListeners() {
        tvCustomService.setOnClickListener {
            CustomerServiceHelper.openCustomerService(context)
        }

    }

    fun setReceiveDate(dateString: String?) {
        tvReceiveDate.text = dateString
    }

    fun setReceiveImages(images: List<CustomizeLinkDto>) {
        val adapter = imageListView.adapter as BaseQuickAdapter<Any, *>
        // New images are appended, not swapped in, so two calls show both batches one after the
        // other.
        adapter.data.addAll(images)
        adapter.notifyDataSetChanged()
    }

    fun showGemList(data: List<CustomizeGemQcDto>) {
        // An empty list only swaps the visible groups and leaves the previous entries in listData
        // untouched.
        if (data.isNotEmpty()) {
            gContent.visibility = View.VISIBLE
            gEmpty.visibility = View.GONE
            listData.clear()
            listData.addAll(data)
            adapter.notifyDataSetChanged()

        } else {
            gEmpty.visibility = View.VISIBLE
            gContent.visibility = View.GONE
        }
    }

    fun updateExpressId(expressId: String) {
        this.expressId = expressId
    }
}
