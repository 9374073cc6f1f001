/*
 * Runs the gem shop entrance screen: a banner, four label icons, a classification grid, a tab row
 * of goods classes and a two-column staggered goods list. initView wires the views and asks the
 * presenter for the index data, which comes back through showBanners, showGemLabels,
 * showGemKnowledge and showGemClassify. showGemClassify then chooses a class id and requests
 * goods, which arrive in showGoods. The tab adapter and the classification grid read the same
 * classifyData list, so both adapters are notified whenever that list changes. Pull-to-refresh
 * sets page back to 1 and reloads the whole index.
 */
package vip.jpark.app.mall.custom

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.bingoogolapple.bgabanner.BGABanner
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.config.UrlConfig
import vip.jpark.app.baseui.ui.base.BaseMvpActivity
import vip.jpark.app.baseui.ui.webview.WebAPPActivity
import vip.jpark.app.common.bean.BannerItem
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.uitls.AppConstants
import vip.jpark.app.common.uitls.GlideImageLoader2
import vip.jpark.app.common.uitls.ScreenUtils2
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.shop.R
import vip.jpark.app.mall.adapter.MallListAdapter
import vip.jpark.app.mall.bean.CattleGoodsItem
import vip.jpark.app.mall.bean.GemClassifyData
import vip.jpark.app.mall.bean.GemIndexLabelData
import vip.jpark.app.mall.custom.gem.GemIndexPresenterImpl
import vip.jpark.app.mall.custom.gem.GemIndexView
import vip.jpark.app.mall.ui.SearchActivity
import vip.jpark.app.mall.widget.GemClassifyAdapter
import vip.jpark.app.mall.widget.LoopNoticeView
import vip.jpark.app.mall.widget.StaggeredSpacingDecoration

@Route(path = "/module_mall/gem_entrance")
class GemCustomEntranceActivity : BaseMvpActivity<GemIndexPresenterImpl?>(), GemIndexView, View.OnClickListener {
    lateinit var mItemAdapter: MallListAdapter
    lateinit var mIndicator: GemTabAdapter
    private var classifyAdapter: GemClassifyAdapter? = null
    private var labels: MutableList<GemIndexLabelData>? = null
    /**
     * The class id and page number sent with every loadRandomGoods request; showGoods replaces the
     * list only when page is 1.
     */
    var goodsClassId = 0
    var page = 1
    private val classifyData = ArrayList<GemClassifyData>()
    /**
     * Each of these getters calls findViewById on every access and throws if the view is absent,
     * so they are usable only after the layout has been set.
     */
    private val magic_indicator: MagicIndicator get() = findViewById<MagicIndicator>(R.id.magic_indicator)!!
    private val bannerViewPager: BGABanner get() = findViewById<BGABanner>(R.id.bannerViewPager)!!
    private val noticeView: LoopNoticeView get() = findViewById<LoopNoticeView>(R.id.noticeView)!!
    private val titleView: View get() = findViewById<View>(R.id.titleView)!!
    private val recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
    private val refreshLayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
    private val backIv: View get() = findViewById<View>(R.id.backIv)!!
    private val moreTv: View get() = findViewById<View>(R.id.moreTv)!!
    private val searchIv: View get() = findViewById<View>(R.id.searchIv)!!
    private val iv1: ImageView get() = findViewById<ImageView>(R.id.iv1)!!
    private val iv2: ImageView get() = findViewById<ImageView>(R.id.iv2)!!
    private val iv3: ImageView get() = findViewById<ImageView>(R.id.iv3)!!
    private val iv4: ImageView get() = findViewById<ImageView>(R.id.iv4)!!
    private fun initIndicator() {
        // A tab click stores the class id, resets page to 1 and requests that class's goods. It
        // then moves the highlight and redraws the tabs.
        mIndicator = GemTabAdapter(object : GemTabAdapter.OnTabClickListener {
            override fun onTabClick(position: Int, classId: Int) {
                goodsClassId = classId
                page = 1
                mPresenter!!.loadRandomGoods(page, goodsClassId)
                // The navigator has no ViewPager attached, so the highlight is moved by hand.
                magic_indicator.onPageSelected(position)
                mIndicator.notifyDataSetChanged()
            }
        }, mActivity, classifyData)
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter = mIndicator
        // Adjust mode makes the tabs share the full indicator width.
        commonNavigator.isAdjustMode = true
        magic_indicator.setNavigator(commonNavigator)
    }

    // Label index 0..3 maps to iv1..iv4; any other index falls back to iv1.
    private fun getIconView(position: Int): ImageView {
        return if (position == 1) {
            iv2
        } else if (position == 2) {
            iv3
        } else if (position == 3) {
            iv4
        } else {
            iv1
        }
    }

    /**
     * Position is 1-based (1 to 4, from onClick) and reads labels[position - 1]. With two labels
     * loaded, position 3 fails 2 >= 3 and does nothing, while position 2 opens label index 1.
     */
    private fun openFilter(position: Int) {
        if (labels!!.size >= position) {
            val id = labels!![position-1].labelId
            GemFilterActivity.startByLabel(mActivity, id, labels!![position-1].labelName)
        }
    }

    override fun showBanners(banner: List<BannerItem>) {
        bannerViewPager.setData(banner, null)
    }



