/*
 * A playback overlay for a live room that ties the player, the room info, likes, gift banners,
 * point tips and the chat input together. If the host Activity implements LiveRoomInputController,
 * it becomes the callback, and input, mute, emoji and keyboard actions go through it. The init
 * block sets that callback and the optional ReplyPanel before initViews binds the listeners. Room
 * data then comes in through initRoomData and updateRoomState, and playback through
 * onProgressChanged and onPlayStateChanged. The keyboard path shares finalHeight, which the click
 * handlers reset. Speed handling shares normalSpeed, set through setIs1X.
 */
package vip.jpark.app.live.widget.liveroom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.caldremch.widget.round.RoundTextView
import app.base.lib.res.DimenRes
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resource.StringIds
import app.player.callback.ActionCallback
import app.route.RouteNavigator
import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.bean.mall.GoodsModel
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.common.uitls.GlideImageLoader2
import vip.jpark.app.common.uitls.KeyboardUtils
import vip.jpark.app.common.uitls.Logger
import vip.jpark.app.common.uitls.ScreenUtils2
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.widget.RoundImageView
import vip.jpark.app.live.bean.IndexedLabel
import vip.jpark.app.live.bean.PlayState
import vip.jpark.app.live.utils.LiveNotificationAnimation
import vip.jpark.app.live.widget.BubbleView

/**
 * 直播相关 页面UI 联动
 */

@SuppressLint("ViewConstructor")
open class LiveRoomControllerView2(context: Context, data: LiveRoomData) : AbstractLivePlayerView(context, data), View.OnClickListener, LiveRoomCallback {

    /**
     * Length of the current like streak: it goes up when a like comes less than RAPID_THUMB_DELAY
     * ms after the previous one, and otherwise restarts at 1.
     */
    private var rapidThumbCount = 0

    /**
     * Wall-clock millisecond stamps of the current and previous like, compared in onLikeClick;
     * mLastTime starts at 0, so the first like always starts a new streak.
     */
    var mCurTime: Long = 0
    var mLastTime: Long = 0

    private val RAPID_THUMB_DELAY: Long = 1000

    /**
     * Counts every like accepted by onLikeClick; nothing in this class resets it.
     */
    private var totalThumbCount = 0

    var visibleRect = Rect();

    /**
     * Last text given to showPointMessage, shown again by updatePointTips while the emoji panel is
     * open.
     */
    private var pointTipText = ""

    /**
     * Two banner lanes; showGiftNotification chooses between them so that gift messages are spread
     * across both queues.
     */
    private var giftAnimation: LiveNotificationAnimation? = null
    protected var giftTwoAnimation: LiveNotificationAnimation? = null

    /**
     * Non-null only when the context implements LiveRoomInputController; every use is guarded, so
     * without it the input, mute and emoji actions do nothing.
     */
    private var callback: LiveRoomInputController? = null

    /**
     * Height last applied to the send container; 0 means none is recorded, so the next keyboard
     * event writes the height again.
     */
    var finalHeight = 0

    var visibleHeight = 0

    var navigationHeight = 0

    /**
     * Created only when the layout has a send container; keyboard hiding relies on it to know
     * whether the reply panel is open.
     */
    private var quickReplyController: ReplyPanel? = null

    init {
        if (context is LiveRoomInputController) {
            callback = context
        }

        // Only the send container is checked here; the other reply views are asserted to exist
        // whenever it does.
        if (_sendContainerCl != null) {
            quickReplyController = ReplyPanel(
                _rvQuickReply!!, _rlQuickReply!!, _ivQuickReply!!,
                _realInputEt!!, _sendContainerCl!!, callback, false
            )
        }
        // Requires an Activity context; the startLoginActivity path casts it the same way.
        navigationHeight = com.gyf.immersionbar.ImmersionBar.getNavigationBarHeight(context as Activity)

        // Runs last so that callback and quickReplyController are already set when the listeners
        // are bound and updatePointTips reads the callback.
        initViews()
    }

    override fun getLayoutRes(): Int {
        return LayoutIds.live_pc_room_controller_view //直播控制器view2
    }

    override fun onPlayStateChanged() {
        // The button's selected state means anything other than NotPlaying, so buffering or paused
        // states, if PlayState has them, also count as selected.
        val ivPlay = findViewById<View>(ViewIds.iv_player_pause_start) as ImageView
        ivPlay.isSelected = playState != PlayState.NotPlaying
    }

    /**
     * A room with no video URLs is treated as a live stream; any URL means a replay. roomData is
     * asserted non-null.
     */
    private val isLiveStream: Boolean
        get() = roomData!!.videoUrlArray == null || roomData!!.videoUrlArray.isEmpty()

