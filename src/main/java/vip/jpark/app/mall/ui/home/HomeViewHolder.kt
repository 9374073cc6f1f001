/*
 * Builds the home page header by inflating one layout into this LinearLayout, configuring its
 * horizontal lists (hot searches, group buys, a snatch carousel, live rooms and live goods), and
 * routing taps on its entries to activities, web pages or registry services. The init block must
 * inflate first, because every later findViewById call and bindClickListeners rely on the inflated
 * children. The snatch list's scroll listener reads the first visible item and its left offset,
 * then calls layoutItem, which resizes the next five item views through resetItem, itemLayout and
 * expandItem, and snaps to an item edge when scrolling stops. Callers supply data afterwards
 * through setHotSearch and setLabel, and onClick reads the stored labels when a tap happens.
 */
package vip.jpark.app.mall.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.tools.ScreenUtils

import kotlin.math.abs

import ui.system.bar.NavigationHeightUtil

import app.config.UrlConfig
import app.route.RouteNavigator
import app.service.ActivityLauncher
import app.service.LiveNavigator
import app.service.callback.ServiceCallback
import app.service.registry.ServiceRegistry

import vip.jpark.app.baseui.ui.webview.WebAPPActivity
import vip.jpark.app.baseui.widget.DrawableTextView
import vip.jpark.app.common.bean.LableBean
import vip.jpark.app.common.uitls.AppConstants
import vip.jpark.app.common.uitls.DensityUtils
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.shop.R
import vip.jpark.app.mall.adapter.GroupBuyHomeAdapter
import vip.jpark.app.mall.adapter.HotLiveAdapter
import vip.jpark.app.mall.adapter.HotLiveGoodsAdapter
import vip.jpark.app.mall.adapter.HotSearchAdapter
import vip.jpark.app.mall.bean.RecomSkuItem
import vip.jpark.app.mall.custom.GemCustomEntranceActivity
import vip.jpark.app.mall.o2o.view.O2OEntranceActivity
import vip.jpark.app.mall.ui.GoodsDetailActivity
import vip.jpark.app.mall.ui.MallEntranceActivity
import vip.jpark.app.mall.ui.SearchListActivity
import vip.jpark.app.mall.ui.category.CategoryActivity
import vip.jpark.app.mall.widget.BannerViewPager

class HomeViewHolder : LinearLayout, View.OnClickListener {
    /**
     * Receives its data only through setHotSearch; until then the hot search row shows whatever
     * the adapter starts with.
     */
    private val hotSearchAdapter: HotSearchAdapter

    /**
     * Stays null until setLabel is called; onClick maps entries 0, 1 and 2 to the moneyGem,
     * stoneGem and activityGem entries.
     */
    private var labelList: List<LableBean>? = null

    private val groupBuyAdapter: GroupBuyHomeAdapter

    /**
     * Appended as a query parameter to the snatch web page URL in onClick.
     */
    private var snatchId: String = ""

    /**
     * Held as a typed field so the scroll listener can ask for the first visible position without
     * casting the RecyclerView's layout manager.
     */
    private val snatchLayoutManager: LinearLayoutManager

    private val liveAdapter: HotLiveAdapter

    private val liveGoodsAdapter: HotLiveGoodsAdapter

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    init {
        // Passing this with attachToRoot true makes the layout's views children of this view,
        // which is what lets the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.layout_home_holder, this, true)

        bindClickListeners()

        findViewById<RecyclerView>(R.id.recyclerView_hot).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerView_hot).setHasFixedSize(true)
        hotSearchAdapter = HotSearchAdapter()
        findViewById<RecyclerView>(R.id.recyclerView_hot).adapter = hotSearchAdapter