    /**
     * Fills the list that openFilter reads and loads each label's picture into the icon for its
     * index. Any label past index 3 is drawn into iv1, on top of the first one.
     */
    override fun showGemLabels(label: List<GemIndexLabelData>) {
        labels!!.clear()
        labels!!.addAll(label)
        for (i in label.indices) {
            GlideImageLoader2.loadImageCrop(getIconView(i), label[i].picUrl)
        }
    }

    override fun showGemKnowledge(gemKnowledge: List<CattleGoodsItem>) {
        noticeView.setData(gemKnowledge)
    }

    override fun loadData() {
        mPresenter!!.loadGemIndex()
    }

    /**
     * Page 1 replaces the adapter's data and any other page appends to it.
     */
    override fun showGoods(list: List<GoodsModel>) {
        if (page == 1) {
            mItemAdapter.setNewData(list)
        } else {
            mItemAdapter.addData(list)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gem_custom
    }

    override fun setListeners() {
        moreTv.setOnClickListener(this)
        iv1.setOnClickListener(this)
        iv2.setOnClickListener(this)
        iv3.setOnClickListener(this)
        iv4.setOnClickListener(this)
        searchIv.setOnClickListener(this)
    }

    override fun initView() {
        // Must be created here because showGemLabels and openFilter dereference it with !!.
        labels = ArrayList()
        ScreenUtils2.addStatusBarPadding(mActivity, titleView)
        classifyAdapter = GemClassifyAdapter(classifyData)
        // Tapping a grid cell opens the filter screen for that classification.
        classifyAdapter!!.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as GemClassifyData
            GemFilterActivity.startByData(mActivity, data)
        }
        findViewById<RecyclerView>(R.id.gemClassifyRv)!!.layoutManager = androidx.recyclerview.widget.GridLayoutManager(mActivity, 4)
        findViewById<RecyclerView>(R.id.gemClassifyRv)!!.adapter = classifyAdapter
        mItemAdapter = MallListAdapter()
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(StaggeredSpacingDecoration(mActivity))
        mItemAdapter!!.bindToRecyclerView(recyclerView)
        mItemAdapter!!.setEmptyView(R.layout.layout_gem_home_empty)
        // mIndicator is lateinit, and showGemClassify notifies it. Building it before the
        // loadGemIndex call below means the presenter callback finds it set.
        initIndicator()
        bannerViewPager.setAdapter(BannerImageLoader)
        mPresenter!!.loadGemIndex()
        backIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // Load-more is off, so onLoadMore below is left empty and page stays at 1 in the shown
        // code.
        refreshLayout.setEnableLoadMore(false)
        // The object implements the refresh-and-load-more listener but is passed as a plain
        // refresh listener. A refresh reloads the index, which goes through showGemClassify and
        // requests goods again.
        refreshLayout.setOnRefreshListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter!!.loadGemIndex()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {}
        } as OnRefreshListener)
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv1 -> openFilter(1)
            R.id.iv2 -> openFilter(2)
            R.id.iv3 -> openFilter(3)
            R.id.iv4 -> openFilter(4)
            // Opens a web page titled with a fixed string, with the cached user token added as a
            // query parameter.
            R.id.moreTv -> WebAPPActivity.startWithStringTitle(context, R.drawable.home_jpark_head, "ORBIT头条", UrlConfig.getSiteUrl() + "orbit-webapp/#/headlineHome?tabActive=2&token=" + UserCache.getInstance().token)
            R.id.searchIv -> SearchActivity.Launcher.start(this, AppConstants.TYPE_FULL, AppConstants.GOODS_TYPE_GEM)
        }
    }

    /**
     * Stops both the refresh and the load-more animations, so either gesture is ended, then calls
     * the base onRefreshFinished.
     */
    override fun onLoadFinished() {
        refreshLayout!!.finishRefresh(true)
        refreshLayout!!.finishLoadMore(true)
        onRefreshFinished()
    }

    /**
     * Stops the same two animations as onLoadFinished but calls onLoadMoreFinished instead.
     */
    override fun onLoadFailed() {
        refreshLayout!!.finishRefresh(true)
        refreshLayout!!.finishLoadMore(true)
        onLoadMoreFinished()
    }

    override fun showGemClassify(label: List<GemClassifyData>) {
        classifyData.clear()
        classifyData.addAll(label)
        classifyAdapter!!.notifyDataSetChanged()
        mIndicator.notifyDataSetChanged()
        // Uses the first class's id, or keeps the current one when the list is empty. For classes
        // with ids 7 and 9, goods are requested for 7. For an empty list, the initial 0 is kept.
        goodsClassId = label.firstOrNull()?.goodsClassId ?: goodsClassId
        mPresenter!!.loadRandomGoods(page, goodsClassId)
    }

    /**
     * Loads each banner item's url into its ImageView with Glide. An empty url leaves the view
     * untouched, and a null model throws.
     */
    internal object BannerImageLoader : BGABanner.Adapter<ImageView, BannerItem> {
        public override fun fillBannerItem(banner: BGABanner?, itemView: ImageView, model: BannerItem?, position: Int) {
            if (!TextUtils.isEmpty(model!!.url)) {
                Glide.with(itemView.context).load(model.url).into(itemView)
            }
        }
    }
}
