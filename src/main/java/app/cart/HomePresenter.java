/*
 * Loads three independent blocks of the mall home screen: pages of random goods, the banner and
 * label index, and the category data. Each has its own request, and no ordering is imposed between
 * them. All three call withoutErrorToast. Failures reach the view only where an onError override
 * exists, and the banner index has none.
 */
package app.cart;

import java.util.List;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.mall.HomeView;
import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.MallBannerRespBean;

public final class HomePresenter extends BasePresenter<HomeView> implements app.mall.HomePresenter {
    @Override
    public void loadRandomGoods(int pageNum) {
        ApiRequest r = ApiRequest.get("acme-shop-app-web-api/index/findRandShopGoods");
        r.setContext(getContext());
        // pageNum is the caller's page; page size is fixed at 20 and goodsType at 1.
        r.addParam("pageNum", pageNum);
        r.withoutErrorToast();
        r.addParam("pageSize", 20);
        r.addParam("goodsType", 1);

        r.execute(new BaseApiCallback<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> data) {
                mView.showHotGoods(data);
            }

            @Override
            public void onError(Throwable e) {
                // The view receives null on failure, and onSuccess passes data through unchecked,
                // so showHotGoods must accept null either way.
                mView.showHotGoods(null);
            }
        });
    }

    @Override
    public void loadSpotMallIndex() {
        ApiRequest request = ApiRequest.get("acme-shop-app-web-api/index/spotMallIndex");
        request.setContext(getContext());
        request.withoutErrorToast();
        request.execute(new BaseApiCallback<MallBannerRespBean>() {
            @Override
            public void onSuccess(MallBannerRespBean data) {
                if (data != null) {
                    // Both calls read fields of one response, so a null response skips the banners
                    // and the categories together.
                    mView.showBanners(data.banner);
                    mView.showCategoryAndLabels(data.cattleGoods, data.label);
                }
            }
        });
    }

    @Override
    public void loadClassifyList() {
        ApiRequest request = ApiRequest.post("acme-shop-mall/miniapp/index/getClassifyList");
        request.setContext(getContext());
        request.useJsonServer();
        request.withoutErrorToast();
        request.execute(new BaseApiCallback<CategoryData>() {
            @Override
            public void onSuccess(CategoryData data) {
                // data is passed without a null check, unlike in the index call.
                mView.showCategory(data);
            }

            @Override
            public void onError(Throwable e) {
                mView.showError();
            }
        });
    }
}