        findViewById<BannerViewPager>(R.id.viewPager).setIndicatorContainer(findViewById(R.id.indicatorLl))
        groupBuyAdapter = GroupBuyHomeAdapter()
        findViewById<RecyclerView>(R.id.groupbuyRv).layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.groupbuyRv).isFocusable = false
        // bindToRecyclerView sets this adapter on groupbuyRv and ties the adapter to that list.
        groupBuyAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.groupbuyRv))


        snatchLayoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        findViewById<RecyclerView>(R.id.snatchRv).layoutManager = snatchLayoutManager
        findViewById<RecyclerView>(R.id.snatchRv).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The 5dp right gap plus the item width of widthItem minus 5dp, set in resetItem,
                // makes each shrunk slot exactly widthItem wide, which the snapping arithmetic
                // relies on.
                outRect.set(0, 0, DensityUtils.dp(5f), 0)
            }
        })
        findViewById<RecyclerView>(R.id.snatchRv).isFocusable = false


        findViewById<RecyclerView>(R.id.liveRecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        findViewById<RecyclerView>(R.id.liveRecyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the right edge is given an 8dp gap between live room cards.
                outRect.right = DensityUtils.dp(getContext(), 8f)
            }
        })
        findViewById<RecyclerView>(R.id.liveRecyclerView).isFocusable = false;
        liveAdapter = HotLiveAdapter()
        findViewById<RecyclerView>(R.id.liveRecyclerView).adapter = liveAdapter

        findViewById<RecyclerView>(R.id.liveGoodsRlv).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        findViewById<RecyclerView>(R.id.liveGoodsRlv).isFocusable = false;
        findViewById<RecyclerView>(R.id.liveGoodsRlv).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(0, 0, DensityUtils.dp(getContext(), 8f), 0)
            }
        })

        liveGoodsAdapter = HotLiveGoodsAdapter()
        liveGoodsAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // The position comes from the click on this adapter, so it indexes the adapter's
                // current data; the item's shopId opens the goods detail page.
                val item = liveGoodsAdapter.data[position] as RecomSkuItem
                GoodsDetailActivity.start(getContext(), item.shopId)
            }
        }
        liveGoodsAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.liveGoodsRlv))

        // Listens both while scrolling, to resize items every frame, and when scrolling stops, to
        // snap the carousel.
        findViewById<RecyclerView>(R.id.snatchRv).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // once scrolling stops, snap to the nearest item
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Four slots share the screen width minus 65dp; for a 1080px screen at density
                    // 3 this gives 1080 minus 195, which is 885, and 885 / 4 = 221px per slot in
                    // integer division.
                    val totalWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp(65f))
                    val widthItem = totalWidth / 4
                    val firstPosition = snatchLayoutManager.findFirstVisibleItemPosition()
                    val firstItem = findViewById<RecyclerView>(R.id.snatchRv).layoutManager?.findViewByPosition(firstPosition)
                    firstItem?.let {
                        // A left edge of 0 means the first item is already aligned; the return
                        // leaves onScrollStateChanged, so no snap scroll is started.
                        if (it.left == 0) return
                        // The left edge is zero or negative as the first item slides out, so
                        // percent runs from 0 toward -1; with widthItem 221, left -80 gives -0.36
                        // and scrolls by -80 to bring the item fully back, while left -150 gives
                        // -0.68 and scrolls by 71 so the next item lands at the edge.
                        val percent = 1.0f * it.left / widthItem
                        if (percent > -0.5) {
                            findViewById<RecyclerView>(R.id.snatchRv).smoothScrollBy(it.left, 0)
                        } else {
                            findViewById<RecyclerView>(R.id.snatchRv).smoothScrollBy(it.left + widthItem, 0)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step, so the item sizes follow the finger continuously
                // instead of only updating after the scroll ends.
                val firstPosition = snatchLayoutManager.findFirstVisibleItemPosition()
                val firstItem =
                    findViewById<RecyclerView>(R.id.snatchRv).layoutManager?.findViewByPosition(firstPosition)
                firstItem?.let {
                    val totalWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp(65f))
                    val widthItem = totalWidth / 4
                    layoutItem(firstPosition, 1.0f * it.left / widthItem)
                }
            }
        })
    }

    /**
     * Gives an item the small state: quick-buy hidden, old price shown, width widthItem minus 5dp
     * and height widthItem*113/70 minus 10dp; with widthItem 221 at density 3 that is 206 by 356
     * minus 30, which is 326px. Reassigning layoutParams makes the view request a new layout.
     */
    private fun resetItem(position: Int, marginTop: Int) {
        val firstItem = findViewById<RecyclerView>(R.id.snatchRv).layoutManager?.findViewByPosition(position)
        firstItem?.let {
            val ll_quick_buy = it.findViewById<View>(R.id.ll_quick_buy)
            ll_quick_buy?.alpha = 0.0f
            val oldPriceTv = it.findViewById<View>(R.id.oldPriceTv)
            oldPriceTv?.alpha = 1.0f
            val layoutParams = it.layoutParams as RecyclerView.LayoutParams
            val totalWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp(65f))
            val widthItem = totalWidth / 4
            layoutParams.width = (widthItem - DensityUtils.dp(5f))
            layoutParams.height = widthItem * 113 / 70 - DensityUtils.dp(10f)
            layoutParams.topMargin = marginTop
            it.layoutParams = layoutParams
        }
    }

    /**
     * Blends an item between the expanded size, when |fromFactor| is 0, and the small size, when
     * |fromFactor| is 1, using the same linear form for margin, width and height. With widthItem
     * 221, density 3 and factor -0.5, the width is 266 minus 30, which is 236, and the top margin
     * is 45 plus 60, which is 105. The quick-buy view is shown whatever the factor.
     */
    private fun itemLayout(position: Int, fromMargin: Int, toMargin: Int, fromFactor: Float) {
        val firstItem = findViewById<RecyclerView>(R.id.snatchRv).layoutManager?.findViewByPosition(position)
        firstItem?.let {
            val ll_quick_buy = it.findViewById<View>(R.id.ll_quick_buy)
            ll_quick_buy?.alpha = 1.0f
            val oldPriceTv = it.findViewById<View>(R.id.oldPriceTv)
            oldPriceTv?.alpha = 0.0f
            val layoutParams = it.layoutParams as RecyclerView.LayoutParams
            val totalWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp(65f))
            val widthItem = totalWidth / 4
            layoutParams.topMargin = (fromMargin - (fromMargin - toMargin) * abs(fromFactor)).toInt()
            // This assignment is only a temporary holder: the small-state width it stores is read
            // back as the target on the next line before being overwritten.
            layoutParams.width = widthItem - DensityUtils.dp(5f)
            layoutParams.width = (widthItem + DensityUtils.dp(15f) - (widthItem + DensityUtils.dp(15f) - layoutParams.width) * abs(fromFactor)).toInt()
            layoutParams.height = (widthItem * 113 / 70 + DensityUtils.dp(30f) - (widthItem * 113 / 70 + DensityUtils.dp(30f) - (widthItem * 113 / 70 - DensityUtils.dp(10f))) * abs(fromFactor)).toInt()
            it.layoutParams = layoutParams
        }
    }

    /**
     * Gives an item the large state: quick-buy shown, old price hidden, width widthItem plus 15dp,
     * height widthItem*113/70 plus 30dp, and the smaller top margin.
     */
    private fun expandItem(position: Int, marginTop: Int) {
        val firstItem = findViewById<RecyclerView>(R.id.snatchRv).layoutManager?.findViewByPosition(position)
        firstItem?.let {
            val ll_quick_buy = it.findViewById<View>(R.id.ll_quick_buy)
            ll_quick_buy?.alpha = 1.0f
            val oldPriceTv = it.findViewById<View>(R.id.oldPriceTv)
            oldPriceTv?.alpha = 0.0f
            val layoutParams = it.layoutParams as RecyclerView.LayoutParams
            val totalWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp(65f))
            val widthItem = totalWidth / 4
            layoutParams.width = DensityUtils.dp(15f) + widthItem
            layoutParams.height = widthItem * 113 / 70 + DensityUtils.dp(30f)
            layoutParams.topMargin = marginTop
            it.layoutParams = layoutParams
        }
    }

    // the first three visible items are shrunk, the fourth scales with the scroll offset, the fifth is enlarged
    private fun layoutItem(fromPosition: Int, fromFactor: Float) {
        // The small items sit 55dp down and the large one 15dp down, so the enlarged item rises
        // above its neighbours. When the first visible position advances, the item that was at +4
        // becomes +3 with a factor near 0, so its size carries over without a jump. Items past +4
        // are not touched here.
        val toMargin = DensityUtils.dp(55f)
        val fromMargin = DensityUtils.dp(15f)
        resetItem(fromPosition, toMargin)
        resetItem(fromPosition + 1, toMargin)
        resetItem(fromPosition + 2, toMargin)
        itemLayout(fromPosition + 3, fromMargin, toMargin, fromFactor)
        expandItem(fromPosition + 4, fromMargin)
    }

    /**
     * Each branch picks one destination by view id; ids that match no branch do nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.snatchTitle) {
            // Opens the snatch web page with fixed drawables for the background, title and share
            // icon.
            WebAPPActivity.startWithResIds(
                context,
                R.drawable.web_snatch_bg,
                R.drawable.web_snatch_title,
                R.drawable.ic_snatch_share,
                UrlConfig.getSiteUrl() + "acme-h5-shop/#/spikeApp?type=0&snatchId=" + snatchId)
        } else if (v.id == R.id.moreTv || v.id == R.id.liveTv) {
            // moreTv and liveTv share this branch; the registry resolves a LiveNavigator and hands
            // it to the callback, which starts it with null and 0.
            ServiceRegistry.dispatch(LiveNavigator::class.java,
                object : ServiceCallback<LiveNavigator> {
                    override fun onResult(service: LiveNavigator) {
                        service.launchWithTabs(getContext(), null, 0)
                    }
                })
        } else if (v.id == R.id.mallLabel) {
            context.startActivity(Intent(context, MallEntranceActivity::class.java))
        } else if (v.id == R.id.xiaogeLabel) {
            context.startActivity(Intent(context, O2OEntranceActivity::class.java))
        } else if (v.id == R.id.categoryTv) {
            context.startActivity(Intent(context, CategoryActivity::class.java))
        } else if (v.id == R.id.gemLabel) {
            context.startActivity(Intent(context, GemCustomEntranceActivity::class.java))
        } else if (v.id == R.id.designerLabel) {
            ServiceRegistry.dispatch(ActivityLauncher::class.java,
                object : ServiceCallback<ActivityLauncher> {
                    override fun onResult(service: ActivityLauncher) {
                        service.launch(getContext(), null)
                    }
                })
        } else if (v.id == R.id.couponRly) {
            // A missing or empty login token sends the user to login instead of opening the
            // membership page.
            if (StringUtils.isEmpty(UserCache.getInstance().token)) {
                RouteNavigator.openLogin()
            } else {
                val bundle = Bundle()
                // The page URL carries the navigation bar height converted to dp, plus the token;
                // this needs the view's context to be an Activity, or the cast throws
                // ClassCastException.
                bundle.putString("flag_url",
                    UrlConfig.getWebUrl() + "acme-uniapp/#/pages/vip/home?height=" + DensityUtils.px2dp(
                        NavigationHeightUtil.getNavigationHeight(context as Activity).toFloat()
                    )
                            + "&token=" + UserCache.getInstance().token)
                // The bundle's flag_url entry is passed to the /baseui/url_activity route.
                RouteNavigator.openWithBundle("/baseui/url_activity", bundle)
            }
        } else if (v.id == R.id.moreNew) {
            // Opens the headline web page with a fixed title and header drawable, with the current
            // token appended to the URL.
            WebAPPActivity.startWithStringTitle(
                context,
                R.drawable.home_jpark_head,
                "ACME头条",
                UrlConfig.getSiteUrl() + "acme-webapp/#/headlineHome?type=2&token=" + UserCache.getInstance().token
            )
        } else if (v.id == R.id.moneyGem) {
            // Only a non-empty label list opens search; a null or empty list makes this tap do
            // nothing.
            labelList?.let {
                if (labelList != null && labelList!!.isNotEmpty()) {
                    SearchListActivity.startWithLabel(
                        context,
                        "",
                        AppConstants.typeFull,
                        labelList!![0].labelId,
                        labelList!![0].labelName
                    )
                }
                return
            }
        } else if (v.id == R.id.stoneGem) {
            labelList?.let {
                // With fewer than two labels there is no second entry, so the tap is ignored.
                if (labelList!!.size < 2) return
                SearchListActivity.startWithLabel(
                    context,
                    "",
                    AppConstants.typeFull,
                    labelList!![1].labelId,
                    labelList!![1].labelName
                )
            }
        } else if (v.id == R.id.activityGem) {
            labelList?.let {
                // With fewer than three labels there is no third entry, so the tap is ignored.
                if (labelList!!.size < 3) return
                SearchListActivity.startWithLabel(
                    context,
                    "",
                    AppConstants.typeFull,
                    labelList!![2].labelId,
                    labelList!![2].labelName
                )
            }
        }
    }


    /**
     * Must run after inflation; each id has to exist in the layout as the requested view type, and
     * every listed view shares this class's onClick.
     */
    fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.snatchTitle).setOnClickListener(this)
        findViewById<DrawableTextView>(R.id.moreTv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mallLabel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.xiaogeLabel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.gemLabel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.designerLabel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.categoryTv).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.liveTv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.couponRly).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.moneyGem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.stoneGem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.activityGem).setOnClickListener(this)
        findViewById<TextView>(R.id.moreNew).setOnClickListener(this)
    }

    /**
     * A null list is ignored and the previous entries stay; an empty list clears the row.
     */
    fun setHotSearch(list: List<String>?) {
        if (list == null) {
            return
        }
        hotSearchAdapter.setNewData(list)
    }

    /**
     * Stores the list reference as given; the label taps read it when clicked, so they see
     * whatever list is held at that moment.
     */
    fun setLabel(label: List<LableBean>) {
        labelList = label
    }

}
