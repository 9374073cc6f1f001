package vip.jpark.app.user.ui.order.custom.gemsend;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import vip.jpark.app.baseui.ui.base.BasePresenter;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.user.ui.order.custom.bean.GemSendDetail;

/**
 * Presenter of the gem-send screen: loads the address the user's own gems go to, loads the send
 * detail of a custom order, and submits the express details of a shipment.
 */
public class CustomOrderPresenter extends BasePresenter<GemSendView> implements GemSendPresenter {

    /**
     * The address the gems of this custom order are sent to; shown and then sent back on submit.
     */
    public void loadAddress(int customId) {
        ApiRequest request = ApiRequest.get("shop-appstore-web-api/customize/getSendGemAddress");
        request.setContext(getContext());
        request.addParam("customizeId", customId);
        request.execute(new BaseApiCallback<AddressListInfo>() {
            @Override
            public void onSuccess(AddressListInfo data) {
                if (data != null && mView != null) {
                    mView.showAddress(data);
                }
            }
        });
    }

    /**
     * The shipments and the stones' QC results of this custom order.
     */
    public void loadSendDetail(int customId) {
        ApiRequest request = ApiRequest.get("shop-appstore-web-api/customize/getSendGemDetail");
        request.setContext(getContext());
        request.addParam("customizeId", customId);
        request.execute(new BaseApiCallback<GemSendDetail>() {
            @Override
            public void onSuccess(GemSendDetail data) {
                if (data != null && mView != null) {
                    mView.showGemSendDetail(data);
                }
            }
        });
    }

    /**
     * Sends the shipment: where it goes and by which express. On success the screen loads its
     * data again.
     */
    public void submitSendInfo(int customId, String address, String consignee, String mobile,
                               String expressCompany, String expressNo) {
        Map<String, Object> body = new HashMap<>();
        body.put("customizeId", customId);
        body.put("address", address);
        body.put("consignee", consignee);
        body.put("mobile", mobile);
        body.put("expressCompany", expressCompany);
        body.put("expressNo", expressNo);
        ApiRequest request = ApiRequest.post("shop-appstore-web-api/customize/sendGem");
        request.setContext(getContext());
        request.withLoading();
        request.setBodyObject(body);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (mView != null) {
                    mView.loadCustomData();
                }
            }
        });
    }
}
