/*
 * A live-room chat panel that keeps one in-memory list of RoomMsgModel entries, which
 * LiveMsgAdapterNew draws in a RecyclerView. Construction registers a broadcast receiver, builds
 * the list view, then enters the IM group and installs listeners for history and live text.
 * Entering the room also fetches server history, which replaces the list. Messages arrive by four
 * routes: IM history, live IM text, in-app broadcasts and the callback of a successful send. Each
 * route changes the same list, notifies the adapter and scrolls to the end. release() undoes the
 * receiver registration and drops the view objects; tapping a message, when enabled, offers to
 * mute its sender.
 */
package vip.jpark.app.live.widget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRequest
import app.api.BaseApiCallback
import app.route.RouteNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import vip.jpark.app.common.bean.user.ChatMessageModel
import vip.jpark.app.common.uitls.AppGlobals
import vip.jpark.app.common.uitls.IMManager
import vip.jpark.app.common.uitls.Logger
import vip.jpark.app.common.uitls.ToastUtils
import vip.jpark.app.common.uitls.UserCache
import vip.jpark.app.common.widget.CommonDialog.DialogBuilder as CommonDialogBuilder
import vip.jpark.app.live.adapter.LiveMsgAdapterNew
import vip.jpark.app.live.bean.RoomMsgHistoryModel
import vip.jpark.app.live.bean.model.RoomMsgModel
import vip.jpark.app.live.utils.ChatRoomManagerNew
import vip.jpark.app.live.utils.LiveRoomApi
import java.util.ArrayList
import java.util.Collections

/**
 * clickEnabled decides whether tapping a message opens the mute dialog. i is passed unchanged to
 * LiveMsgAdapterNew. roomId is the IM group used for sending and for filtering broadcasts, while
 * liveRoomId is what the HTTP calls use.
 */
