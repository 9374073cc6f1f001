/*
 * Receives the rooms LiveRoomsPresenter loads, or null when the response held no data or the
 * request failed.
 */
package app.feedback.upload;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.LiveRoomData;

public interface LiveRoomsView extends IView {
    void showLiveRooms(List<LiveRoomData> data);
}
