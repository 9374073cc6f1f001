/*
 * Abstract base for the live-room overlay: the constructor inflates the subclass's layout, looks
 * up each child into a field and then attaches listeners. Clicks are dispatched by view id to the
 * LiveRoomInputController, and logged-out sends go to ReplySelectListener; each is taken from the
 * context only when the context implements it. Subclasses supply the layout and handle the speed
 * and like clicks. A view absent from the layout leaves its field null and gets no listener,
 * except _messageRv and the progressBar getter, which require their views.
 */
package vip.jpark.app.live.widget.liveroom

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteNavigator
import app.resource.ViewIds
import app.player.callback.ActionCallback
import com.caldremch.widget.round.RoundTextView
import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.widget.MutiLineSendEditText
import vip.jpark.app.common.widget.RoundImageView
import vip.jpark.app.live.widget.BubbleView

/**
 * 直播间操作视图
 */
abstract class LiveRoomControlView : ConstraintLayout {

    /**
     * Set only when the context implements ReplySelectListener; sendMessage uses it to ask for
     * login.
     */
    private var activityCallback: ReplySelectListener? = null
    /**
     * Public and mutable; while null, most click branches and the send button do nothing.
     */
    var operation: LiveRoomInputController? = null
    var roomData: LiveRoomData

    /**
     * The field initializers run before this body, so the nulls they assign do not overwrite the
     * views found in bindViews.
     */
    constructor(context: Context, roomData: LiveRoomData, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.roomData = roomData
        if (context is LiveRoomInputController) {
            operation = context
        }
        if (context is ReplySelectListener) {
            activityCallback = context
        }
        // getLayoutRes is called while the superclass is still being built, before the subclass's
        // own initializers run, so it must not depend on subclass state.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true)
        // Views must be bound before bindListeners, which attaches listeners only to non-null
        // fields.
        bindViews()
        bindListeners()
    }

    /**
     * The layout must contain messageRv, because _messageRv is non-null and a missing view makes
     * construction fail.
     */
    private fun bindViews() {
        _ivAttention = findViewById(ViewIds.ivAttention)
        _tvViewTimes = findViewById(ViewIds.tvViewTimes)
        _ivCaptureAvatar = findViewById(ViewIds.ivCaptureAvatar)
        _tvLiveRoomName = findViewById(ViewIds.tvLiveRoomName)
        _tvCaptureName = findViewById(ViewIds.tvCaptureName)
        _ivGoods = findViewById(ViewIds.ivGoods)
        _tvGoodsName = findViewById(ViewIds.tvGoodsName)
        goodRlv = findViewById(ViewIds.goodRlv)
        _tvGoodsPrice = findViewById(ViewIds.tvGoodsPrice)
        _tvChangeProduct = findViewById(ViewIds.tvChangeProduct)
        _ivScaleMin = findViewById(ViewIds.iv_scale_min)
        _messageRv = findViewById(ViewIds.messageRv)
        _pointTipsLl = findViewById(ViewIds.pointTipsLl)
        _pointTipTv = findViewById(ViewIds.pointTipTv)
        _thumbView = findViewById(ViewIds.thumbView)
        _ivMoreGoods = findViewById(ViewIds.ivMoreGoods)
        _tvInput = findViewById(ViewIds.tvInput)
        _ivShare = findViewById(ViewIds.ivShare)
        _llCustomerService = findViewById(ViewIds.llCustomerService)
        _llLike = findViewById(ViewIds.llLike)
        _tvLike = findViewById(ViewIds.tv_like)
        _likeIv = findViewById(ViewIds.likeIv)
        _llSeekbarContainer = findViewById(ViewIds.ll_seekbar_container)
        _flPlayerPauseStart = findViewById(ViewIds.flPlayerPauseStart)
        _ivPlayerPauseStart = findViewById(ViewIds.iv_player_pause_start)
        _tvCurrentProgress = findViewById(ViewIds.tvCurrentProgress)
        _sbProgress = findViewById(ViewIds.sbProgress)
        _tvTotalTime = findViewById(ViewIds.tvTotalTime)
        _tvPlaySpeed = findViewById(ViewIds.tvPlaySpeed)
        _llNotice = findViewById(ViewIds.llNotice)
        _tvNotice = findViewById(ViewIds.tvNotice)
        _sendContainerCl = findViewById(ViewIds.sendContainerCl)
        _ivQuickReply = findViewById(ViewIds.ivQuickReply)
        _realInputEt = findViewById(ViewIds.realInputEt)
        _wrapperFlSend = findViewById(ViewIds.wrapperFlSend)
        _rlQuickReply = findViewById(ViewIds.rlQuickReply)
        _rvQuickReply = findViewById(ViewIds.rvQuickReply)
    }

