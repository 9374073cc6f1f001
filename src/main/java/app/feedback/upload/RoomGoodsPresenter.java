/*
 * Loads a room by id through the same endpoint as RoomDetailPresenter.loadRoomDetail, but shows
 * only its goods list in GoodsListView. Nothing is shown when the room or its goods list is null.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.LiveRoomData;

public class RoomGoodsPresenter extends BasePresenter<GoodsListView> implements GoodsListContract {
    public void loadRoomGoods(String id) {
        ApiRequest request = ApiRequest.get("/acme-appstore-web-api/liveroom/getRoomByid");
        request.setContext(getContext());
        request.addParam("roomId", id);
        request.execute(new BaseApiCallback<LiveRoomData>() {
            @Override
            public void onSuccess(LiveRoomData result) {
                if (result != null && result.goodsList != null) {
                    mView.showGoods(result.goodsList);
                }
            }
        });
    }
}
