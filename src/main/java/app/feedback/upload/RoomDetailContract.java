package app.feedback.upload;

import app.core.module.common.mvp.IPresenterContract;

/**
 * Binds the presenter to RoomDetailView and adds no methods of its own.
 */
public interface RoomDetailContract extends IPresenterContract<RoomDetailView> {
}
