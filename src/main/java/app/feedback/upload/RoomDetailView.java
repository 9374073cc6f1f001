/*
 * Callbacks RoomDetailPresenter drives on the live room screen: room info, its goods and product
 * changes, follow state, quick replies and the outcomes of room actions. The presenter calls each
 * one only after finding a view attached.
 */
package app.feedback.upload;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.live.widget.liveroom.ItemReply;

public interface RoomDetailView extends IView {

    void showRoomGoods(List<GoodsModel> goodsList);

    void showProductChange(List<GoodsModel> goodsList);

    void showFollowState(Boolean followed);

    void showRoomInfo(LiveRoomData data);

    void showQuickReplies(List<ItemReply> list);

    void showLikeSuccess();

    void showLikeFailure();

    void showExitSuccess();
}
