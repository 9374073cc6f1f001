/*
 * Receives the rooms LiveRoomListPresenter loads; the list is null when the response itself was
 * null.
 */
package app.feedback.upload;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.LiveRoomData;

public interface LiveRoomListView extends IView {
    void showRoomList(List<LiveRoomData> list);
}
