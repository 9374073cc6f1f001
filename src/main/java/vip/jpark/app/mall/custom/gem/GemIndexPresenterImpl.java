/*
 * Presenter for the gem index screen that issues two GET requests and pushes the parsed results
 * into GemIndexView. loadGemIndex fills the page sections and always ends in either onLoadFinished
 * or onLoadFailed. loadRandomGoods fills the goods list separately, one page at a time. Both
 * requests attach the presenter's context before execute, and both deliver results through mView
 * from inside the callbacks.
 */
package vip.jpark.app.mall.custom.gem;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.GemIndexData;

public class GemIndexPresenterImpl extends BasePresenter<GemIndexView> implements GemIndexPresenter {
    /**
     * Requests one page of random goods, at most 50 items, with goodsType fixed at 2 and filtered
     * by classifyId. onError is not overridden, so failures take BaseApiCallback's default path
     * and the view gets no failure call. The parsed list goes straight to showGoods.
     */
    public void loadRandomGoods(int page, int classId) {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/index/findRandShopGoods");
        request.setContext(this.getContext());
        request.addParam("pageNum", page);
        request.addParam("pageSize", 50);
        request.addParam("goodsType", 2);
        request.addParam("classifyId", classId);
        request.execute(new BaseApiCallback<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> goodsModels) {
                mView.showGoods(goodsModels);
            }
        });
    }

    public void loadGemIndex() {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/index/gemIndex");
        request.setContext(this.getContext());
        // The error toast is turned off because failures are reported through onLoadFailed, which
        // lets the view decide how to show them.
        request.withoutErrorToast();
        request.execute(new BaseApiCallback<GemIndexData>() {
            @Override
            public void onSuccess(GemIndexData gemData) {
                // Each section is shown only when its field is present. A missing field leaves
                // that part of the view as it was. A null response skips all four sections.
                if (gemData != null) {
                    if (gemData.banner != null) {
                        mView.showBanners(gemData.banner);
                    }
                    if (gemData.gemKnowledge != null) {
                        mView.showGemKnowledge(gemData.gemKnowledge);
                    }
                    if (gemData.label != null) {
                        mView.showGemLabels(gemData.label);
                    }
                    if (gemData.gemClassify != null) {
                        mView.showGemClassify(gemData.gemClassify);
                    }
                }
                // Runs after any successful response, even one that parsed to null, so the view
                // can always leave its loading state.
                mView.onLoadFinished();
            }

            @Override
            public void onError(Throwable e) {
                mView.onLoadFailed();
            }
        });
    }
}
