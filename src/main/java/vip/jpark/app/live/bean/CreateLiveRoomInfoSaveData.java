package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;

/**
 * Draft of the create-live-room form, stored as JSON per user and restored on the next visit.
 */
@Keep
public class CreateLiveRoomInfoSaveData {
    public String bannerUrl;
    public String roomName;
    public String roomType;
    public LiveTypeData liveTypeData;
    public LiveTypeData liveOption;
    public List<GoodsModel> goodsModels;
    public String liveTime;
    public String showProductSelect;
    public String showTime;
    public String liveIntroduction;
}
