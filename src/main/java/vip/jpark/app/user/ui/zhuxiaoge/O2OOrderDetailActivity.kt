/*
 * Shows the details of one O2O service order. initView takes the order id from saved state or the
 * launch intent, builds the horizontal picture strip and asks the presenter to load the order; the
 * presenter answers through showOrderItem, which fills the contact, service, picture and
 * status-dependent sections. Clicks go through onClick: back, copy the order number, comments,
 * customer service, and cancelling after a confirmation dialog. After the presenter reports a
 * cancel through onOrderCancelled, a ShareEvent is posted, and refreshOrderOnEvent reloads the
 * same orderId. initView must run before showOrderItem, because picList and picAdapter are created
 * there and dereferenced with !!.
 */
package vip.jpark.app.user.ui.zhuxiaoge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vip.jpark.app.shop.R
import vip.jpark.app.baseui.ui.base.BaseMvpActivity
import vip.jpark.app.baseui.preview.ImagePreviewActivity
import vip.jpark.app.common.event.ShareEvent
import vip.jpark.app.common.uitls.CustomerServiceHelper
import vip.jpark.app.common.uitls.ScreenUtils2
import vip.jpark.app.common.uitls.ToastUtils
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.user.bean.order.O2OOrderItem
import vip.jpark.app.user.ui.order.view.OrderDetailPresenterImpl
import vip.jpark.app.user.ui.order.view.OrderDetailView
import vip.jpark.app.user.widget.PicItemDecoration

/**
 * O2O订单详情
 */
@Route(path = "/module_user/o2o_order_detail")
class O2OOrderDetailActivity : BaseMvpActivity<OrderDetailPresenterImpl>(), OrderDetailView, View.OnClickListener {
    /**
     * The same list object is passed to the adapter and to the image preview. showOrderItem clears
     * and refills it in place instead of replacing it, then calls notifyDataSetChanged.
     */
    private var picList: ArrayList<String>? = null
    private var picAdapter: O2OOrderDetailPicAdapter? = null
    /**
     * Stays null if neither bundle holds "order_id", and is passed unchanged to loadOrderDetail
     * and cancelOrder.
     */
    private var orderId: String? = null
    /**
     * Set only in showOrderItem. The comments click dereferences it with !!, which works because
     * commentsTv is made visible only inside showOrderItem, after this field has been assigned.
     */
    private var orderItem: O2OOrderItem? = null

    /**
     * Each of these getters calls findViewById on every access without caching the result, and !!
     * throws if the layout lacks the id.
     */
    private val backIv: View get() = findViewById<View>(R.id.backIv)!!
    private val copyTv: View get() = findViewById<View>(R.id.copyTv)!!
    private val commentsTv: View get() = findViewById<View>(R.id.commentsTv)!!
    private val cancelTv: View get() = findViewById<View>(R.id.cancelTv)!!
    private val image: View get() = findViewById<View>(R.id.image)!!
    private val titleFl: View get() = findViewById<View>(R.id.titleFl)!!
    private val recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
    private val userNameTv: TextView get() = findViewById<TextView>(R.id.userNameTv)!!
    private val userTelTv: TextView get() = findViewById<TextView>(R.id.userTelTv)!!
    private val addressTv: TextView get() = findViewById<TextView>(R.id.addressTv)!!
    private val ll_img: View get() = findViewById<View>(R.id.ll_img)!!
    private val serviceTypeTv: TextView get() = findViewById<TextView>(R.id.serviceTypeTv)!!
    private val serviceTimeTv: TextView get() = findViewById<TextView>(R.id.serviceTimeTv)!!
    private val remarkTv: TextView get() = findViewById<TextView>(R.id.remarkTv)!!
    private val orderNumTv: TextView get() = findViewById<TextView>(R.id.orderNumTv)!!
    private val createTimeTv: TextView get() = findViewById<TextView>(R.id.createTimeTv)!!
    private val cl_code: View get() = findViewById<View>(R.id.cl_code)!!
    private val dashLine1: View get() = findViewById<View>(R.id.dashLine1)!!
    private val codeLabelTv: View get() = findViewById<View>(R.id.codeLabelTv)!!
    private val dashLine2: View get() = findViewById<View>(R.id.dashLine2)!!
    private val codeTv: TextView get() = findViewById<TextView>(R.id.codeTv)!!
    private val order_status: TextView get() = findViewById<TextView>(R.id.order_status)!!
    private val iv_order_img: ImageView get() = findViewById<ImageView>(R.id.iv_order_img)!!
    private val startServiceTimeLabelTv: View get() = findViewById<View>(R.id.startServiceTimeLabelTv)!!
    private val startServiceTimeTv: TextView get() = findViewById<TextView>(R.id.startServiceTimeTv)!!
    private val endServiceTimeLabelTv: View get() = findViewById<View>(R.id.endServiceTimeLabelTv)!!
    private val endServiceTimeTv: TextView get() = findViewById<TextView>(R.id.endServiceTimeTv)!!
    private val finishTimeLabelTv: View get() = findViewById<View>(R.id.finishTimeLabelTv)!!
    private val finishTimeTv: TextView get() = findViewById<TextView>(R.id.finishTimeTv)!!
    private val workerLabelTv: View get() = findViewById<View>(R.id.workerLabelTv)!!
    private val tv_o2o_order_name: View get() = findViewById<View>(R.id.tv_o2o_order_name)!!
    private val tv_o2o_order_phone: View get() = findViewById<View>(R.id.tv_o2o_order_phone)!!
    private val tv_order_phone: TextView get() = findViewById<TextView>(R.id.tv_order_phone)!!
    private val tv_order_name: TextView get() = findViewById<TextView>(R.id.tv_order_name)!!

