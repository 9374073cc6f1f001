package app.feedback.upload;

import app.core.module.common.mvp.IPresenterContract;

/**
 * Binds the presenter to LiveRoomListView and adds no methods of its own.
 */
public interface LiveRoomListContract extends IPresenterContract<LiveRoomListView> {
}
