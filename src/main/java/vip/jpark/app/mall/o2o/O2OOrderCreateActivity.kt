/*
 * Builds the order form for a single service item passed in the launching intent, showing its
 * image, name and either its discount or regular price. The user picks an address from a routed
 * address list limited to the cities in cityLimit, a time from a reused picker dialog, and up to
 * five images from a media picker. Picked media go to the presenter for upload, and the URLs it
 * returns are added to the image grid adapter. Submitting hands the remark, the address text, the
 * selected time and the adapter's items to the presenter. The presenter calls back through
 * showDefaultAddress, showUploadedPics and onOrderSaved; the last one posts ShareEvent, opens the
 * result screen and closes this one.
 */
package vip.jpark.app.mall.o2o

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vip.jpark.app.baseui.ui.base.BaseMvpActivity
import app.route.RouteNavigator
import app.resource.LayoutIds
import app.res.id.ResourceIds
import app.core.module.mall.dialog.TimePickerDialog
import app.res.media.ImageGridAdapter
import org.greenrobot.eventbus.EventBus
import vip.jpark.app.baseui.imagepicker.MediaPickerActivity
import vip.jpark.app.common.bean.o2o.O2OServItem
import vip.jpark.app.common.bean.user.AddressListInfo
import vip.jpark.app.common.event.ShareEvent
import vip.jpark.app.common.uitls.GlideImageLoader2
import vip.jpark.app.common.uitls.PriceFormatter
import vip.jpark.app.common.uitls.PriceTextFormatter
import vip.jpark.app.common.uitls.ScreenUtils2
import vip.jpark.app.common.widget.LoadDialog

