/*
 * Fetches the goods for one serial number, placed in the URL path from id, and hands any non-null
 * list to showGoods. There is no mView null check before or after the request, and a null list is
 * dropped.
 */
package app.cart;

import java.util.List;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.mall.GoodsListView;
import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.mall.GoodsModel;

public class GoodsListPresenter extends BasePresenter<GoodsListView> implements app.mall.GoodsListPresenter {
    @Override
    public void loadGoodsList(String id) {
        ApiRequest r = ApiRequest.get("acme-shop-appstore-web-api/coupon/goodsList/{serialNo}");
        r.setContext(getContext());
        r.addPathParam("serialNo", id);
        r.execute(new BaseApiCallback<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> data) {
                if (data != null) {
                    mView.showGoods(data);
                }
            }
        });
    }
}
