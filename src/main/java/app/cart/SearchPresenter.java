/*
 * Runs the category filter search and loads that category's filter properties, both keyed by
 * displayId sent as classifyId. Search results go to showFilteredGoods on success and as null on
 * failure, so the view gets exactly one call per search. Filter properties are shown only when the
 * list is non-null.
 */
package app.cart;

import java.util.ArrayList;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.mall.FilterPresenter;
import app.mall.FilterView;
import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.bean.MallFilterItem;

public class SearchPresenter extends BasePresenter<FilterView> implements FilterPresenter {

    @Override
    public void searchByCondition(int pageNumber,
                                  Long displayId,
                                  String sort,
                                  String minPrice,
                                  String maxPrice,
                                  String property) {

        ApiRequest request = ApiRequest.get("acme-shop-mall/search/byCondition");
        request.setContext(getContext());
        request.addParam("classifyId", displayId);
        request.addParam("sort", sort);
        // Pages hold a fixed 10 items, goodsType is the string "1", and the token is read from
        // UserCache on each call.
        request.addParam("pageNum", pageNumber);
        request.addParam("pageSize", 10);
        request.addParam("minPrice", minPrice);
        request.addParam("maxPrice", maxPrice);
        // keyword and labelId are passed as null on every call.
        request.addParam("keyword", null);
        request.addParam("property", property);
        request.addParam("labelId", null);
        request.addParam("goodsType", "1");
        request.addParam("token", UserCache.getInstance().getToken());
        request.execute(new BaseApiCallback<ArrayList<GoodsModel>>() {
            @Override
            public void onSuccess(ArrayList<GoodsModel> data) {
                // data goes through unchecked, so a null success body looks the same to the view
                // as a failure.
                mView.showFilteredGoods(data);
            }

            @Override
            public void onError(Throwable e) {
                mView.showFilteredGoods(null);
            }
        });
    }

    @Override
    public void loadSearchProperties(Long displayId) {
        ApiRequest request = ApiRequest.get("acme-shop-mall/search/searchProperty");
        request.setContext(getContext());
        request.addParam("classifyId", displayId);
        request.execute(new BaseApiCallback<ArrayList<MallFilterItem>>() {
            @Override
            public void onSuccess(ArrayList<MallFilterItem> data) {
                if (data != null) {
                    mView.showFilters(data);
                }
            }
        });
    }
}
