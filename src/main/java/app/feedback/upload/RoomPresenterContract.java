package app.feedback.upload;

import app.core.module.common.mvp.IPresenterContract;

/**
 * Binds the presenter to RoomView and adds no methods of its own.
 */
public interface RoomPresenterContract extends IPresenterContract<RoomView> {

}
