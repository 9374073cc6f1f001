/*
 * Runs a search page that combines keyword history kept in a SQLite table, hot keywords supplied
 * by the presenter and a search field. initView reads the launch extras: the search type (which
 * also names the history table), the goods type and, for the live flow, a mode and preselected
 * goods. bindListeners requests hot keywords for the full search type and wires the search box.
 * Each onResume re-queries history into searchItems and rebuilds the tag views. Every keyword
 * selection goes through openSearchList. EventBus events either close the page or decide whether
 * the "more history" button shows.
 */
package vip.jpark.app.mall.ui

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.jpark.app.baseui.ui.base.BaseMvpActivity
import app.route.RouteNavigator
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.bean.mall.HotSearch
import vip.jpark.app.common.event.GoodsListEvent
import vip.jpark.app.common.uitls.AppConstants
import vip.jpark.app.common.uitls.DensityUtils
import vip.jpark.app.common.uitls.DrawableFactory
import vip.jpark.app.common.uitls.ResUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ToastUtils
import vip.jpark.app.common.widget.CommonDialog
import vip.jpark.app.common.widget.StatusBarHelper
import vip.jpark.app.common.widget.search.FlowLayout
import vip.jpark.app.common.widget.search.SearchCountEvent
import vip.jpark.app.common.widget.search.SearchDatabaseHelper
import vip.jpark.app.common.widget.search.SearchView
import vip.jpark.app.shop.R
import app.search.SearchPresenterImpl
import app.search.SearchView2

/**
 * 综合搜索页面
 */
@Route(path = "/module_mall/search")
class SearchActivity : BaseMvpActivity<SearchPresenterImpl>(), SearchView2, View.OnClickListener {

    init {
        ResUtils.getColor(R.color.list_divider_color)
    }

    /**
     * True while hotLayout is visible; each click on hotFl flips it and swaps the eye icon.
     */
    private var isShowHot: Boolean = true
    /**
     * Built on the first delete click and reused for later clicks.
     */
    private var confirmDialog: CommonDialog? = null

    /**
     * Goods preselected by the live module; openSearchList passes them on unchanged.
     */
    private val products = ArrayList<GoodsModel>()
    /**
     * These view properties call findViewById on every access instead of caching, and `!!` throws
     * if the layout lacks the id.
     */
    private val historyLly: View get() = findViewById<View>(R.id.historyLly)!!
    private val hotLayout: ViewGroup get() = findViewById<ViewGroup>(R.id.hotLayout)!!
    private val moreBtn: TextView get() = findViewById<TextView>(R.id.moreBtn)!!
    private val flow_layout: FlowLayout get() = findViewById<FlowLayout>(R.id.flow_layout)!!
    private val searchTv: SearchView get() = findViewById<SearchView>(R.id.searchTv)!!
    private val hotFl: View get() = findViewById<View>(R.id.hotFl)!!
    private val cancel: View get() = findViewById<View>(R.id.cancel)!!
    private val delete: View get() = findViewById<View>(R.id.delete)!!
    private val hotIv: ImageView get() = findViewById<ImageView>(R.id.hotIv)!!

    override fun showGoodsList(models: ArrayList<GoodsModel>) {

    }

    /**
     * Opens a writable handle, inserts the keyword as a bound parameter into the table named by
     * mSearchType, then closes the handle; empty keywords are skipped. The table name is
     * concatenated, so mSearchType must name an existing table.
     */
    private fun insertRecord(record: String) {
        if (StringUtils.isNotEmpty(record)) {
            database = dbHelper!!.writableDatabase
            database!!.execSQL("insert into " + mSearchType + "(name)" + " values(?)", arrayOf(record))
            database!!.close()
        }
    }


    /**
     * Fills searchItems with names containing condition, newest first (id desc), and hides the
     * history section when nothing matches.
     */
    private fun queryHistory(condition: String) {
        val cursor = dbHelper!!.readableDatabase.rawQuery("select id as _id,name from " + mSearchType + " where name like ? order by id desc ", arrayOf("%" + condition + "%"))
        var i = 0
        searchItems = arrayOfNulls(cursor.count)
        if (cursor.count > 0) {
            historyLly!!.visibility = View.VISIBLE
        } else {
            historyLly!!.visibility = View.GONE
        }
        // The array is sized to cursor.count, so i stays within bounds while every row is copied.
        if (cursor.moveToFirst()) {
            do {
                val name = cursor.getString(cursor.getColumnIndex("name"))
                searchItems!![i++] = name
            } while (cursor.moveToNext())
        }
        cursor.close()
    }


    /**
     * Empties the current history table, then calls onResume directly so the tags are rebuilt from
     * the now-empty query and the history section is hidden.
     */
    private fun deleteAllHistory() {
        database = dbHelper!!.writableDatabase
        database!!.execSQL("delete from " + mSearchType!!)
        database!!.close()
        this.onResume()

    }

