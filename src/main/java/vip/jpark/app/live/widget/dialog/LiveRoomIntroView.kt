/*
 * Shows the anchor's profile card for one live room, which is built only in code from a context
 * and a room id. On construction it inflates its layout, lifts the card above the navigation bar
 * and requests the room's anchor data. A successful response fills the name, fan and like counts,
 * avatar and the two introduction texts. Each view lookup goes through findViewCached, which
 * remembers the result per id.
 */
package vip.jpark.app.live.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiRequest
import app.api.BaseApiCallback
import app.resource.LayoutIds
import app.resource.ViewIds
import com.caldremch.widget.round.RoundTextView
import com.gyf.immersionbar.ImmersionBar
import vip.jpark.app.common.uitls.AppGlobals
import vip.jpark.app.common.uitls.GlideImageLoader
import vip.jpark.app.live.bean.LiveRoomInfoResp

/**
 * The view has no (Context, AttributeSet) constructor, so it cannot be inflated from XML and must
 * be created in code.
 */
@SuppressLint("ViewConstructor")
class LiveRoomIntroView(context: Context, private var roomId: String) : ConstraintLayout(context) {

    /**
     * This is declared before init, so its null initializer runs before init uses the cache;
     * declared after init, it would reset the entries already stored.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        LayoutInflater.from(context).inflate(LayoutIds.live_room_introduction_view, this, true)
        findViewCached<CardView>(ViewIds.cv1).run {
            val layoutParams = this.layoutParams as LayoutParams
            // The context must be an Activity or this cast throws; the card's bottom margin equals
            // the navigation bar height so it is not covered.
            layoutParams.bottomMargin = ImmersionBar.getNavigationBarHeight(context as Activity)
        }
        loadRoomInfo()
    }

    private fun loadRoomInfo() {
        val request = ApiRequest.get("jf-example-appstore-web-api/liveroom/queryLiveRoomAnchor")
        request.setContext(context)
        request.addParam("roomId", roomId)
        request.execute(object : BaseApiCallback<LiveRoomInfoResp>() {
                    override fun onSuccess(liveRoomInfoResp: LiveRoomInfoResp?) {
                        // A null body is ignored, leaving the inflated layout's defaults on
                        // screen.
                        liveRoomInfoResp ?: return
                        findViewCached<TextView>(ViewIds.tvName).run {
                            this.text = liveRoomInfoResp.userName
                        }
                        val followCount = AppGlobals.formatCountFromString(liveRoomInfoResp.totalAttention)
                        val likesCount = AppGlobals.formatCountFromString(liveRoomInfoResp.totalThumbUpQty)
                        findViewCached<TextView>(ViewIds.tvFans).run {
                            this.text = "粉丝 $followCount"
                        }
                        findViewCached<TextView>(ViewIds.tvLikes).run {
                            this.text = "赞 $likesCount"
                        }
                        GlideImageLoader.loadAvatar(context, liveRoomInfoResp.userHeadPortrait, findViewCached<ImageView>(ViewIds.ivAvatar))
                        // TextUtils.isEmpty is true for both null and "", and either case swaps
                        // the intro text for the empty-state image.
                        if (TextUtils.isEmpty(liveRoomInfoResp.liveIntroduction)) {
                            findViewCached<TextView>(ViewIds.tvLiveroomIntro).run { visibility = GONE }
                            findViewCached<ImageView>(ViewIds.ivEmpty).run { visibility = VISIBLE }
                        } else {
                            findViewCached<TextView>(ViewIds.tvLiveroomIntro).run {
                                this.text = liveRoomInfoResp.liveIntroduction
                                visibility = VISIBLE
                            }
                        }
                        findViewCached<RoundTextView>(ViewIds.tvCaptureIntro).run {
                            this.text = liveRoomInfoResp.anchorIntroduction
                        }

                    }
                })
    }

    // 按 id 缓存已查找到的视图
    fun <T> findViewCached(id: Int): T {
        // The map is created on first use, and a miss falls back to findViewById and stores the
        // result; a stored null is looked up again next time.
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        // The cast is unchecked, so a wrong T fails at the caller's use, and an id missing from
        // the layout returns null to callers that dereference it.
        return view as T
    }
}
