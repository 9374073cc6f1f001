/*
 * Builds the on-screen controls that sit over a live or recorded room player: host and viewer
 * toolbars, the product strip, the like bubbles, the gift banners, the notice tip, the progress
 * bar and the chat input. The constructor copies the room's goods into goodsList, builds the quick
 * reply panel, lays out the views, and then wires listeners, in that order. Progress and play
 * state arrive through the inherited onProgressChanged and onPlayStateChanged hooks. A global
 * layout listener on the activity content view watches the visible window frame to show or hide
 * the send bar. That listener is removed and re-added in onDetachedFromWindow and
 * onAttachedToWindow.
 */
package vip.jpark.app.live.widget.liveroom

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldremch.widget.round.RoundTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar

import ui.system.bar.NavigationHeightUtil

import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.common.uitls.GlideImageLoader2
import vip.jpark.app.common.uitls.KeyboardUtils
import vip.jpark.app.common.uitls.ScreenUtils2
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.widget.MutiLineSendEditText
import vip.jpark.app.common.widget.RoundImageView
import vip.jpark.app.shop.R
import vip.jpark.app.live.adapter.PhoneLiveGoodsAdapter
import vip.jpark.app.live.bean.IndexedLabel
import vip.jpark.app.live.bean.PlayState
import vip.jpark.app.live.utils.LiveNotificationAnimation
import vip.jpark.app.live.widget.BubbleView

/**
 * Extends AbstractLivePlayerView, which supplies roomData, operation, goodRlv and the underscored
 * view fields used here, and handles its own taps for the input hint.
 */
class LiveRoomControllerView : AbstractLivePlayerView, OnClickListener {

    /**
     * Taps on the like area less than DOUBLE_TAP_INTERVAL_MS apart; the count resets to 1 after a
     * longer gap.
     */
    private var consecutiveTapCount = 0
    /**
     * Every like tap since the view was built, whether the taps were close together or not.
     */
    private var totalTapCount = 0
    /**
     * Gap in milliseconds, compared against System.currentTimeMillis differences in onLikeClick.
     */
    private val DOUBLE_TAP_INTERVAL_MS = 1000
    var layoutManager: LinearLayoutManager? = null
    /**
     * Set only when the hosting Context implements LiveRoomInputController; it stays null
     * otherwise, so every use of it goes through a safe call.
     */
    private var operation2: LiveRoomInputController? = null
    /**
     * True while the notice tip should be shown; updateNoticeView reads it to restore the tip.
     */
    private var noticeShown = false
    protected var giftAnimation: LiveNotificationAnimation? = null
    protected var giftTwoAnimation: LiveNotificationAnimation? = null
    /**
     * Holds the bottom edge of the last visible window frame, not a keyboard height; 0 means no
     * baseline has been taken yet.
     */
    private var keyboardHeight = 0
    /**
     * Kept so that attach and detach can register and unregister the same listener instance.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Assigned in the constructor before init and initListeners, both of which can reach it.
     */
    private lateinit var quickReplyKeyboard: ReplyPanel
    private var scaleListener: ScaleSeekBarListener? = null
    fun clearAttention() {
        val ivAttention: ImageView = findViewById<ImageView>(R.id.ivAttention)
        ivAttention.setSelected(false)
    }