class LiveChatWidget @JvmOverloads constructor(
    private val context: Context,
    private val liveRoomId: String,
    recyclerView: RecyclerView,
    private val roomId: String,
    i: Int,
    private val useraccid: String,
    private val clickEnabled: Boolean = false,
    private val userId: String
) {
    /**
     * The single backing list handed to the adapter in setupRecycler. Every route that changes it
     * must call notifyDataSetChanged afterwards, or the view drifts from the data.
     */
    private val messages = ArrayList<RoomMsgModel>()
    private var dialog: CommonDialogBuilder? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: LiveMsgAdapterNew? = null
    /**
     * Set by MsgReceiver when a type-1 broadcast entry belongs to the current IM account.
     * setHistory appends it after the server history instead of showing it at once.
     */
    private var currentModel: ChatMessageModel? = null
    private var receiver: MsgReceiver? = null

    /**
     * Order matters: setupRecycler must create the adapter and layout manager before initChat,
     * because initChat installs callbacks that notify and scroll them.
     */
    init {
        ArrayList<RoomMsgModel>();
        registerReceiver2()
        setupRecycler(recyclerView, i)
        initChat();
    }

    private fun initChat() {
        // Built once and shown from sendText's error path. Confirming rejoins the current room
        // and, only when context is an Activity, opens login for result with request code 3.
        dialog = CommonDialogBuilder(context).apply {
            setMessage("消息发送失败,重新登录?")
            setPositiveButton("确定") {
                ChatRoomManagerNew.companion.getInstance().rejoinCurrentRoom()
                if (context is Activity) {
                    RouteNavigator.openLoginForResult(context, 3)
                }
            }
            setNegativeButton("取消", null)
            setCancelable(true)
        }

        ChatRoomManagerNew.companion.getInstance().apply {
            // Loads server history only once the room has been entered.
            enterRoom(context, roomId, useraccid) {
                loadHistory()
            }
            // IM history handler. Custom elements go to handleCustomMessage, which adds nothing to
            // the list. Text elements become plain entries, and every other element type is
            // dropped.
            handleHistory(object : V2TIMValueCallback<MutableList<V2TIMMessage>> {
                override fun onSuccess(historyMessages: MutableList<V2TIMMessage>?) {
                    Logger.logInfo("获取历史消息成功" + historyMessages?.size)
                    historyMessages?.let { history ->
                        Collections.reverse(history)
                        // Replaces whatever the list held. setHistory also clears, so whichever of
                        // the two runs last decides the contents.
                        if (messages.size > 0) {
                            messages.clear()
                        }
                        for (message in history) {
                            if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                handleCustomMessage(message, true)
                            } else if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                messages.add(
                                    RoomMsgModel().apply {
                                        nickName = message.nickName ?: ""
                                        userId = message.userID ?: ""
                                        text = message.textElem.text
                                        setElemType(0)
                                    }
                                )
                            }
                        }
                        adapter?.apply {
                            notifyDataSetChanged()
                            // The !! holds while adapter is non-null, because release() clears
                            // adapter and layoutManager together.
                            layoutManager!!.scrollToPosition(messages.size - 1)
                        }
                    }
                }

                // On failure the list is left as it was.
                override fun onError(code: Int, desc: String?) {
                }
            })
            setMsgListener(object : V2TIMSimpleMsgListener() {
                override fun onRecvGroupTextMessage(
                    msgID: String?,
                    groupID: String?,
                    sender: V2TIMGroupMemberInfo?,
                    text: String?
                ) {
                    // A null text is ignored. The sender's nickname and ID default to empty
                    // strings when the sender is null.
                    text?.let { text ->
                        Logger.logInfo("新的信息attachment: " + text)
                        messages.add(
                            RoomMsgModel().apply {
                                setText(text)
                                nickName = sender?.nickName ?: ""
                                userId = sender?.userID ?: ""
                                setElemType(0)
                            }
                        )
                        adapter?.notifyDataSetChanged()
                        layoutManager?.scrollToPosition(messages.size - 1)
                    }
                }
            })
        }
    }

    /**
     * Asks for up to 100 server-side interaction records for liveRoomId. If data comes back null,
     * the current list is kept.
     */
    private fun loadHistory() {
        ApiRequest
            .get("demo-app-web-api/liveroom/audienceInteraction")
            .addParam("roomId", liveRoomId)
            .addParam("pageSize", 100)
            .execute(object : BaseApiCallback<List<RoomMsgHistoryModel>>() {
                override fun onSuccess(data: List<RoomMsgHistoryModel>?) {
                    Logger.logInfo("获取历史消息成功")
                    data?.apply {
                        setHistory(this)
                    }
                }
            })
    }


    /**
     * Registered on the application context, not on the widget's context, so it stays live until
     * release() unregisters it. RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    private fun registerReceiver2() {
        val filter = IntentFilter()
        filter.addAction("com.jpark.shop.tui.room_mesage")
        receiver = MsgReceiver()
        ContextCompat.registerReceiver(
            AppGlobals.getApplication(),
            receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Android throws if this receiver is not registered, so release() is meant to run once per
     * widget.
     */
    private fun unregisterReceiver2() {
        AppGlobals.getApplication().unregisterReceiver(receiver)
    }

    fun getDialog(): CommonDialogBuilder? {
        return dialog
    }

    /**
     * Trims characters up to and including space from both ends, so "  hi \n" is sent as "hi".
     * Blank input returns early, leaving the field and keyboard untouched.
     */
    fun sendEditText(editText: EditText) {
        val text = editText.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(text)) {
            return
        }
        editText.setText("")
        val inputManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        sendText(text)
    }

    /**
     * The item click listener is attached only when clickEnabled is true.
     */
    fun setupRecycler(recyclerView: RecyclerView, i: Int) {
        layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        adapter = LiveMsgAdapterNew(messages, i, useraccid, userId)
        if (clickEnabled) {
            adapter?.setOnItemClickListener(MsgItemClickListener(adapter!!, this))
        }
        recyclerView.adapter = adapter
        layoutManager?.scrollToPosition(messages.size - 1)
    }

    /**
     * Only logs the custom element; nothing is added to messages.
     */
    fun handleCustomMessage(mes: V2TIMMessage, fromHistory: Boolean) {
        Logger.logInfo("测试--->自定义消息类型mes.getAttachment() -- >" + mes.customElem)
    }


    /**
     * The message appears locally only after the IM send succeeds. After that, the text is also
     * reported to the backend through LiveRoomApi.sendChatMessage.
     */
    fun sendText(sendText: String) {
        if (TextUtils.isEmpty(sendText)) {
            return
        }
        V2TIMManager.getInstance().sendGroupTextMessage(
            sendText,
            roomId,
            1,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(msg: V2TIMMessage) {
                    Logger.logInfo("腾讯云发送消息成功")
                    // Fallback name for the entry: the cached nickname, or the shop name if that
                    // is empty.
                    var name = UserCache.getInstance().userNickName
                    if (TextUtils.isEmpty(name)) {
                        name = UserCache.getInstance().shopName
                    }
                    messages.add(RoomMsgModel().apply {
                        // If the IM nickname is null or empty, the entry shows the sender's
                        // userID, or the cached name when userID is null. A message with an empty
                        // nickname and userID "u1" therefore shows "u1".
                        nickName = if (msg.nickName.isNullOrEmpty()) {
                            msg.userID ?: name
                        } else {
                            msg.nickName ?: UserCache.getInstance().userNickName
                        }
                        // Falls back to the cached imAccount when the IM message carries no
                        // userID.
                        userId = msg.userID ?: UserCache.getInstance().getString("imAccount")
                        text = msg.textElem.text
                        setElemType(0)
                    })
                    adapter?.notifyDataSetChanged()
                    layoutManager?.scrollToPosition(messages.size - 1)
                    LiveRoomApi.sendChatMessage(context, liveRoomId, sendText)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    val tsg = String.format("消息发送失败，错误码(%s)", errorCode)
                    Logger.logInfo(tsg)
                    // The block decides the UI for the error. Code 10017 shows the muted toast,
                    // and any other code shows the relogin dialog unless it is already showing.
                    IMManager.helper.handleLoginError(errorCode) {
                        // The local copy gives a stable non-null reference, since release() can
                        // set the field to null.
                        val dialog = dialog
                        if (dialog != null) {
                            if (errorCode == 10017) {
                                ToastUtils.showToast("您已被禁言")
                            } else if (!dialog.isShowing) {
                                dialog.show()
                            }
                        }
                    }
                }
            })
    }


    /**
     * Rebuilds the list from server records. If a current-user entry was stashed by MsgReceiver,
     * it is appended last with msgType 1.
     */
    fun setHistory(data: List<RoomMsgHistoryModel>) {
        messages.clear()
        data.forEach {
            messages.add(
                RoomMsgModel().apply {
                    nickName = it.userName ?: ""
                    text = it.chatContent
                    userId = it.userId ?: ""
                    setElemType(0)
                }
            )
        }
        currentModel?.let { current ->
            messages.add(
                RoomMsgModel().apply {
                    setMsgType(1)
                    nickName = current.userName
                    userId = current.userId
                    text = current.lastMessage
                    setElemType(0)
                }
            )
        }
        adapter?.apply {
            notifyDataSetChanged()
            layoutManager!!.scrollToPosition(messages.size - 1)
        }

    }

    /**
     * After release, callbacks still add to messages, but their adapter?. calls no longer reach a
     * view.
     */
    fun release() {
        ChatRoomManagerNew.companion.getInstance().rejoinCurrentRoom()
        unregisterReceiver2()
        layoutManager = null
        adapter = null
        dialog = null
    }

    /**
     * Handles in-app broadcasts and acts only when chat_group_id equals roomId. Type 1 carries a
     * list of entries; any other type carries one chat message.
     */
    inner class MsgReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val imAccount = UserCache.getInstance().getString("imAccount")
            val chatGroupId = intent.getStringExtra("chat_group_id")
            val chatMsgType = intent.getIntExtra("chat_room_msg_type", 0)
            Logger.logInfo("收到直播消息广播22222222")
            if (chatGroupId == roomId) {
                Logger.logInfo("收到直播消息广播22222222")
                if (chatMsgType == 1) {
                    val msgList =
                        intent.getParcelableArrayListExtra<ChatMessageModel>("chat_msg_content_list")
                    msgList?.forEach {
                        Logger.logInfo("加入直播间的id：" + it.userId + ";;当前用户的id: " + imAccount)
                        // The current user's own entry is held in currentModel rather than shown
                        // here. Other entries are appended with msgType 1 and no nickname.
                        if (it.userId == imAccount) {
                            currentModel = it
                        } else {
                            messages.add(RoomMsgModel().apply {
                                this.setMsgType(chatMsgType)

                                text = it.lastMessage
                                userId = it.userId
                                setElemType(0)

                            })
                        }
                    }
                    adapter?.apply {
                        notifyDataSetChanged()
                        layoutManager!!.scrollToPosition(messages.size - 1)
                    }
                } else {
                    val userId = intent.getStringExtra("chat_user_id")
                    val userName = intent.getStringExtra("chat_user_name")
                    val chatContent =
                        intent.getStringExtra("chat_msg_content")
                    //自己聊天加在下边
                    if (userId == imAccount) {
                        // Own messages are skipped here; sendText's success callback is where they
                        // get appended.
                        return
                    }

                    messages.add(RoomMsgModel().apply {
                        this.nickName = userName ?: ""
                        this.userId = userId ?: ""
                        this.text = chatContent
                        setElemType(0)

                    })
                    adapter?.apply {
                        notifyDataSetChanged()
                        layoutManager!!.scrollToPosition(messages.size - 1)
                    }

                }

            }
        }
    }

    /**
     * A nested class that reaches into the widget's private fields for IDs, context and adapter.
     * Taps on entries with an empty userId, on entries from useraccid, or on text containing both
     * welcome phrases are ignored.
     */
    class MsgItemClickListener(
        private val msgAdapter: LiveMsgAdapterNew,
        private val widget: LiveChatWidget
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
            // The position indexes the adapter's data directly, and the cast throws if that item
            // is not a RoomMsgModel.
            val data = msgAdapter.getData()[position]
            data as RoomMsgModel
            Logger.logDebug("主播的imid:" + widget.useraccid)
            Logger.logDebug("消息的imid:" + data.userId)
            if (data.userId.isEmpty()) {
                return
            }
            if (data.userId == widget.useraccid) {
                Logger.logInfo("相同...")
                return
            }
            if (data.text.contains("欢迎") && data.text.contains("进入直播间")) {
                return
            }
            // Falls back to "--" when the adapter has been released or returns null.
            val displayName: String = widget.adapter?.getDisplayName(data) ?: "--"
            val context = widget.context
            val builder = CommonDialogBuilder(context)
            val message = String.format("要对粉丝 %s 禁言么", displayName)
            builder.setMessage(message)
            builder.setPositiveButton("确定") {
                // Confirming asks the backend to mute data.userId in this room; the final "1" is
                // passed through as given.
                LiveRoomApi.muteUser(
                    widget.context,
                    widget.liveRoomId,
                    widget.roomId,
                    displayName,
                    widget.useraccid,
                    data.userId,
                    "1"
                )
            }
            builder.setCancelable(true)
            builder.setNegativeButton("取消", View.OnClickListener { })
            builder.show()
        }
    }

}
