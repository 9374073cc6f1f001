/*
 * Binds LiveRoomsPresenter to LiveRoomsView, with no further methods.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface LiveRoomsContract extends IPresenterContract<LiveRoomsView> {
}
