/*
 * Talks to the mall collection API for the favorites screen. It fetches a page of favorited goods
 * and deletes chosen favorites, reporting results back through the attached view.
 */
package vip.jpark.app.user.ui.myfavorite;

import okhttp3.RequestBody;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.net.model.RequestParams;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ToastUtils;

public final class MyFavoritePresenter extends BasePresenter<MyFavoriteView> implements MyFavoriteContract {

    /**
     * Fetches page pn with 10 items per page from the JSON server. The request's own error toast
     * is suppressed, and failures go to the view's onLoadError.
     */
    public void loadPage(int pn) {
        ApiRequest.get("jf-jpark-mall/collection/queryMyCollection")
                .setContext(getContext())
                .useJsonServer()
                .withoutErrorToast()
                .addParam("pageNum", pn)
                .addParam("pageSize", 10)
                .execute(new BaseApiCallback<List<GoodsModel>>() {
                    @Override
                    public void onSuccess(List<GoodsModel> data) {
                        mView.showList(data);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        mView.onLoadError();
                    }
                });
    }

    /**
     * Posts the JSON text built by the activity as the request body.
     */
    public void deleteCollection(String jsonArray) {
        RequestBody body = RequestBody.create(RequestParams.JSON, jsonArray);
        ApiRequest.post("jf-jpark-mall/collection/deleteCollection")
                .setContext(getContext())
                .useJsonServer()
                .setBody(body)
                .execute(new BaseApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // After a successful delete, page 1 is reloaded, and the resulting
                        // showList call refreshes the list and selection UI.
                        ToastUtils.show("取消收藏成功");
                        loadPage(1);
                    }
                });
    }
}
