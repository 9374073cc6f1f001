/*
 * Contract for opening live screens from a Context: three launchers take a Bundle plus an int,
 * which launchForResult names flags while the other two name it requestCode, and two methods open
 * a given LiveRoomData or LiveRoomEvent.
 */
package app.service;

import android.content.Context;
import android.os.Bundle;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.event.LiveRoomEvent;

public interface LiveNavigator {
    void launchWithTabs(Context context, Bundle bundle, int requestCode);
    void launchWithCode(Context context, Bundle bundle, int requestCode);
    void launchForResult(Context context, Bundle bundle, int flags);
    void openLiveRoom(Context context, LiveRoomData liveRoom);
    void openEventPage(Context context, LiveRoomEvent event);
}
