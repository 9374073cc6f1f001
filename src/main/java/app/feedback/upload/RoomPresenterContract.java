/*
 * Binds SimpleRoomPresenter to RoomView, adding no methods.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface RoomPresenterContract extends IPresenterContract<RoomView> {

}