    private fun startLoginActivity() {
        // Opens login for a result with request code 3; the result is handled by the Activity, not
        // here.
        RouteNavigator.openLoginForResult(context as Activity, 3)
    }

    override fun onProgressChanged() {
        // Takes its buffered position, position and duration from the base player view and passes
        // them to updateProgress.
        updateProgress(videoBufferedPosition, currentPosition, mediaDuration)
    }

    /**
     * 更新积分tip显示
     */
    fun updatePointTips() {
        // Does nothing without a callback; the tip shows the stored pointTipText only while the
        // emoji panel is open.
        if (callback != null) {
            if (callback!!.isEmojiPanelShown()) {
                findViewById<LinearLayout>(ViewIds.pointTipsLl).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.pointTipTv).setText(pointTipText)
            } else {
                findViewById<LinearLayout>(ViewIds.pointTipsLl).visibility = View.GONE
            }
        }
    }

    /**
     * Sending disabled and logged in: show the edit text, hide the placeholder and return. Sending
     * disabled and logged out: hide the edit text. Either way, when it does not return early the
     * placeholder is made visible, and with sending enabled the edit text is left as it is.
     */
    fun updateInputVisibility() {
        if (callback != null) {
            if (!callback!!.isSendEnabled()) {
                if (UserCache.getInstance().isLoggedIn()) {
                    findViewById<AppCompatEditText>(ViewIds.inputEt).visibility =
                        View.VISIBLE
                    findViewById<AppCompatTextView>(ViewIds.tvInput).visibility =
                        View.INVISIBLE
                    return
                }
                findViewById<AppCompatEditText>(ViewIds.inputEt).visibility =
                    View.INVISIBLE
            }
            findViewById<AppCompatTextView>(ViewIds.tvInput).visibility = View.VISIBLE
        }
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(findViewById(ViewIds.inputEt))
    }
    /**
     * 绑定控制器按钮触发事件
     */
    protected open fun bindListeners2() {
        // On the IME send action a logged-out user is sent to login instead; otherwise the edit
        // text goes to the callback. Both branches return false, so the editor also runs its
        // default handling.
        findViewById<AppCompatEditText>(ViewIds.inputEt)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        if (!UserCache.getInstance().isLoggedIn()) {
                            startLoginActivity()
                            return false
                        }
                        if (callback != null) {
                            callback!!.bindInputView(findViewById<AppCompatEditText>(ViewIds.inputEt))
                        }
                    }
                    return false
                }
            })


        // Tapping the tip hides it and undoes the mute that showPointMessage applied.
        findViewById<LinearLayout>(ViewIds.pointTipsLl)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<LinearLayout>(ViewIds.pointTipsLl).visibility = View.GONE
                    if (callback != null) {
                        callback!!.setMuted(false)
                    }
                }
            })


        // Back and full-screen buttons may be missing from the layout, hence the null checks;
        // their taps and the placeholder's are handled in onClick.
        findViewById<View>(ViewIds.backIv)?.setOnClickListener(this)
        if (findViewById<AppCompatImageView>(ViewIds.fullScreenIv) != null) {
            findViewById<AppCompatImageView>(ViewIds.fullScreenIv).setOnClickListener(this)
        }
        _tvInput?.setOnClickListener(this)
    }

    /**
     * 初始化控制器view
     */
    open fun initViews() {
        // Adds the status bar height as margin so the title bar sits below it.
        val statusBar = findViewById<View>(ViewIds.titleBar)
        if (statusBar != null) {
            ScreenUtils2.addStatusBarMargin(context, statusBar)
        }

        val giftView = findViewById<LinearLayout>(ViewIds.gift_animation_view)
        giftAnimation = LiveNotificationAnimation(giftView)
        val giftTwoView = findViewById<LinearLayout>(ViewIds.gift_animation_two_view)
        giftTwoAnimation = LiveNotificationAnimation(giftTwoView)
        val thumbView = findViewById<BubbleView>(ViewIds.thumbView)
        // The like bubble view is optional; when it is absent, onLikeClick and showLikeCount do
        // nothing visual.
        thumbView?.loadDrawables()

        updatePointTips()
        bindListeners2()
        updatePointTips() //更新积分提示框显示 隐藏
    }

    /**
     * 重置点赞tip
     */
    fun resetThumbView() {
        // Releases the bubble view's animation state; clearThumbView is only another name for
        // this.
        if (findViewById<BubbleView>(ViewIds.thumbView) != null) {
            findViewById<BubbleView>(ViewIds.thumbView).release()
        }
    }

    fun clearThumbView() {
        resetThumbView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set here and cleared on detach; showLikeCount checks it before playing a bubble.
        attachedToWindow = true
        Logger.logInfo(javaClass.getSimpleName() + "onAttachedToWindow---->")
    }

    override fun onLikeClick() {
        // Likes are ignored while the bubble view is missing or this controller is not VISIBLE, so
        // the counters do not move either.
        if (findViewById<BubbleView>(ViewIds.thumbView) != null && visibility == VISIBLE) {
            val thumbView = findViewById<BubbleView>(ViewIds.thumbView)
            //统计连续点赞次数
            mCurTime = System.currentTimeMillis()
            // The gap is measured from the previous like, not from the streak start. For example,
            // likes at t=0, 600 and 1500 ms give 1, 2, 3 (gaps 600 and 900), and a like at 2700 ms
            // (gap 1200) restarts at 1.
            if (mCurTime - mLastTime < RAPID_THUMB_DELAY) {
                rapidThumbCount++;
            } else {
                rapidThumbCount = 1
            }
            totalThumbCount++
            mLastTime = mCurTime
            // The view's full width and height are passed so the bubble is placed inside its
            // current bounds.
            thumbView.showBubble(thumbView.width, thumbView.height)
        }
    }

    /**
     * True unless setIs1X(false) was called; read by onPlaySpeedClick and updatePlaySpeedText.
     */
    private var normalSpeed: Boolean = true
    override fun onPlaySpeedClick() {
        // Does not flip normalSpeed itself: at 1x it asks the callback to enable input, otherwise
        // to disable it, and the caller keeps the flag current through setIs1X.
        if (normalSpeed) {
            if (callback != null) {
                callback!!.setInputEnabled(true)
            }
        } else {
            if (callback != null) {
                callback!!.setInputEnabled(false)
            }
        }
    }

    fun setIs1X(is1X: Boolean) {
        normalSpeed = is1X
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
        Logger.logInfo(javaClass.getSimpleName() + "onDetachedFromWindow---->")
    }

    /**
     * 展示礼物动画
     */
    fun showGiftNotification(text: String?, count: Int) {
        // Gift messages that arrive while the view has no parent are dropped.
        if (parent == null) return
        val animation: LiveNotificationAnimation
        // The first lane is chosen when its queue is no longer than the second's, unless it is
        // empty and disabled. For example, queues 2 and 3 go to the first lane and 3 and 1 to the
        // second; 0 and 0 with the first lane disabled go to the second. text is asserted
        // non-null.
        animation = if (giftAnimation!!.getMessageQueue().size <= giftTwoAnimation!!.getMessageQueue().size && !(giftAnimation!!.getMessageQueue()
                .size == 0
                    && !giftAnimation!!.isEnabled())
        ) {
            giftAnimation!!
        } else {
            giftTwoAnimation!!
        }
        animation.enqueue(IndexedLabel(text!!, count))
    }

    fun initRoomData(data: LiveRoomData, fromRefresh: Boolean) {
        //是否已关注
        setAttentionSelected(data.attentionStatus)

        // Nickname first, then username; if both are empty the name label keeps its old text.
        var username = data.nickname
        if (TextUtils.isEmpty(username)) {
            username = data.username
        }
        if (!TextUtils.isEmpty(username)) {
            if (StringUtils.isPhoneNumber(username)) {
                // This keeps the first three characters and the last four, joined by four
                // asterisks; isPhoneNumber guarantees eleven digits.
                val secret =
                    username.substring(0, 3) + "****" + username.substring(7, 11)
                _tvCaptureName?.setText(secret)
            } else {
                _tvCaptureName?.setText(username)
            }
        }
        // The like count is shown only for a non-empty value other than "0"; otherwise it is
        // INVISIBLE, so it still takes up layout space.
        if ("0" != data.thumbupqty && !TextUtils.isEmpty(data.thumbupqty)) {
            val count = findViewById<RoundTextView>(ViewIds.likeCountTv)
            count.visibility = View.VISIBLE
            count.text = data.thumbupqty
        } else {
            findViewById<RoundTextView>(ViewIds.likeCountTv).visibility = View.INVISIBLE
        }
        //是否需要显示点赞
        //是直播 而不是点播回放
        if (isLiveStream) {
            Logger.logInfo("切换.....直播")
            findViewById<LinearLayout>(ViewIds.llLike).visibility =
                View.VISIBLE
            findViewById<LinearLayout>(ViewIds.ll_seekbar_container).visibility =
                View.GONE
        } else {
            Logger.logInfo("切换.....点播")
            findViewById<LinearLayout>(ViewIds.llLike).visibility =
                View.GONE
            findViewById<LinearLayout>(ViewIds.ll_seekbar_container).visibility =
                View.VISIBLE
        }
        updateOnlineCount(data.viewingNumber)
        findViewById<AppCompatTextView>(ViewIds.tvLiveRoomName).setText(data.roomname)
        // The user avatar is loaded first; a contentNumberDto then replaces both the avatar and
        // the name label with its own, so that identity wins when present.
        GlideImageLoader2.loadAvatar(
            context,
            data.userUrl,
            findViewById<RoundImageView>(ViewIds.ivCaptureAvatar)
        )
        val numberDto = data.contentNumberDto
        if (numberDto != null) {
            GlideImageLoader.loadAvatar(
                context, numberDto.headPortrait,
                findViewById<RoundImageView>(ViewIds.ivCaptureAvatar)
            )
            findViewById<AppCompatTextView>(ViewIds.tvLiveRoomName).setText(data.roomname)
            findViewById<AppCompatTextView>(ViewIds.tvCaptureName).setText(numberDto.contentNumberName)
        }
    }

    fun setAttentionSelected(selected: Boolean) {
        _ivAttention?.isSelected = selected
    }

    /**
     * Unlike initRoomData, this only refreshes the texts: visibility is not changed, and an empty
     * like count leaves the old one in place.
     */
    fun updateRoomState(data: LiveRoomData) {
        updateOnlineCount(data.viewingNumber)
        if (!TextUtils.isEmpty(data.thumbupqty)) {
            val count = findViewById<RoundTextView>(ViewIds.likeCountTv)
            count.text = data.thumbupqty
        }
    }

    fun showViewerCount(viewerCount: Int) {
        updateOnlineCount(viewerCount.toString())
    }

    fun showLikeCount(likeQty: String?) {
        // The count is always made visible. A bubble plays only when the view has a parent, is
        // attached and has a bubble view, and through onLikeClick this also moves the streak
        // counters.
        val count = findViewById<RoundTextView>(ViewIds.likeCountTv)
        count.visibility = View.VISIBLE
        count.text = likeQty
        if (parent == null) return
        if (findViewById<BubbleView>(ViewIds.thumbView) != null && attachedToWindow) {
            onLikeClick()
        }
    }

    private var attachedToWindow = false

    /**
     * 显示积分提示
     *
     * @param message 提示文字
     */
    fun showPointMessage(message: String) {
        // The tip stays visible until tapped; the stored text lets updatePointTips restore it, and
        // the mute set here lasts until that tap.
        findViewById<LinearLayout>(ViewIds.pointTipsLl).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.pointTipTv).setText(message)
        pointTipText = message
        if (callback != null) {
            callback!!.setMuted(true)
        }
    }

    /**
     * 软键盘弹出时调整发送容器高度
     *
     * @param keyboardHeight 软键盘的高度
     */
    fun adjustSendContainerHeight(keyboardHeight: Int) {
        // Does nothing when the layout has no send container. A non-zero keyboard height shows the
        // container sized to the keyboard plus the app_dp_50 dimension: with an 800 px keyboard
        // and that dimension at 150 px, the height is 950.
        val top = _sendContainerCl
        if (top != null) {
            if (keyboardHeight != 0) {
                top.visibility = View.VISIBLE
                val lp = top.layoutParams
                if (lp != null) {
                    var targetHeight = (keyboardHeight + context.resources.getDimension(
                        DimenRes.app_dp_50
                    )).toInt()

                    // 高度未变化时不重复设置
                    if (targetHeight == 0 || finalHeight == 0 || targetHeight != finalHeight) {
                        finalHeight = targetHeight
                        lp.height = finalHeight
                        top.layoutParams = lp
                        Logger.logInfo(
                            "height--->2-->" + lp.height +
                                    ", " + callback?.isInputFocused() + " " + top.visibility
                        )
                    }
                }
            } else {
                // Keyboard closed: the container is hidden only when a reply panel exists and is
                // not showing, so without a ReplyPanel it stays visible.
                if ((quickReplyController != null) && !quickReplyController!!.isReplyPanelShowing()) {
                    // 只有当快捷回复面板没有显示的时候，才隐藏输入布局
                    top.visibility = View.GONE
                }
                val rvChatRoom = findViewById<RecyclerView>(ViewIds.messageRv)
                //关闭输入框的时候 滚动到最新消息
                if (rvChatRoom != null) {
                    val adapter = rvChatRoom.adapter
                    if (adapter != null && adapter.itemCount != 0) {
                        val layoutManager = rvChatRoom.layoutManager
                        // The list is scrolled to its last item so the newest message is in view;
                        // the layout manager is asserted non-null.
                        layoutManager!!.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }
    }

    /**
     * 设置当前播放进度
     */
    fun setTimeText(currentProgress: String?) {
        _tvCurrentProgress?.text = currentProgress
    }

    /**
     * 更新播放进度
     */
    fun updateProgress(
        videoBufferedPosition: Int,
        currentPosition: Int,
        totalDuration: Long
    ) {
        // A zero or negative duration leaves the bar and labels as they are, which also avoids
        // dividing by zero.
        if (totalDuration > 0) {
            _tvTotalTime?.text = StringUtils.formatDuration(totalDuration)
            // While inSeek, the thumb and time label are not moved, so they follow the user's
            // drag; buffering still updates below.
            if (!inSeek) {
                //更新播放进度
                val percent = (100L * currentPosition / totalDuration).toInt()
                _sbProgress?.progress = percent
                val time = StringUtils.formatTime(currentPosition.toLong())
                _tvCurrentProgress?.text = time
            }
            //更新缓冲
            val buffer = (100L * videoBufferedPosition / totalDuration).toInt()
            _sbProgress?.secondaryProgress = buffer
        }
    }

    fun setGoodsInfo(data: LiveRoomData) {
        if (!TextUtils.isEmpty(data.productparams)) {
            // With sending enabled, the goods card is hidden, but its contents are still filled in
            // below.
            if (callback != null && callback!!.isSendEnabled() && findViewById<ConstraintLayout>(ViewIds.goodsInfoCl) != null) {
                findViewById<ConstraintLayout>(ViewIds.goodsInfoCl).visibility = View.GONE
            }
            try {
                // productparams is parsed as GoodsModel JSON; if parsing or a view update throws,
                // the exception is swallowed and whatever was already shown stays.
                val goods = com.google.gson.Gson().fromJson(data.productparams, GoodsModel::class.java)
                GlideImageLoader2.loadAvatar(
                    context,
                    goods.masterPicUrl,
                    findViewById<RoundImageView>(ViewIds.ivGoods)
                )
                findViewById<AppCompatTextView>(ViewIds.tvGoodsName).setText(goods.goodsName)
                findViewById<AppCompatTextView>(ViewIds.tvGoodsPrice).setText(
                    String.format(
                        "¥%s",
                        goods.labelPrice
                    )
                )
            } catch (ignore: Exception) {
            }
        }
    }

    fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
        // Assumes the layout has sbProgress; the listener is the caller's, so seeking and inSeek
        // are handled outside this view.
        findViewById<SeekBar>(ViewIds.sbProgress).setOnSeekBarChangeListener(l)
    }

    /**
     * 设置快捷回复数据
     */
    fun setReplyData(dataList: MutableList<ItemReply>) {
        // An empty list is passed on as is; without a reply panel the data is dropped.
        if (quickReplyController != null) {
            quickReplyController?.setReplies(dataList)
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            // Resetting finalHeight makes the next keyboard event apply the container height again
            // after the emoji panel has changed the layout.
            ViewIds.fullScreenIv -> {
                finalHeight = 0
                if (callback != null) {
                    callback!!.showEmojiPanelView()
                }
            }

            // The first back press only closes an open send container and its keyboard; only when
            // the container is not visible is the callback asked to hide the keyboard.
            ViewIds.backIv -> {
                finalHeight = 0
                val top = _sendContainerCl
                if (top != null && top.visibility == View.VISIBLE) {
                    top.visibility = View.GONE
                    val realInputEt = _realInputEt
                    if (realInputEt != null) {
                        KeyboardUtils.hideKeyboard(realInputEt)
                    }
                    return
                }
                if (callback != null) {
                    callback!!.hideKeyboard()
                }
            }

            // Logged-out users are sent to login through dispatchAction; otherwise the keyboard
            // opens on the real input field.
            ViewIds.tvInput -> {
                //获取到焦点
                if (!UserCache.getInstance().isLoggedIn()) {
                    dispatchAction(object : ActionCallback {
                        override fun onAction() {
                            startLoginActivity()
                        }
                    })
                    return
                }
                if (_realInputEt != null) {
                    KeyboardUtils.showKeyboard(_realInputEt!!)
                }
            }
        }
    }

    fun updatePlaySpeedText() {
        // Does nothing when the layout has no speed label; the text follows normalSpeed, so call
        // setIs1X first.
        val playSpeed = _tvPlaySpeed ?: return
        if (normalSpeed) {
            playSpeed.setText(StringIds.live__1_0x)
        } else {
            playSpeed.setText(StringIds.live__2_0x)
        }
    }
}
