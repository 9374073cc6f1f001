/*
 * Base player view for a live room that keeps the current media info, play state, play and buffer
 * positions and viewer count, and passes each change to subclasses through two abstract hooks.
 * Setting mediaInfo or either position calls onProgressChanged, and setting playState calls
 * onPlayStateChanged. While inSeek is true, setVideoPosition drops player updates so that a drag
 * is not overwritten. Notices and the viewer count are written into the _tvViewTimes, _llNotice
 * and _tvNotice views.
 */
package vip.jpark.app.live.widget.liveroom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import app.player.callback.ActionCallback
import com.aliyun.player.nativeclass.MediaInfo
import vip.jpark.app.common.bean.LiveRoomData
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.live.bean.PlayState

abstract class AbstractLivePlayerView(
    context: Context,
    roomData: LiveRoomData,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LiveRoomControlView(context, roomData, attrs, defStyleAttr) {

    var mediaInfo: MediaInfo? = null
        set(value) {
            field = value
            onProgressChanged()
        }

    var playState: PlayState = PlayState.NotPlaying
        set(value) {
            field = value
            onPlayStateChanged()
        }

    var inSeek = false

    /**
     * 播放进度
     */
    var currentPosition = 0
        private set
    /**
     * 缓冲进度
     */
    var videoBufferedPosition = 0
        private set
    protected var currentOnlineCount = 0

    fun updateOnlineCount(onlineGuys: String) {
        if (TextUtils.isEmpty(onlineGuys)) return
        try {
            val guys = onlineGuys.toInt()
            // The count only grows: "120" after 150 keeps 150. Zero means not yet set, so the
            // first value is taken as given. Non-numeric text throws, which is caught below, and
            // the label stays unchanged.
            if (currentOnlineCount == 0 || currentOnlineCount < guys) {
                currentOnlineCount = guys
            }
            _tvViewTimes?.text = String.format("%s人围观", currentOnlineCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun dispatchAction(action: ActionCallback) {
        // Actions reach the host only when this view's context implements ReplySelectListener;
        // otherwise they are dropped.
        if (context is ReplySelectListener) {
            (context as ReplySelectListener).onReplySelected(action)
        }
    }

    fun updateRoomData(roomData: LiveRoomData) {
        this.roomData = roomData
    }

    private var noticeSeq = 0

    fun showNotice(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            _llNotice?.visibility = View.GONE
        } else {
            _tvNotice?.isSelected = true
            _llNotice?.visibility = View.VISIBLE
            _tvNotice?.text = msg

            // The notice hides itself after 6 seconds. Every call posts its own hide; only the latest call's hide acts.
            val seq = ++noticeSeq
            ThreadUtils.postDelayed({ if (seq == noticeSeq) _llNotice?.visibility = View.GONE }, 6000L)
        }
    }

    fun setVideoBufferPosition(position: Int) {
        videoBufferedPosition = position
        onProgressChanged()
    }

    fun setVideoPosition(position: Int) {
        if (inSeek) return
        currentPosition = position
        onProgressChanged()
    }

    /**
     * Zero until mediaInfo is set; after that it is the duration MediaInfo reports.
     */
    val mediaDuration: Long
        get() {
            return if (mediaInfo == null) {
                0
            } else mediaInfo!!.duration
        }

    /**
     * 回到新状态处理
     */
    protected abstract fun onPlayStateChanged()

    protected abstract fun onProgressChanged()
}