    /**
     * Rebuilds the product strip adapter on each call and updates the single product card from
     * modelNew; a null model hides the card and empties the strip.
     */
    fun setProductData(modelNew: GoodsModel?) {
        if (modelNew != null) {
            val controller = operation2
            if (controller != null) {
                // When isMuted is true the horizontal strip is shown instead of the single card;
                // when operation2 is null, visibility is left as it was.
                if (controller.isMuted) {
                    goodRlv?.setVisibility(View.VISIBLE)
                    findViewById<RoundImageView>(R.id.ivGoods)?.setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tvGoodsName)?.setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tvGoodsPrice)?.setVisibility(View.GONE)
                } else {
                    goodRlv?.setVisibility(View.GONE)
                    findViewById<RoundImageView>(R.id.ivGoods)?.setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tvGoodsName)?.setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tvGoodsPrice)?.setVisibility(View.VISIBLE)
                }
            }
            val displayList: MutableList<GoodsModel> = ArrayList()
            findViewById<TextView>(R.id.tvGoodsName).setText(modelNew.goodsName)
            findViewById<TextView>(R.id.tvGoodsPrice).setText("¥ " + modelNew.labelPrice)
            GlideImageLoader2.loadImage(findViewById<RoundImageView>(R.id.ivGoods), modelNew.masterPicUrl)
            // With a known goods list, the strip shows a copy of it and scrolls to the entry whose
            // goodsId matches; with no match it does not scroll, and with several matches the last
            // one wins.
            if (goodsList.size > 0) {
                displayList.addAll(goodsList)
                for (i in goodsList.indices) {
                    if (goodsList[i].goodsId == modelNew.goodsId) {
                        // Offset 0 puts the matching item at the start edge of the horizontal
                        // list, for example index 3 of 5.
                        layoutManager!!.scrollToPositionWithOffset(i, 0)
                        layoutManager!!.setStackFromEnd(true)
                    }
                }
            } else {
                displayList.add(modelNew)
            }
            // Each call creates a fresh adapter over displayList, so the click listener below
            // indexes the same list the adapter shows.
            val goodsAdapter = PhoneLiveGoodsAdapter(displayList)
            goodRlv?.setAdapter(goodsAdapter)
            goodsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    i: Int
                ) {
                    // The tapped item and the current room id are passed on so that a goods card
                    // can be opened.
                    operation?.showGoodsCard(displayList[i], roomData.roomid)
                }
            })
        } else {
            // The null case clears goodsList too, so later non-null calls show only the single
            // model until goodsList is filled again.
            findViewById<RoundImageView>(R.id.ivGoods).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tvGoodsName).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tvGoodsPrice).setVisibility(View.GONE)
            // Empties the list that the constructor seeded from roomData.goodsList.
            goodsList.clear()
            val displayList: MutableList<GoodsModel> = ArrayList()
            val goodsAdapter = PhoneLiveGoodsAdapter(displayList)
            goodRlv?.setAdapter(goodsAdapter)
            goodsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    i: Int
                ) {
                    operation?.showGoodsCard(displayList[i], roomData.roomid)
                }
            })
        }
    }

    /**
     * Property initializers run before the secondary constructor body, so this list already exists
     * when the constructor fills it.
     */
    private val goodsList: MutableList<GoodsModel> = ArrayList()
    fun setSbProgressEnabled(enabled: Boolean) {
        findViewById<SeekBar>(R.id.sbProgress).setEnabled(enabled)
    }

    /**
     * Timestamps in milliseconds from System.currentTimeMillis; mLastTime starts at 0, so the
     * first tap always counts as a new series.
     */
    var mCurTime: Long = 0
    var mLastTime: Long = 0

    /**
     * Order matters: goodsList and quickReplyKeyboard must be set before init and initListeners,
     * which read them and register the keyboard listener.
     */
    constructor(
        context: Context,
        roomData: LiveRoomData,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, roomData, attrs, defStyleAttr) {
        // The Context doubles as the input controller; isMuted on it decides which layout
        // setupLayout builds.
        if (context is LiveRoomInputController) {
            operation2 = context
        }

        // Copies, not aliases, the room's goods so that clearing goodsList later leaves roomData
        // untouched.
        if (this.roomData.goodsList != null) {
            goodsList.clear()
            goodsList.addAll(this.roomData.goodsList)
        }

        // operation2 may be null here; ReplyPanel receives it as it is.
        quickReplyKeyboard = ReplyPanel(
            findViewById<RecyclerView>(R.id.rvQuickReply),
            findViewById<RelativeLayout>(R.id.rlQuickReply),
            findViewById<LinearLayout>(R.id.ivQuickReply),
            findViewById<MutiLineSendEditText>(R.id.realInputEt),
            findViewById<ConstraintLayout>(R.id.sendContainerCl),
            operation2
        )
        // init lays out the views and restores the notice, then initListeners attaches click,
        // scale and keyboard listeners.
        init()
        initListeners()
    }

    /**
     * Convenience form with no attributes and default style 0.
     */
    constructor(context: Context, roomData: LiveRoomData) : this(context, roomData, null, 0)

    private fun init() {
        setupLayout()
        updateNoticeView()
    }

    /**
     * Sets the default state of every control, then splits into two layouts depending on whether
     * operation2 reports isMuted.
     */
    private fun setupLayout() {
        findViewById<BubbleView>(R.id.thumbView).loadDrawables()
        // The progress bar stays disabled with placeholder times until the first updateProgress
        // call enables it.
        _sbProgress?.setEnabled(false)
        _tvTotalTime?.setText("--:--:--")
        _tvCurrentProgress?.setText("--:--:--")
        giftAnimation =
            LiveNotificationAnimation(findViewById<LinearLayout>(R.id.gift_animation_view))
        giftTwoAnimation =
            LiveNotificationAnimation(findViewById<LinearLayout>(R.id.gift_animation_two_view))
        // A horizontal manager for the product strip; setProductData later scrolls it by index.
        layoutManager = LinearLayoutManager(getContext())
        layoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
        goodRlv?.setLayoutManager(layoutManager)
        // Multi-line text input that wraps instead of scrolling sideways, growing up to 6 lines.
        findViewById<MutiLineSendEditText>(R.id.realInputEt).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        findViewById<MutiLineSendEditText>(R.id.realInputEt).setHorizontallyScrolling(false)
        findViewById<MutiLineSendEditText>(R.id.realInputEt).setMaxLines(6)
        if (noticeShown) {
            findViewById<LinearLayout>(R.id.pointTipsLl).setVisibility(View.VISIBLE)
        } else {
            findViewById<LinearLayout>(R.id.pointTipsLl).setVisibility(View.INVISIBLE)
        }
        ScreenUtils2.addStatusBarMargin(getContext(), findViewById<ImageView>(R.id.iv_close))
        val layoutParams = findViewById<ConstraintLayout>(R.id.bottomCl).getLayoutParams()
        val parentLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        val marginParams =
            findViewById<LinearLayout>(R.id.ll_seekbar_container).getLayoutParams() as ViewGroup.MarginLayoutParams
        // Lifts the seek bar container above the system navigation bar; getContext must be an
        // Activity or this cast throws.
        marginParams.bottomMargin = NavigationHeightUtil.getNavigationBarHeight(getContext() as Activity)
        // Muted layout: product strip instead of the card, no camera switch, and the bottom bar
        // placed by whether recorded video URLs exist.
        if (operation2?.isMuted == true) {
            findViewById<ImageView>(R.id.iv_close).setImageDrawable(
                getContext().getResources().getDrawable(
                    R.drawable.close_icon
                )
            )
            _tvChangeProduct?.setText("立即购买")
            findViewById<RoundTextView>(R.id.tv_start).setVisibility(View.GONE)
            goodRlv?.setVisibility(View.VISIBLE)
            _tvChangeProduct?.setVisibility(View.GONE)
            findViewById<RoundImageView>(R.id.ivGoods)?.setVisibility(View.GONE)
            findViewById<TextView>(R.id.tvGoodsName)?.setVisibility(View.GONE)
            findViewById<TextView>(R.id.tvGoodsPrice)?.setVisibility(View.GONE)
            _tvInput?.setHint("跟主播聊点什么?")
            findViewById<ImageView>(R.id.iv_switch_camera).setVisibility(View.GONE)
            // With video URLs, the seek bar is shown and the bottom bar is pinned just above it;
            // the like button is hidden and customer service is shown.
            if (roomData!!.videoUrlArray != null && !roomData!!.videoUrlArray
                    .isEmpty()
            ) {
                findViewById<LinearLayout>(R.id.ll_seekbar_container).setVisibility(View.VISIBLE)
                // Anchors the bottom bar's bottom edge to the top of the seek bar container.
                parentLayoutParams.bottomToTop = R.id.ll_seekbar_container
                _llCustomerService?.setVisibility(View.VISIBLE)
                _llLike?.setVisibility(View.GONE)
            } else {
                // 0 is the ConstraintLayout parent id, so the bottom bar sits on the parent
                // bottom, offset by the navigation bar height.
                parentLayoutParams.bottomToBottom = 0
                parentLayoutParams.bottomMargin = NavigationHeightUtil.getNavigationBarHeight(getContext() as Activity)
                findViewById<LinearLayout>(R.id.ll_seekbar_container).setVisibility(View.GONE)
                _llCustomerService?.setVisibility(View.VISIBLE)
                _llLike?.setVisibility(View.VISIBLE)
            }
        } else {
            findViewById<ImageView>(R.id.iv_close).setImageDrawable(
                getContext().getResources().getDrawable(
                    R.drawable.live_close_icon
                )
            )
            parentLayoutParams.bottomToBottom = 0
            parentLayoutParams.bottomMargin = NavigationHeightUtil.getNavigationBarHeight(getContext() as Activity)
            findViewById<LinearLayout>(R.id.ll_seekbar_container).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tvViewTimes).setVisibility(View.GONE)
            findViewById<AppCompatTextView>(R.id.tvInput).setHint("跟大家说点什么?")
            findViewById<ImageView>(R.id.ivAttention).setVisibility(View.GONE)
            goodRlv?.setVisibility(View.GONE)
            findViewById<RoundTextView>(R.id.tvChangeProduct).setText("修改商品")
            // In the other layout, the start button is hidden only when liveStatus is 0, and shown
            // for any other value.
            if (roomData!!.liveStatus == 0) {
                findViewById<RoundTextView>(R.id.tv_start).setVisibility(View.GONE)
            } else {
                findViewById<RoundTextView>(R.id.tv_start).setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Converts positions into 0..100 percentages of duration for the main and secondary progress;
     * nothing but enabling happens when duration is not positive.
     */
    fun updateProgress(bufferPosition: Int, position: Int, duration: Long) {
        if (_sbProgress != null) {
            // The first update enables seeking that setupLayout had disabled.
            if (!_sbProgress!!.isEnabled()) {
                _sbProgress!!.setEnabled(true)
            }
        }
        if (duration > 0) {
            _tvTotalTime?.setText(StringUtils.formatTotalTime(duration))
            // While the user drags (inSeek), the thumb and current-time text are left alone so the
            // drag is not overwritten; buffering and total time still update.
            if (!inSeek) {
                // Multiplying as Long before dividing keeps precision: position 50000 of duration
                // 200000 gives 100*50000/200000 = 25.
                val pos = 100 * position.toLong() / duration
                _sbProgress?.setProgress(pos.toInt())
                val progressStr = StringUtils.formatCurrentTime(position.toLong())
                _tvCurrentProgress?.setText(progressStr)
            }
            // Buffered share on the same scale: bufferPosition 100000 of 200000 gives 50.
            val sencondpos = (100 * bufferPosition.toLong() / duration).toInt()
            _sbProgress?.setSecondaryProgress(sencondpos)
        }
    }
    /**
     * Hands the list to the quick reply panel built in the constructor.
     */
    fun  setReplyData(replies: MutableList<ItemReply>) {
        quickReplyKeyboard.setReplies(replies)
    }

    fun setSeekProgress(progress: Int) {
        findViewById<SeekBar>(R.id.sbProgress).setProgress(progress)

    }
    /**
     * Sends a gift message to one of two banner animations, balancing by queue length; nothing is
     * queued while the view has no parent.
     */
    fun addNotification(msg: String?, groupCount: Int) {
        if (getParent() != null) {
            // The first banner is chosen only when its queue is not longer than the second's, and
            // msg must not be null.
            if (giftAnimation!!.getMessageQueue().size <= giftTwoAnimation!!.getMessageQueue().size) {
                // With equal empty queues, for example 0 and 0, the message goes to the first
                // banner only if isEnabled() is true, and otherwise to the second; queues of 2 and
                // 1 send it to the second.
                if (giftAnimation!!.getMessageQueue().size != 0 || giftAnimation!!.isEnabled()) {
                    giftAnimation!!.enqueue(IndexedLabel(msg!!, groupCount))
                } else {
                    giftTwoAnimation!!.enqueue(IndexedLabel(msg!!, groupCount))
                }
            } else {
                giftTwoAnimation!!.enqueue(IndexedLabel(msg!!, groupCount))
            }
        }
    }


    override fun getLayoutRes(): Int {
        return R.layout.live_room_controller_view
    }

    /**
     * Last notice text, kept so updateNoticeView can show it again.
     */
    private var noticeString: String = ""

    /**
     * Shows the notice tip right away and records both the text and the shown flag for later
     * restores.
     */
    fun showNotice2(noticeStr: String) {
        noticeString = noticeStr
        findViewById<LinearLayout>(R.id.pointTipsLl).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.pointTipTv).setText(noticeStr)
        noticeShown = true
    }

    private var normalSpeed = true
    /**
     * Flips the label between the 1.0x and 2.0x string resources and passes the same flag to
     * operation2, so input is enabled only at normal speed.
     */
    override fun onPlaySpeedClick() {
        normalSpeed = !normalSpeed
        if (normalSpeed) {
            findViewById<RoundTextView>(R.id.tvPlaySpeed).setText(R.string.live__1_0x)
        } else {
            findViewById<RoundTextView>(R.id.tvPlaySpeed).setText(R.string.live__2_0x)
        }
        operation2?.setInputEnabled(normalSpeed)
    }

    fun setLikeCount(str: String?) {
        findViewById<RoundTextView>(R.id.tv_like).setText(str)
    }
    fun setViewCount(str: String?) {
        // Throws if str is null, because of the non-null assertion.
        updateOnlineCount(str!!)
    }


    /**
     * Plays one like bubble through onLikeClick, which also advances the tap counters, then shows
     * the new count; it does nothing when the view has no parent.
     */
    fun showLikeCount(str: String?) {
        if (getParent() == null) {
            return
        }
        val thumbView: BubbleView? = findViewById<BubbleView>(R.id.thumbView)
        if (thumbView != null) {
            onLikeClick()
        }
        val tvLike: RoundTextView = findViewById<RoundTextView>(R.id.tv_like)
        tvLike.setText(str)
    }

    /**
     * Counts taps and draws one bubble sized to the thumb view; it does nothing if the layout
     * lacks the thumb view.
     */
    override fun onLikeClick() {
        if (findViewById<BubbleView>(R.id.thumbView) != null) {
            mCurTime = System.currentTimeMillis()
            // Taps at 600 ms and 1800 ms after a first tap give counts 1, 2, 1, while
            // totalTapCount reaches 3.
            if ((mCurTime - mLastTime) < DOUBLE_TAP_INTERVAL_MS) consecutiveTapCount++ else consecutiveTapCount =
                1
            totalTapCount++
            mLastTime = mCurTime
            // The bubble is sized from the thumb view's current measured width and height, which
            // are 0 before its first layout.
            findViewById<BubbleView>(R.id.thumbView).showBubble(
                findViewById<BubbleView>(R.id.thumbView)
                    .getWidth(), findViewById<BubbleView>(R.id.thumbView).getHeight()
            )
        }
    }


    fun setCurrentProgressText(progressString: String?) {
        _tvCurrentProgress?.setText(progressString)
    }


    override fun onPlayStateChanged() {
        val ivTogglePlay: ImageView = findViewById<ImageView>(R.id.iv_player_pause_start)
        // The toggle is selected for every state except NotPlaying.
        ivTogglePlay.setSelected(playState !== PlayState.NotPlaying)
    }

    override fun onProgressChanged() {
        // Routes the inherited buffer, position and duration values into updateProgress.
        updateProgress(videoBufferedPosition, currentPosition, mediaDuration)
    }


    fun setAttentionSelected() {
        findViewById<ImageView>(R.id.ivAttention).setSelected(true)
    }

    fun isStartButtonVisible(): Boolean {
        return findViewById<RoundTextView>(R.id.tv_start).getVisibility() == View.VISIBLE
    }

    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        findViewById<SeekBar>(R.id.sbProgress).setOnSeekBarChangeListener(listener)
    }

    /**
     * Reapplies the stored notice state; when hidden it uses INVISIBLE, while a tap on the tip
     * uses GONE.
     */
    fun updateNoticeView() {
        if (noticeShown) {
            findViewById<LinearLayout>(R.id.pointTipsLl).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.pointTipTv).setText(noticeString)
        } else {
            findViewById<LinearLayout>(R.id.pointTipsLl).setVisibility(View.INVISIBLE)
        }
    }

    // 显示观看次数
    fun onLiveStarted() {
        // Reveals the view counter and removes the start button, leaving it enabled in case it is
        // shown again.
        findViewById<TextView>(R.id.tvViewTimes).setVisibility(View.VISIBLE)

        findViewById<RoundTextView>(R.id.tv_start).setEnabled(true)
        findViewById<RoundTextView>(R.id.tv_start).setVisibility(View.GONE)
    }

    interface ScaleSeekBarListener {
        fun onScale(scale: Float)
    }



    /**
     * Registers the input tap, the zoom bar, the keyboard watcher and the notice dismissal; the
     * constructor calls it once.
     */
    fun initListeners() {
        findViewById<AppCompatTextView>(R.id.tvInput)
            .setOnClickListener(this)

        findViewById<VerticalRangeSeekBar>(R.id.scaleSeekBar)
            .setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onStopTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                }

                override fun onStartTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                }

                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Only user drags are forwarded, and only the left thumb value, to the
                    // listener set through setScaleSeekBarListener.
                    if (isFromUser) {
                        scaleListener?.onScale(leftValue)
                    }
                }
            })


        //软键盘弹起事件
        val rootView = (getContext() as Activity).findViewById<ViewGroup>(android.R.id.content)
        val windowVisibleDisplayFrame = Rect()
        // Infers keyboard show and hide from jumps of more than 200 pixels in the bottom of the
        // visible window frame, compared with the last recorded bottom.
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener detaches itself while it changes layout params and visibility, then
                // re-registers at the end so that it still receives later passes.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                // 获取当前窗口可视范围
                rootView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
                // 获得软件盘高度
                if (keyboardHeight == 0) {
                    // The first pass only records a baseline bottom; no views change.
                    keyboardHeight = windowVisibleDisplayFrame.bottom
                } else if (keyboardHeight - windowVisibleDisplayFrame.bottom > 200) {
                    // 弹出软键盘
                    keyboardHeight = windowVisibleDisplayFrame.bottom
                    // Keyboard shown: the frame bottom rose by more than 200, for example from
                    // 2340 to 1500, so the top bar hides and the send bar appears.
                    findViewById<ConstraintLayout>(R.id.topBarCl).setVisibility(View.GONE)
                    val layoutParams: ViewGroup.MarginLayoutParams =
                        findViewById<ConstraintLayout>(R.id.sendContainerCl).getLayoutParams() as ViewGroup.MarginLayoutParams
                    findViewById<ConstraintLayout>(R.id.sendContainerCl).setVisibility(
                        View.VISIBLE
                    )
                    // The send bar height is the real screen height minus the new frame bottom
                    // plus 50dp; with a 2400 px screen, bottom 1500 and 150 px for 50dp, that
                    // gives 1050.
                    val height =
                        (ScreenUtils2.getRealScreenHeight(getContext()) - keyboardHeight + getResources().getDimension(
                            R.dimen.app_dp_50
                        )).toInt()
                    layoutParams.height = height
                } else if (windowVisibleDisplayFrame.bottom - keyboardHeight > 200) {
                    // 收起软键盘
                    keyboardHeight = windowVisibleDisplayFrame.bottom
                    // Keyboard hidden: the bottom dropped back by more than 200, so the message
                    // list loses its bottom margin and the top bar returns.
                    val layoutParams: ViewGroup.MarginLayoutParams =
                        findViewById<RecyclerView>(R.id.messageRv).getLayoutParams() as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = 0
                    // The send bar stays visible while the quick reply panel is open, so that the
                    // panel keeps its container.
                    if (!quickReplyKeyboard.isReplyPanelShowing()) {
                        findViewById<ConstraintLayout>(R.id.sendContainerCl).setVisibility(
                            View.GONE
                        )
                    }
                    findViewById<ConstraintLayout>(R.id.topBarCl).setVisibility(View.VISIBLE)
                    findViewById<RecyclerView>(R.id.messageRv).requestLayout()
                }
                // Re-adding here keeps exactly one registration, since it was removed at the start
                // of this pass.
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(this)
            }
        }
        // Stored so that onAttachedToWindow and onDetachedFromWindow can find the same instance.
        keyboardLayoutListener = layoutListener
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
        // Tapping the tip hides it and clears noticeShown, so a later updateNoticeView keeps it
        // hidden.
        findViewById<LinearLayout>(R.id.pointTipsLl)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    findViewById<LinearLayout>(R.id.pointTipsLl).setVisibility(View.GONE)
                    noticeShown = false
                }
            })
    }

    fun setStartListener(startListener: OnClickListener?) {
        findViewById<RoundTextView>(R.id.tv_start).setOnClickListener(startListener)
    }


    /**
     * Fills the header from roomData; when contentNumberDto is present, its avatar and name
     * replace the user's.
     */
    fun bindRoomData() {


        findViewById<TextView>(R.id.tvLiveRoomName).setText(roomData!!.roomname)
        var showName = roomData!!.nickname

        // Falls back to username when nickname is empty; if both are empty, the name view keeps
        // its old text.
        if (TextUtils.isEmpty(showName)) showName = roomData!!.username

        if (!TextUtils.isEmpty(showName)) {
            // Phone numbers are masked, keeping the first 3 and the characters at 7 to 10:
            // 12345678901 becomes 123****8901.
            if (StringUtils.isPhoneNumber(showName)) {
                val before = showName!!.substring(0, 3)
                val end = showName.substring(7, 11)
                showName = "$before****$end"
            }
            findViewById<TextView>(R.id.tvCaptureName).setText(showName)
        }
        GlideImageLoader.loadAvatar(
            getContext(),
            roomData!!.userUrl,
            findViewById<RoundImageView>(R.id.ivCaptureAvatar)
        )
        val count = roomData!!.viewingNumber
        updateOnlineCount(count)
        findViewById<RoundTextView>(R.id.tv_like).setText(roomData!!.thumbupqty)
        // Loaded after the user avatar, so this second load decides the avatar that stays.
        if (roomData.contentNumberDto != null) {
            GlideImageLoader.loadAvatar(
                getContext(),
                roomData.contentNumberDto.headPortrait,
                findViewById<RoundImageView>(R.id.ivCaptureAvatar)
            )
            findViewById<TextView>(R.id.tvLiveRoomName).setText(roomData.roomname)
            findViewById<TextView>(R.id.tvCaptureName)
                .setText(roomData.contentNumberDto.contentNumberName)
        }
    }

    /**
     * Only the input hint is handled: a tap focuses the real input through KeyboardUtils, which
     * drives the keyboard listener above.
     */
    override fun onClick(view: View) {
        if (view.getId() == R.id.tvInput) {
            KeyboardUtils.showKeyboard(findViewById<MutiLineSendEditText>(R.id.realInputEt))
        }
    }

    fun clearBubbles() {
        findViewById<BubbleView>(R.id.thumbView).release()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Nothing is registered until initListeners has created the listener.
        val listener = keyboardLayoutListener ?: return
        val observer = (getContext() as Activity).findViewById<ViewGroup>(android.R.id.content).getViewTreeObserver()
        // Removing first prevents a double registration when the constructor already added it;
        // removing a listener that is not registered has no effect.
        observer.removeOnGlobalLayoutListener(listener)
        observer.addOnGlobalLayoutListener(listener)
    }

    /**
     * Unregisters from the activity's content view, which can outlive this view, so the listener
     * is not left behind.
     */
    override fun onDetachedFromWindow() {
        val listener = keyboardLayoutListener
        if (listener != null) {
            (getContext() as Activity).findViewById<ViewGroup>(android.R.id.content).getViewTreeObserver()
                .removeOnGlobalLayoutListener(listener)
        }
        super.onDetachedFromWindow()
    }
    fun setSwitchCameraListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.iv_switch_camera).setOnClickListener(listener)
    }
    /**
     * Receives zoom values from the scale bar's user drags; null stops forwarding.
     */
    fun setScaleSeekBarListener(listener: ScaleSeekBarListener?) {
        scaleListener = listener
    }

    fun setCloseListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(listener)
    }
}