    /**
     * 关注view
     */
    protected var _ivAttention: ImageView? = null

    /**
     * 观看次数
     */
    protected var _tvViewTimes: TextView? = null

    /**
     * 直播主头像
     */
    protected var _ivCaptureAvatar: RoundImageView? = null

    /**
     * 直播间名称
     */
    protected var _tvLiveRoomName: TextView? = null

    /**
     * 主播名称
     */
    protected var _tvCaptureName: TextView? = null

    /**
     * 商品封面
     */
    protected var _ivGoods: RoundImageView? = null
    /**
     * 商品名称
     */
    protected var _tvGoodsName: TextView? = null

    /**
     * 商品列表
     */
    protected var goodRlv: RecyclerView? = null

    /**
     * 商品价格
     */
    protected var _tvGoodsPrice: TextView? = null

    /**
     * 切换商品按钮
     */
    protected var _tvChangeProduct: RoundTextView? = null

    /**
     * 最小化按钮
     */
    protected var _ivScaleMin: ImageView? = null

    /**
     * 评论区列表
     */
    protected lateinit var _messageRv: RecyclerView

    /**
     * Read-only access to the comment list for code outside the hierarchy.
     */
    val messageRv: RecyclerView
        get() = _messageRv

    /**
     * 积分提示区域
     */
    protected var _pointTipsLl: LinearLayout? = null

    /**
     * 积分提示
     */
    protected var _pointTipTv: TextView? = null

    /**
     * 点赞管理
     */
    protected var _thumbView: BubbleView? = null

    /**
     * 更多商品
     */
    protected var _ivMoreGoods: AppCompatImageView? = null

    /**
     * 输入提示
     */
    protected var _tvInput: AppCompatTextView? = null

    /**
     * 分享按钮
     */
    protected var _ivShare: ImageView? = null

    /**
     * 客服按钮
     */
    protected var _llCustomerService: LinearLayout? = null

    /**
     * 点赞按钮
     */
    protected var _llLike: LinearLayout? = null

    /**
     * 点赞数量
     */
    protected var _tvLike: RoundTextView? = null

    /**
     * 点赞图标
     */
    protected var _likeIv: AppCompatImageView? = null

    /**
     * 进度条容器
     */
    protected var _llSeekbarContainer: LinearLayout? = null

    /**
     * 播放/暂停 容器
     */
    protected var _flPlayerPauseStart: FrameLayout? = null

    /**
     * 播放/暂停 图标
     */
    protected var _ivPlayerPauseStart: ImageView? = null

    /**
     * 当前进度时间
     */
    protected var _tvCurrentProgress: TextView? = null

    /**
     * 进度条
     */
    protected var _sbProgress: SeekBar? = null

    /**
     * Throws NullPointerException if the layout has no sbProgress.
     */
    val progressBar: SeekBar
        get() = _sbProgress!!

    /**
     * 总时长
     */
    protected var _tvTotalTime: TextView? = null

    /**
     * 倍速按钮
     */
    protected var _tvPlaySpeed: RoundTextView? = null

    /**
     * 公告区域
     */
    protected var _llNotice: View? = null

    /**
     * 公告内容
     */
    protected var _tvNotice: TextView? = null

    /**
     * 输入框容器
     */
    protected var _sendContainerCl: ConstraintLayout? = null

    /**
     * 快捷选项按钮
     */
    protected var _ivQuickReply: View? = null

    /**
     * 输入框
     */
    protected var _realInputEt: MutiLineSendEditText? = null

    /**
     * 发送按钮
     */
    protected var _wrapperFlSend: FrameLayout? = null

