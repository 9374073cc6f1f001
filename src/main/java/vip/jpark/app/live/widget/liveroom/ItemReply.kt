/*
 * Holds one quick-reply text; kept intact for reflective use.
 */
package vip.jpark.app.live.widget.liveroom

import androidx.annotation.Keep

@Keep
data class ItemReply(var replyContent: String? = null)