class O2OOrderCreateActivity : BaseMvpActivity<O2OOrderCreatePresenter?>(), O2OOrderCreateView,
    View.OnClickListener {
    /**
     * Read from the intent extras in initView. If the extra is absent it stays null, the header
     * views keep their layout text, and null is passed to the presenter on submit.
     */
    private var servItem: O2OServItem? = null
    /**
     * Set from the extras only when servItem is present. It picks discountPrice over price for
     * both price views and is also forwarded to the presenter.
     */
    private var isDiscount:Boolean = false
    override fun showLoading(){
        LoadDialog.show3(this,"加载中...")
    }

    override fun hideLoading(){
        LoadDialog.dismissLoading(this)
    }

    /**
     * Holds the last value given to showAddress, whether it came from the presenter's default or
     * from the address list. It is sent as an object next to the address text parsed in
     * submitOrder.
     */
    private var address: AddressListInfo? = null
    private var imageAdapter: ImageGridAdapter? = null
    /**
     * Stays null until the picker callback fires, then holds year, month and day joined by dashes,
     * a space, and the chosen time.
     */
    private var selectedTime: String? = null
    /**
     * Created on first use and kept, so the selection listener is attached only once.
     */
    private var timeDialog: TimePickerDialog? = null
    /**
     * Filled with one city in initView. It is sent to the address list as CITY_LIMIT and also
     * filters the default address in showDefaultAddress.
     */
    private val cityLimit = ArrayList<String>()

    override fun getLayoutId(): Int {
        return LayoutIds.o2o_activity_create_order
    }

    /**
     * 设置点击监听
     */
    override fun bindClickListeners() {
        // 返回按钮
        findViewById<View?>(ResourceIds.backIv)!!.setOnClickListener(this)

        // 地址选择
        findViewById<View?>(ResourceIds.addressLl)!!.setOnClickListener(this)
        findViewById<View?>(ResourceIds.addressCl)!!.setOnClickListener(this)

        // 时间选择
        findViewById<TextView?>(ResourceIds.timeTv)!!.setOnClickListener(this)

        // 提交订单
        findViewById<TextView?>(ResourceIds.createOrderTv)!!.setOnClickListener(
            this
        )

        // 地址选择
        findViewById<View?>(ResourceIds.addressLly)!!.setOnClickListener(this)
    }

    /**
     * 处理返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any code other than RESULT_OK are ignored. An address result carries the
        // chosen address under SELECTED_ADDRESS. A media result passes the selectedMedias list to
        // the presenter, which answers later through showUploadedPics.
        if (requestCode === REQUEST_ADDRESS && resultCode === RESULT_OK) {
            // 地址选择返回
            val selectedAddress: AddressListInfo =
                data!!.getParcelableExtra("SELECTED_ADDRESS")!!
            showAddress(selectedAddress)
        } else if (requestCode === REQUEST_MEDIA && resultCode === RESULT_OK) {
            // 媒体选择返回
            presenter!!.uploadImages(
                data!!.getExtras()!!
                    .getParcelableArrayList("selectedMedias")!!
            )
        }
    }

    /**
     * 初始化View
     */
    override fun initView() {
        // 设置软键盘模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Adds top padding equal to the status bar height so the title bar content sits below the
        // status bar.
        findViewById<ConstraintLayout>(ResourceIds.titleCl)!!
            .setPadding(0, ScreenUtils2.getStatusBarHeight(this), 0, 0)

        // The non-null assertion requires an extras bundle, which start always supplies.
        servItem = getIntent().getExtras()!!.getParcelable(ITEM_KEY)
        if (servItem != null) {
            this.isDiscount = getIntent().getExtras()!!.getBoolean(IS_DISCOUNT_KEY)
            GlideImageLoader2.loadImage(
                findViewById<AppCompatImageView>(ResourceIds.iv),
                servItem!!.serviceImage
            )
            findViewById<AppCompatTextView?>(ResourceIds.serviceTypeTv)!!.text = servItem!!.serviceName
            findViewById<AppCompatTextView?>(ResourceIds.titleTv)!!.text = servItem!!.serviceName
            PriceFormatter.setPriceTextSimple(
                findViewById<TextView?>(ResourceIds.priceTv),
                if (isDiscount) servItem!!.discountPrice else servItem!!.price,
                16,
                12
            )
            PriceFormatter.setPriceTextSimple(
                findViewById<TextView?>(ResourceIds.prePriceTv),
                if (isDiscount) servItem!!.discountPrice else servItem!!.price,
                16,
                12
            )
        }
        // Feeds the label's own trimmed layout text back into the formatter, so the label keeps
        // its wording.
        PriceTextFormatter.setStarredText(
            findViewById<View?>(ResourceIds.addressLabelTv) as AppCompatTextView?,
            findViewById<AppCompatTextView?>(ResourceIds.addressLabelTv)!!.text.toString().trim())

        // 设置RecyclerView
        findViewById<RecyclerView?>(ResourceIds.recyclerView)!!
            .setLayoutManager(GridLayoutManager(this, 4))
        // Unfocusable so the image grid does not take focus away from the remark field.
        findViewById<RecyclerView?>(ResourceIds.recyclerView)!!.setFocusable(false)
        val animator =
            findViewById<RecyclerView?>(ResourceIds.recyclerView)!!.getItemAnimator()
        // A zero change duration means the range rebinds after a deletion happen without a change
        // animation.
        if (animator != null) {
            animator.setChangeDuration(0L)
        }

        // The limit of 5 here matches the 5 used in onClick to work out how many more images the
        // picker may return.
        imageAdapter = ImageGridAdapter(this, 5, true)
        findViewById<RecyclerView?>(ResourceIds.recyclerView)!!.adapter = imageAdapter
        cityLimit.add("深圳市")

        // 设置Adapter的监听器
        setupAdapter()

        // The presenter replies through showDefaultAddress.
        presenter!!.loadDefaultAddress()
    }

    /**
     * 设置适配器的点击监听
     */
    private fun setupAdapter() {
        // The adapter forwards its item clicks here, which is how the addIv and deleteIv branches
        // in onClick are reached.
        imageAdapter!!.setOnClickListener(this)
    }

    /**
     * 统一处理点击事件
     */
    override fun onClick(v: View) {
        val id = v.id


        // All clicks are dispatched by view id, for both the activity's own views and the
        // adapter's item views.
        if (id == ResourceIds.backIv) {
            finish()

        } else if ((id == ResourceIds.addressLl) || (id == ResourceIds.addressCl) || id == ResourceIds.addressLly) {
            // 选择地址
            val bundle = Bundle()
            bundle.putBoolean("isSelectMode", true)
            bundle.putStringArrayList("CITY_LIMIT", cityLimit)
            // Opens the list in select mode. The choice returns to onActivityResult under
            // REQUEST_ADDRESS.
            RouteNavigator.openWithBundleForResult(
                mActivity,
                "/module_user/address_list", bundle, REQUEST_ADDRESS
            )

        } else if (id == ResourceIds.timeTv) {
            // 选择预约时间
            showTimePicker()

        } else if (id == ResourceIds.createOrderTv) {
            // 提交订单
            submitOrder()

        } else if (id == ResourceIds.addIv) {
            // 添加图片
            MediaPickerActivity.start(
                this,
                5 - imageAdapter!!.getItems().size,
                REQUEST_MEDIA
            )

        } else if (id == ResourceIds.deleteIv) {
            // 删除图片
            val position = v.tag as Int
            // The position comes from the view tag. With 4 items, deleting position 1 leaves 3, so
            // the range rebind covers positions 1 to 2. This refreshes the shifted rows, so their
            // tags match their new indexes.
            imageAdapter!!.getItems().removeAt(position)
            imageAdapter!!.notifyItemRemoved(position)
            imageAdapter!!.notifyItemRangeChanged(
                position,
                imageAdapter!!.getItems().size - position
            )
        }
    }

    override fun showDefaultAddress(addressListInfo: AddressListInfo) {
        val city = addressListInfo.city
        // An address outside cityLimit is dropped. address then stays null, and the address prompt
        // stays visible.
        if (cityLimit.contains(city)) {
            showAddress(addressListInfo)
        }
    }

    private fun showAddress(addressInfo: AddressListInfo?) {
        // Visibility is switched before the null check, so a null input still shows the address
        // card with whatever text it already had.
        findViewById<ConstraintLayout?>(ResourceIds.addressCl)!!.visibility = View.VISIBLE
        findViewById<LinearLayout?>(ResourceIds.addressLl)!!.visibility = View.GONE
        address = addressInfo
        if (address == null) {
            return
        }

        findViewById<AppCompatTextView?>(ResourceIds.nameTv)!!.text = String.format("联系人：%s", address!!.consignee)
        findViewById<AppCompatTextView?>(ResourceIds.telTv)!!.text = address!!.mobile

        // TextUtils.isEmpty is true for null, so a null street becomes an empty string instead of
        // the literal "null" in the format below.
        var street = address!!.street
        if (TextUtils.isEmpty(street)) {
            street = ""
        }


        // The full-width colon in this label is what submitOrder searches for to strip the prefix.
        findViewById<AppCompatTextView?>(ResourceIds.addressTv)!!.text = String.format(
            "地   址：%s%s%s%s%s",
            address!!.province, address!!.city, address!!.area, street, address!!.address
        )
    }

    override fun showUploadedPics(uploadUrls: List<String>) {
        // Appends the returned URLs and then redraws the whole grid.
        imageAdapter!!.addItems(uploadUrls)
        imageAdapter!!.notifyDataSetChanged()
    }

    private fun submitOrder() {
        val remark =
            findViewById<AppCompatEditText?>(ResourceIds.remarkEt)!!.text
                .toString().trim()
        val addressStr =
            findViewById<AppCompatTextView?>(ResourceIds.addressTv)!!.text.toString().trim()
        // Takes the text after the first full-width colon, so only the address part after the
        // label is sent. Without a colon, indexOf gives -1, the index becomes 0, and the whole
        // text is kept. If no address was ever shown, the layout's own text is what gets parsed.
        val index = addressStr.indexOf("：") + 1
        val address = addressStr.substring(index)
        presenter!!.submitOrder(
            this.isDiscount,
            servItem,
            this.address,
            address,
            selectedTime,
            remark,
            imageAdapter!!.getItems()
        )
    }

    private fun showTimePicker() {
        if (timeDialog == null) {
            timeDialog = TimePickerDialog(this)
            // Shows month, day, the item's label in brackets and the time. The stored value uses
            // the year-month-day form instead.
            timeDialog!!.setOnTimeSelectedListener(object : TimePickerDialog.OnTimeSelectedListener {
                override fun onSelected(item: TimePickerDialog.Item, time: String?) {
                    findViewById<AppCompatTextView?>(ResourceIds.timeTv)!!.setText(
                        String.format(
                            "%s月%s日【%s】%s",
                            item.month, item.day, item.label, time
                        )
                    )
                    // 格式化为 "年-月-日 时间"
                    val formattedTime = String.format("%s-%s-%s %s", item.year, item.month, item.day, time)
                    selectedTime = formattedTime
                }
            })
        }
        timeDialog!!.show()
    }

    override fun onOrderSaved() {
        // The event is posted before the result screen opens, and this screen finishes afterward
        // so back navigation skips the form.
        EventBus.getDefault().post(ShareEvent())
        O2OOrderCreateResultActivity.start(this)
        finish()
    }

    companion object {
        /**
         * Request codes used to tell the two results apart in onActivityResult.
         */
        private const val REQUEST_ADDRESS = 0
        private const val REQUEST_MEDIA = 1

        private const val ITEM_KEY = "item"
        private const val IS_DISCOUNT_KEY = "isDiscount"
        /**
         * These accessors expose the extra keys so callers can build a compatible bundle
         * themselves.
         */
        fun getIsDiscountKey(): String {
            return IS_DISCOUNT_KEY
        }
        fun getItemKey(): String {
            return ITEM_KEY
        }
        /**
         * Packs the item and the discount flag into one extras bundle under the keys that initView
         * reads.
         */
        fun start(context: Context, item: O2OServItem,isDiscount:Boolean) {
            val intent = Intent(context, O2OOrderCreateActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(getItemKey(), item)
            bundle.putBoolean(getIsDiscountKey(),isDiscount)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
