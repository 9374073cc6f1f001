/*
 * Binds LiveRoomListPresenter to LiveRoomListView, declaring nothing of its own.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface LiveRoomListContract extends IPresenterContract<LiveRoomListView> {
}
