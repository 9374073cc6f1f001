/*
 * Binds GoodsListView to RoomGoodsPresenter, declaring no methods of its own.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface GoodsListContract extends IPresenterContract<GoodsListView> {
}
