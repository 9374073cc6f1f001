/*
 * Service callback that, when a LiveNavigator is delivered, uses it to open the activity's
 * selectedRoom. When none is delivered, it hands itself to CallbackDispatcher.dispatch instead.
 */
package vip.jpark.app.live.ui;

import app.service.LiveNavigator;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;

class LiveListLoadCallback implements ServiceCallback<LiveNavigator> {

    final MyLiveListActivity activity;

    LiveListLoadCallback(MyLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        CallbackDispatcher.dispatch(this);
    }

    @Override
    public void onResult(LiveNavigator provider) {
        provider.openLiveRoom(activity.getContext(), activity.selectedRoom);
    }

}
