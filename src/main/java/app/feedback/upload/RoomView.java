/*
 * Callbacks SimpleRoomPresenter calls for room detail, quick replies and follow status, each after
 * checking that a view is attached.
 */
package app.feedback.upload;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.live.widget.liveroom.ItemReply;

public interface RoomView extends IView {

    void showRoomDetail(LiveRoomData data);

    void showReplies(List<ItemReply> list);

    void showFollowStatus(Boolean followStatus);

}
