/*
 * Action callback that finishes the PC live room activity it holds when the action fires.
 */
package vip.jpark.app.live.ui;

import app.player.callback.ActionCallback;

class PcLiveRoomFinishCallback implements ActionCallback {

    final PCLiveRoomActivity activity;

    PcLiveRoomFinishCallback(PCLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }
}