    companion object

    /**
     * position is an index into picList, so the preview opens at the tapped picture. This must run
     * after initView creates picAdapter.
     */
    private fun setPreviewListener() {
        picAdapter!!.setOnItemClickListener { adapter, view, position ->
            ImagePreviewActivity.start(mContext, picList, position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_o2o_order_detail
    }

    /**
     * All five views share this activity as their listener and are told apart by id in onClick.
     */
    override fun bindClickListeners() {
        backIv.setOnClickListener(this)
        copyTv.setOnClickListener(this)
        commentsTv.setOnClickListener(this)
        cancelTv.setOnClickListener(this)
        image.setOnClickListener(this)
    }

    override fun initView() {
        ScreenUtils2.addStatusBarMargin(this, titleFl)
        // Restored state takes precedence over the launch intent
        val extras = mBundle ?: intent.extras
        // With no bundle at all, orderId keeps its null value and the load is still requested.
        if (extras != null) {
            orderId = extras.getString("order_id")
        }
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The list is created before the adapter so the adapter receives a non-null list.
        picList = ArrayList()
        picAdapter = O2OOrderDetailPicAdapter(picList)
        recyclerView.isFocusable = false
        recyclerView.addItemDecoration(PicItemDecoration(this))
        recyclerView.adapter = picAdapter
        setPreviewListener()
        // This is called last so picList, picAdapter and the preview listener exist before
        // showOrderItem can use them.
        mPresenter!!.loadOrderDetail(orderId)
    }

    override fun showOrderItem(item: O2OOrderItem) {
        orderItem = item
        //收货地址
        userNameTv.text = "联系人：${item.buyerName}"
        userTelTv.text = item.buyerPhone
        addressTv.text = item.address

        // The strip is hidden and emptied first so a reload, such as the one after a cancel, does
        // not keep pictures from the earlier result.
        ll_img.visibility = View.GONE
        picList!!.clear()

        // Only the first service line is read; with three lines, the second and third are ignored.
        // With a null or empty lineList, serviceTypeTv keeps whatever text it had and no pictures
        // are shown.
        item.lineList?.let {
            if (it.isNotEmpty()) {
                it[0].let { serviceItem ->
                    serviceTypeTv.text = serviceItem.serviceDemand
                    serviceItem.maintainPicList?.let { pics ->
                        picList!!.addAll(pics)
                        // A non-null but empty picture list leaves the strip hidden.
                        if (pics.isNotEmpty()) {
                            ll_img.visibility = View.VISIBLE
                        }
                    }
                }
            }

        }

        picAdapter!!.notifyDataSetChanged()


        serviceTimeTv.text = item.serviceTime
        remarkTv.text = item.remark

        orderNumTv.text = item.orderNumber
        createTimeTv.text = item.createTime

        // The verification-code block, cancel and comments are hidden first so each status branch
        // below only has to switch on what it needs.
        cl_code.visibility = View.GONE
        dashLine1.visibility = View.GONE
        codeLabelTv.visibility = View.GONE
        dashLine2.visibility = View.GONE
        codeTv.visibility = View.GONE
        cancelTv.visibility = View.GONE
        commentsTv.visibility = View.GONE
        // 1 and 2 both mean awaiting acceptance; only this state offers cancel. Any value not
        // listed, for example 9, is shown as completed, but without the time rows that state 7
        // fills in.
        when (item.serviceType) {
            1, 2 -> {
                order_status.text = "待接单"
                cancelTv.visibility = View.VISIBLE
                iv_order_img.setImageResource(R.drawable.o2o_receive)
            }
            3 -> {
                order_status.text = "待上门"
                iv_order_img.setImageResource(R.drawable.o2o_wait_service)
                // The code block and serviceCode appear only while waiting for the visit, state 3.
                cl_code.visibility = View.VISIBLE
                dashLine1.visibility = View.VISIBLE
                codeLabelTv.visibility = View.VISIBLE
                dashLine2.visibility = View.VISIBLE
                codeTv.visibility = View.VISIBLE
                codeTv.text = item.serviceCode
            }
            4 -> {
                order_status.text = "服务中"
                iv_order_img.setImageResource(R.drawable.o2o_servicing)
                startServiceTimeLabelTv.visibility = View.VISIBLE
                startServiceTimeTv.text = item.startServiceTime
            }
            // State 5 shows start and end times; its comments button is handled after the when.
            5 -> {
                order_status.text = "待评价"
                iv_order_img.setImageResource(R.drawable.o2o_pin)
                endServiceTimeLabelTv.visibility = View.VISIBLE
                endServiceTimeTv.text = item.endServiceTime
                startServiceTimeLabelTv.visibility = View.VISIBLE
                startServiceTimeTv.text = item.startServiceTime
            }
            6 -> {
                order_status.text = "已取消"
                iv_order_img.setImageResource(R.drawable.o2o_dis)
            }
            // State 7 shows all three time rows: finish, end and start.
            7 -> {
                order_status.text = "已完成"
                iv_order_img.setImageResource(R.drawable.o2o_finish)
                finishTimeLabelTv.visibility = View.VISIBLE
                finishTimeTv.text = item.finishTime

                endServiceTimeLabelTv.visibility = View.VISIBLE
                endServiceTimeTv.text = item.endServiceTime

                startServiceTimeLabelTv.visibility = View.VISIBLE
                startServiceTimeTv.text = item.startServiceTime
            }
            else -> {
                order_status.text = "已完成"
                iv_order_img.setImageResource(R.drawable.o2o_finish)
            }
        }
        // Only state 5 allows writing comments.
        if (item.serviceType == 5) commentsTv.visibility = View.VISIBLE
        val zhuxiaogeUser = item.zhuxiaogeUser
        // The worker rows appear for any state above 2 that has a worker, including cancelled (6)
        // and unknown values. For state 2, or a null worker, they are not turned on here.
        if (item.serviceType > 2 && zhuxiaogeUser != null) {
            workerLabelTv.visibility = View.VISIBLE
            tv_o2o_order_name.visibility = View.VISIBLE
            tv_o2o_order_phone.visibility = View.VISIBLE
            tv_order_phone.visibility = View.VISIBLE
            tv_order_name.visibility = View.VISIBLE
            tv_order_name.text = zhuxiaogeUser.username
            tv_order_phone.text = zhuxiaogeUser.phone
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backIv -> {
                finish()
            }
            R.id.copyTv -> {
                // The copy reads the displayed orderNumTv text rather than orderItem, so it works
                // even if orderItem is null. The toast is shown just before the clip is set.
                val cmbManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val cmbData = ClipData.newPlainText("", orderNumTv.text.toString())
                ToastUtils.show("复制成功")
                cmbManager.setPrimaryClip(cmbData)
            }
            R.id.commentsTv -> {
                // Passes the loaded order's worker and headId; this relies on orderItem being set,
                // which the visibility of commentsTv guarantees.
                O2OOrderCommentsActivity.start(this, orderItem!!.zhuxiaogeUser, orderItem!!.headId)
            }
            R.id.image -> {
                // The base context is passed here, not the activity itself.
                CustomerServiceHelper.openCustomerService(baseContext)
            }
            R.id.cancelTv -> {


                // The dialog cannot be dismissed by cancel gestures; only the positive button
                // sends orderId to the presenter's cancelOrder.
                val builder = CommonDialog.DialogBuilder(this).apply {
                    this.setCancelable(false)
                    this.setMessage("确定要取消订单吗？")
                    this.setNegativeButton("取消", null)
                    this.setPositiveButton("确定") { v ->
                        mPresenter!!.cancelOrder(orderId)
                    }
                }
                builder.show()
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same "order_id" key that initView reads, so the restored activity reloads the
        // same order.
        outState.putString("order_id", orderId)
    }

    // refreshOrderOnEvent subscribes to ShareEvent, so the activity registers with EventBus
    override fun useEventBus(): Boolean = true

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    /**
     * Any ShareEvent delivered to this activity, not only its own, reloads this order on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderOnEvent(event: ShareEvent) {
        mPresenter!!.loadOrderDetail(orderId)

    }

    /**
     * Posting the event leads refreshOrderOnEvent to reload, so the screen then shows the order's
     * new status from the server.
     */
    override fun onOrderCancelled() {
        EventBus.getDefault().post(ShareEvent())
    }
}
