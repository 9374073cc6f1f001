/*
 * Single-method listener whose onReplySelected receives an ActionCallback.
 */
package vip.jpark.app.live.widget.liveroom;

import app.player.callback.ActionCallback;

public interface ReplySelectListener {
    void onReplySelected(ActionCallback callback);
}
