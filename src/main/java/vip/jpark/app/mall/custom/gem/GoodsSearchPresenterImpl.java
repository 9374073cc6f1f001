/*
 * Sends a filtered, paged goods search and hands the results to GoodsSearchView. Optional filters
 * are added to the parameter map only when they are set.
 */
package vip.jpark.app.mall.custom.gem;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;

public class GoodsSearchPresenterImpl extends BasePresenter<GoodsSearchView> implements GoodsSearchPresenter {

    /**
     * Builds the request map, with pageSize fixed at 10 and goodsType at 2. For example,
     * searchGoods(-1, 1, "", null) sends only pageNum=1, pageSize=10 and goodsType=2, plus token
     * when the user has one. A classId of -1 means no classification filter.
     */
    public void searchGoods(int classId, int page, String price, String label) {
        Map<String, Object> params = new HashMap();
        params.put("pageNum", page);
        params.put("pageSize", 10);
        if (classId != -1) {
            params.put("classifyId", classId);
        }
        params.put("goodsType", 2);
        // Empty or null label and price strings are left out of the request rather than sent as
        // blanks. Price is sent under the key "property".
        if (!TextUtils.isEmpty(label)) {
            params.put("labelId", label);
        }
        if (!TextUtils.isEmpty(price)) {
            params.put("property", price);
        }
        // The cached token is added only when it is non-empty, so a logged-out user can still
        // search.
        if (StringUtils.isNotEmpty(UserCache.getInstance().getToken())) {
            params.put("token", UserCache.getInstance().getToken());
        }
        ApiRequest request = ApiRequest.get("jf-jpark-mall/search/byCondition");
        // The map is attached as the request's body object, not as individual addParam calls.
        request.setBodyObject(params);
        request.setContext(getContext());
        request.execute(new BaseApiCallback<ArrayList<GoodsModel>>() {

            @Override
            public void onSuccess(ArrayList<GoodsModel> classifyItemArrayList) {
                // A null result list produces no view call at all: neither showGoods nor
                // onLoadFailed.
                if (classifyItemArrayList != null) {
                    mView.showGoods(classifyItemArrayList);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadFailed();
            }
        });
    }
}
