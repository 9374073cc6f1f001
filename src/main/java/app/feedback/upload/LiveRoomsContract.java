package app.feedback.upload;

import app.core.module.common.mvp.IPresenterContract;

/**
 * Binds the presenter to LiveRoomsView and adds no methods of its own.
 */
public interface LiveRoomsContract extends IPresenterContract<LiveRoomsView> {
}