    /**
     * 快捷选项容器
     */
    protected var _rlQuickReply: RelativeLayout? = null

    /**
     * 快捷选项列表
     */
    protected var _rvQuickReply: RecyclerView? = null

    /**
     * The text is checked before the login state; when logged in, the edit text goes to
     * operation.bindInputView and the input container is hidden, even if operation is null.
     */
    fun sendMessage() {
        // If _realInputEt is null the template yields "null", which passes this check, but the let
        // below then does nothing.
        if (TextUtils.isEmpty("${_realInputEt?.text}")) return
        if (UserCache.getInstance().isLoggedIn) {
            _realInputEt?.let {
                operation?.bindInputView(it)
                _sendContainerCl?.visibility = GONE
            }
        } else {
            // Logged out, the listener receives a callback that opens login for a result with
            // request code 3; the context must be an Activity.
            activityCallback?.onReplySelected(ActionCallback {
                RouteNavigator.openLoginForResult(context as Activity, 3)
            })
        }
    }

    /**
     * Every clickable view shares clickListener, which tells them apart by id.
     */
    private fun bindListeners() {
        _ivShare?.setOnClickListener(clickListener)
        _llLike?.setOnClickListener(clickListener)
        _tvChangeProduct?.setOnClickListener(clickListener)
        _ivMoreGoods?.setOnClickListener(clickListener)
        _llCustomerService?.setOnClickListener(clickListener)
        _ivAttention?.setOnClickListener(clickListener)
        _tvPlaySpeed?.setOnClickListener(clickListener)
        _flPlayerPauseStart?.setOnClickListener(clickListener)
        _ivCaptureAvatar?.setOnClickListener(clickListener)
        _wrapperFlSend?.setOnClickListener(clickListener)
        _tvLiveRoomName?.setOnClickListener(clickListener)
        _tvCaptureName?.setOnClickListener(clickListener)
        // IME_ACTION_SEND takes the same path as the send button; returning true consumes it, and
        // other actions return false to keep the default handling.
        _realInputEt?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        sendMessage()
                        true
                    }
                    else -> false
                }
            }

        })
    }

    /**
     * A property initializer, so it is set before the constructor body calls bindListeners.
     */
    private val clickListener = OnClickListener {
        when (it.id) {
            ViewIds.ivAttention -> {
                if (it.isSelected) {
                    operation?.refreshInput() ?: return@OnClickListener
                } else {
                    operation?.refreshInput() ?: return@OnClickListener
                }
            }
            ViewIds.tvChangeProduct -> {
                operation?.showSendButton()
            }
            // The keyboard request runs before the subclass's onLikeClick.
            ViewIds.llLike -> {
                operation?.showKeyboard()
                onLikeClick()
            }
            ViewIds.ivMoreGoods -> {
                operation?.onFollowClick()
            }
            ViewIds.llCustomerService -> {
                operation?.enableSend()
            }
            ViewIds.ivShare -> {
                operation?.clearInput()
            }
            // The icon, not the clicked container, is passed on; nothing happens if the icon is
            // missing.
            ViewIds.flPlayerPauseStart -> {
                _ivPlayerPauseStart?.let { v ->
                    operation?.bindEmojiButton(v)
                }
            }
            // These three header views share one action.
            ViewIds.ivCaptureAvatar,
            ViewIds.tvLiveRoomName,
            ViewIds.tvCaptureName -> {
                operation?.hideEmojiPanelView()
            }
            ViewIds.tvPlaySpeed -> {
                onPlaySpeedClick()
            }
            // Unlike the IME send path, this button calls sendMessage only while operation is
            // non-null, so the login prompt is not reachable from here without a controller.
            ViewIds.wrapperFlSend -> {
                operation?.let {
                    sendMessage()
                }
            }
        }
    }

    /**
     * Called from the constructor to pick the layout to inflate.
     */
    abstract fun getLayoutRes(): Int
    /**
     * Called by clickListener when tvPlaySpeed is clicked.
     */
    abstract fun onPlaySpeedClick()
    /**
     * Called by clickListener after showKeyboard when llLike is clicked.
     */
    abstract fun onLikeClick()
}
