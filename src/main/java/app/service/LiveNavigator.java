package app.service;

import android.content.Context;
import android.os.Bundle;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.event.LiveRoomEvent;

/**
 * In openLiveRoom and openEventPage the parameter named bundle holds a data object, not a Bundle.
 */
public interface LiveNavigator {
    void launchWithTabs(Context context, Bundle bundle, int requestType);
    void launchWithCode(Context context, Bundle bundle, int requestType);
    void launchForResult(Context context, Bundle bundle, int requestCode);
    void openLiveRoom(Context context, LiveRoomData bundle);
    void openEventPage(Context context, LiveRoomEvent bundle);
}
