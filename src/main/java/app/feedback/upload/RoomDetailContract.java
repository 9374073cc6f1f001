/*
 * Binds RoomDetailPresenter to RoomDetailView, with no extra methods.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface RoomDetailContract extends IPresenterContract<RoomDetailView> {
}