    /**
     * Exact-name lookup that stops at the first row, so duplicate rows still return true.
     */
    private fun hasRecordInDb(record: String): Boolean {
        var find = false
        val cursor = dbHelper!!.readableDatabase.rawQuery("select id as _id,name from " + mSearchType + " where name =?", arrayOf(record))
        while (cursor.moveToNext()) {
            find = true
            break
        }
        cursor.close()
        return find
    }


    /**
     * Appends one rounded tag per hot keyword to hotLayout. Nothing is cleared first, so each call
     * adds to the tags already there.
     */
    override fun showHotSearch(models: ArrayList<HotSearch>) {
        for (mHotKey in models) {
            val hot = TextView(this)
            hot.text = mHotKey.keyword
            hot.setTextColor(resources.getColor(R.color.t_333333))
            hot.setPadding(DensityUtils.dp2px(mContext, 20f), DensityUtils.dp2px(mContext, 5f), DensityUtils.dp2px(mContext, 20f), DensityUtils.dp2px(mContext, 5f))
            hot.gravity = Gravity.CENTER
            hot.textSize = 12f
            hot.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    openSearchList(hot.text.toString())
                    // The search uses the raw tag text, but the history check and insert use the
                    // trimmed text, so a hot keyword is stored at most once.
                    if (!hasRecordInDb(hot.text.toString().trim())) {
                        insertRecord(hot.text.toString().trim())
                    }
                }
            })
            // Keywords flagged with heat get the primary text colour on an orange background; the
            // others keep dark text on light grey.
            if (mHotKey.heat) {
                hot.setTextColor(resources.getColor(R.color.primary))
                hot.background = DrawableFactory.createRoundDrawable(resources.getColor(R.color.ff6b00_80))
            } else {
                hot.background = DrawableFactory.createRoundDrawable(resources.getColor(R.color.t_F2F2F2))
            }
            hotLayout!!.addView(hot)
        }
    }

    /**
     * Any GoodsListEvent closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleAfterSearchSelect(searchSelect: GoodsListEvent) {
        finish()
    }

    /**
     * 每次 onResume 后仅根据第一条计数消息决定是否显示“更多搜索历史”按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(model: SearchCountEvent) {
        // onResume sets needsMoreCheck, so only the first count event after each resume is used.
        // For example, count 5 shows the button and count 3 hides it; later events are ignored
        // until the next resume.
        if (needsMoreCheck) {
            if (model.count > 3) {
                moreBtn.visibility = View.VISIBLE
            } else {
                moreBtn.visibility = View.GONE
            }
            needsMoreCheck = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    /**
     * Without extras, mSearchType stays null, and that null is passed to setTableName and used in
     * the SQL.
     */
    override fun initView() {
        statusBar.transparentStatusBar()
        statusBar.init()
        StatusBarHelper.setup(this)
        if (intent.extras != null) {
            val bundle = intent.extras!!
            mSearchType = bundle.getString("search_type")
            goodsType = bundle.getString("goods_type")
            isFromLive = bundle.getBoolean("IS_FROM_LIVE_MODULE", false)
            // Mode and selected goods are read only for the live flow, because only
            // openSearchList's live branch sends them on.
            if (isFromLive) {
                mode = bundle.getInt("mode", 0)
                val selectedProducts = bundle.getParcelableArrayList<GoodsModel>("selectedProduct")
                if (selectedProducts != null)
                    products.addAll(selectedProducts)
            }
        }

        searchTv!!.setTableName(mSearchType)
    }

    /**
     * Created in the first onResume and reused for the rest of the activity's life.
     */
    private var dbHelper: SearchDatabaseHelper? = null
    /**
     * Holds the writable handle only for the length of an insert or a delete, which closes it
     * again.
     */
    private var database: SQLiteDatabase? = null
    /**
     * History names in newest-first order; replaced by each queryHistory call and read by onResume
     * to build the tags.
     */
    private var searchItems: Array<String?>? = null
    private var mSearchType: String? = null
    private var isFromLive: Boolean = false
    /**
     * Toggled by moreBtn and passed to flow_layout.setShow to switch between the collapsed and
     * expanded history.
     */
    private var isExpanded: Boolean = false
    private var goodsType: String? = ""

    /**
     * Set in onResume and cleared by the first SearchCountEvent that follows.
     */
    private var needsMoreCheck: Boolean = false
    private var mode: Int = 0

    /**
     * Hot keywords are requested only for the full search type. A search-box keyword opens the
     * results when it is non-empty; otherwise a toast asks for input.
     */
    override fun bindListeners() {
        searchTv!!.setTextSearch("")

        if (mSearchType == AppConstants.typeFull) {
            assert(presenter != null)
            presenter!!.loadHotSearch(0)
        }
        searchTv!!.setOnClickSearch { keyword ->
            if (StringUtils.isNotEmpty(keyword)) {
                openSearchList(keyword)
            } else {
                ToastUtils.show("搜索内容不能为空")
            }
        }

        moreBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // The button's label and arrow icon follow the new state, so a second click
                // restores the collapsed look.
                isExpanded = !isExpanded
                flow_layout.setShow(isExpanded)
                if (isExpanded) {
                    moreBtn.text = "收起搜索历史"
                    moreBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.search_close_more, 0)
                } else {
                    moreBtn.text = "更多搜索历史"
                    moreBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.search_show_more, 0)
                }

            }
        })


    }

    override fun bindClickListeners() {
        hotFl.setOnClickListener(this)
        cancel.setOnClickListener(this)
        delete.setOnClickListener(this)
    }

    /**
     * The live flow routes to the product chooser with the goods, the mode, the keyword and a
     * from-search flag. Otherwise only the full search type opens SearchListActivity, and other
     * types do nothing.
     */
    fun openSearchList(s: String) {
        if (isFromLive) {
            val bundle = Bundle()
            bundle.putSerializable("selectedProduct", products)
            bundle.putInt("mode", mode)
            bundle.putString("KEYWORD", s)
            bundle.putBoolean("ISFROMSEARCH", true)
            RouteNavigator.openWithBundle("/live/live_choose_product", bundle)
        } else if (mSearchType == AppConstants.typeFull) {
            SearchListActivity.startWithGoodsType(getContext(), s, mSearchType, goodsType)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.delete -> {
                hideKeyboard()
                // The positive button clears history through deleteAllHistory; the negative button
                // passes no listener.
                if (confirmDialog == null) {
                    val builder = CommonDialog.DialogBuilder(this)
                    builder.setTitle("提示")
                    builder.setMessage("您确定要清空历史记录么？")
                    builder.setPositiveButton("确定", View.OnClickListener {
                        deleteAllHistory()
                    })
                    builder.setNegativeButton("取消", null)
                    confirmDialog = builder.create()
                }
                confirmDialog!!.show()
            }
            R.id.cancel -> finish()
            R.id.hotFl -> {
                if (isShowHot) {
                    hotIv!!.setBackgroundResource(R.mipmap.search_hos_icon_eyes_close)
                    hotLayout!!.visibility = View.GONE
                } else {
                    hotIv!!.setBackgroundResource(R.mipmap.search_hot_icon_eyes)
                    hotLayout!!.visibility = View.VISIBLE
                }
                isShowHot = !isShowHot
            }
        }
    }

    /**
     * The order matters: the helper must exist before queryHistory, and queryHistory must fill
     * searchItems before the tags are built, or the `!!` below throws.
     */
    override fun onResume() {
        super.onResume()
        if (dbHelper == null) dbHelper = SearchDatabaseHelper(this)
        queryHistory("")

        needsMoreCheck = true

        // Old tags are removed first so that repeated resumes do not add duplicates.
        if (flow_layout!!.childCount > 0) {
            flow_layout!!.removeAllViews()
        }

        // Creates one tag per history entry and inserts it at its own index, which keeps the
        // newest-first order. Clicking a history tag searches without writing history again.
        searchItems!!.indices
                .map { TextView(this) }
                .forEachIndexed { index, textView ->
                    textView.text = searchItems!![index]
                    textView.setTextColor(resources.getColor(R.color.t_333333))
                    textView.setPadding(DensityUtils.dp2px(mContext, 20f), DensityUtils.dp2px(mContext, 5f), DensityUtils.dp2px(mContext, 20f), DensityUtils.dp2px(mContext, 5f))
                    textView.gravity = Gravity.CENTER
                    textView.textSize = 12f
                    textView.setOnClickListener {
                        openSearchList(textView.text.toString())
                    }

                    textView.background = DrawableFactory.createRoundDrawable(resources.getColor(R.color.t_F2F2F2))
                    flow_layout!!.addView(textView, index)
                }
    }

    override fun isImmersive(): Boolean = true

    // handleAfterSearchSelect and onGetMessage subscribe to events, so the activity registers with EventBus
    override fun useEventBus(): Boolean = true

    /**
     * Hides the soft keyboard only when a view has focus and a window token, so it can run before
     * the confirmation dialog appears.
     */
    fun hideKeyboard() {
        val imm = this
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && this.currentFocus != null) {
            if (this.currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(this.currentFocus!!
                        .windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

        }

    }

    companion object Launcher {

        /**
         * Sets only the search and goods types read by initView; with no live flag, isFromLive
         * stays false.
         */
        fun start(context: Context, type: String, goodsType: String) {
            val intent = Intent(context, SearchActivity::class.java)
            val bundle = Bundle()
            bundle.putString("search_type", type)
            bundle.putString("goods_type", goodsType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
