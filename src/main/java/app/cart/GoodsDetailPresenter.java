/*
 * Drives the goods detail screen by issuing one ApiRequest per view action and turning each
 * callback into calls on mView. Every public method returns early when mView is null. Otherwise it
 * builds a GET or POST with this presenter's context, parameters and optional body, then executes
 * it. Favoriting links methods together: both collection calls reload the detail through
 * loadGoodsDetail, with extra 0 and an empty room id, alongside updating the favorite flag. The
 * class declares no fields; mView and the context come from BasePresenter.
 */
package app.cart;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;
import app.mall.GoodsDetailView;
import app.net.model.ApiException;
import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.GoodsRelevance;
import vip.jpark.app.common.bean.HtmlItem;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.DayFullModel;
import vip.jpark.app.mall.bean.EvaluateModel;
import vip.jpark.app.mall.bean.GetCouponReqBean;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> implements app.mall.GoodsDetailPresenter {
    @Override
    public void receiveCoupon(int couponPosition, String couponNo, Long shopId) {
        if (mView == null) {
            return;
        }

        // shopId goes through String.valueOf(Object), so a null shopId is sent as the text "null"
        // rather than throwing.
        GetCouponReqBean bean = new GetCouponReqBean(couponNo, String.valueOf(shopId));
        ApiRequest request = ApiRequest.post("acme-shop-app-web-api/coupon/getCoupon");
        request.setContext(getContext());
        request.setBodyObject(bean);
        // The response body is ignored; on success the view gets back the coupon position passed in.
        request.execute(new ContextApiCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object res) {
                // There is no onError override here, so failures are left to ContextApiCallback's
                // own handling.
                mView.showCartCount(couponPosition);
            }
        });
    }

    @Override
    public void addCollection(Long goodsId) {
        if (mView == null) {
            return;
        }

        ApiRequest request = ApiRequest.post("acme-shop-mall/collection/addCollection");
        request.setContext(getContext());
        request.useJsonServer();
        request.addParam("actId", goodsId);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The reload passes extra 0 and an empty room id. Its own callback then calls
                // showGoodsDetail, showLoading or showError, independently of the setFavorite call
                // that follows.
                loadGoodsDetail(goodsId, 0, "");
                mView.setFavorite(true);
            }

            @Override
            public void onError(Throwable e) {
                // Only ApiException failures trigger the reload, so the detail is refreshed from
                // the server even when the add was rejected. Any other throwable is ignored.
                if (e instanceof ApiException) {
                    loadGoodsDetail(goodsId, 0, "");
                }
            }
        });
    }

    @Override
    public void loadCommentRecords(Long goodsId, int start, int length, int actType) {
        if (mView == null) {
            return;
        }

        // setId carries the goods id. start and length page the records and are passed through
        // unchanged.
        ApiRequest request = ApiRequest.get("acme-shop-mall/index/getCommentRecord");
        request.setContext(getContext());
        request.addParam("setId", goodsId);
        request.addParam("start", start);
        request.addParam("length", length);
        request.addParam("actType", actType);
        request.setShowErrorToast(false);
        request.execute(new BaseApiCallback<EvaluateModel>() {
            @Override
            public void onError(Throwable throwable) {
                mView.showNetworkError();
            }

            @Override
            public void onSuccess(EvaluateModel data) {
                // Re-checks mView because the field may have become null between sending the
                // request and this callback.
                if (mView == null) {
                    return;
                }

                // A null model and a model whose data field is null both count as failure and show
                // the same network error as onError.
                if (data != null && data.data != null)

                {
                    mView.showEvaluate(data);

                } else {
                    mView.showNetworkError();
                }
            }
        });
    }

    @Override
    public void loadGoodsDetail(Long goodsId, int extra, String roomId) {
        if (mView == null) {
            return;
        }

        ApiRequest request = ApiRequest.get("acme-shop-app-web-api/shopGoodsInfo/detail/{id}");
        request.setContext(getContext());
        // roomId is handed to addParam as given; the favorite reloads pass an empty string here.
        request.addParam("roomId", roomId);

        // String concatenation turns a null goodsId into "null" in the path instead of throwing.
        request.addPathParam("id", goodsId + "");
        request.execute(new BaseApiCallback<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel data) {
                // A successful response with no body falls back to showLoading rather than
                // showError.
                if (mView != null && data != null) {
                    mView.showGoodsDetail(data);
                } else if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView != null) {
                    mView.showError();
                }
            }
        });
    }

    @Override
    public void loadGoodsDetailWithActivity(Long goodsId, int extra, String roomId, String activityId) {
        if (mView == null) {
            return;
        }

        ApiRequest request = ApiRequest.get("acme-shop-app-web-api/shopGoodsInfo/detail/{id}");
        request.setContext(getContext());
        request.addParam("roomId", roomId);

        // This is the same request as loadGoodsDetail, plus an activityId query parameter, with
        // the same success and error handling.
        request.addParam("activityId", activityId);
        request.addPathParam("id", goodsId + "");
        request.execute(new BaseApiCallback<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel data) {
                if (mView == null) {
                    return;
                }
                if (data != null) {
                    mView.showGoodsDetail(data);
                } else {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView != null) {
                    mView.showError();
                }
            }
        });
    }

    @Override
    public void addCollectionWithId(Long goodsId, Long collectionId) {
        if (mView == null) {
            return;
        }

        ApiRequest request = ApiRequest.post("acme-shop-mall/collection/addCollection");
        request.setContext(getContext());
        request.addParam("actId", goodsId);
        request.useJsonServer();
        // Same endpoint and actId as addCollection, with collectionId added. On success it reloads
        // the detail and passes false to setFavorite. The empty onError drops any failure without
        // telling the view.
        request.addParam("collectionId",collectionId);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                loadGoodsDetail(goodsId, 0, "");
                mView.setFavorite(false);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void loadDemonstration() {
        if (mView == null) {
            return;
        }

        ApiRequest request = ApiRequest.get("acme-shop-app-web-api/index/findDemonstrationList");
        request.setContext(getContext());
        request.addParam("type", "1");
        request.execute(new BaseApiCallback<List<HtmlItem>>() {
            @Override
            public void onSuccess(List<HtmlItem> data) {
                if (data != null) {
                    // Joins every item's content in list order with no separator and hands the
                    // result to showPrice. An empty list yields an empty string, and a null list
                    // shows nothing.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (HtmlItem item : data) {
                        stringBuilder.append(item.content);
                    }
                    mView.showPrice(stringBuilder.toString());
                }
            }
        });
    }

    @Override
    public void loadCouponProducts(Long goodsId) {
        // A null goodsId is rejected before the view check, so no request is built for it.
        if (goodsId == null) {
            return;
        }

        if (mView == null) {
            return;
        }

        // The body is a one-element list holding the id as text; for example, goodsId 42 becomes a
        // list containing "42".
        ArrayList<String> strings = new ArrayList<>();
        strings.add(String.valueOf(goodsId));
        ApiRequest request = ApiRequest.post("acme-shop-app-web-api/coupon/listCouponProductByGoodsIds");
        request.setContext(getContext());
        request.setBodyObject(strings);
        request.execute(new ContextApiCallback<List<CouponItem>>(mView.getContext()) {
            @Override
            public void onSuccess(List<CouponItem> data) {
                if (data != null) {
                    mView.showCoupons(data);
                }
            }
        });
    }

    @Override
    public void loadHot() {
        if (mView == null) {
            return;
        }

        ApiRequest request = ApiRequest.post("acme-shop-mall/hot/getHot");
        request.setContext(getContext());
        request.useJsonServer();
        request.execute(new BaseApiCallback<DayFullModel>() {
            @Override
            public void onSuccess(DayFullModel data) {
                // Only the hotList field of the model is forwarded; a null model or a null mView
                // is ignored.
                if (mView != null && data != null) {
                    mView.showRecommendGoods(data.hotList);
                }
            }
        });
    }

    @Override
    public void loadRelevantGoods(Long goodsId) {
        if (mView == null) {
            return;
        }

        ApiRequest request = ApiRequest.post("acme-shop-app-web-api/shopGoodsRelevance/getShopGoodsRelevanceProductList");
        request.setContext(getContext());
        request.addParam("shopGoodsId",goodsId);
        request.execute(new BaseApiCallback<List<GoodsRelevance>>() {
            @Override
            public void onSuccess(List<GoodsRelevance> data) {
                // A null or empty list hides the loading state instead of showing relevant goods.
                if (data != null && data.size() > 0) {
                    mView.showRelevantGoods(data);
                }else{

                   mView.hideLoading();
                }
            }
            @Override
            public void onError(Throwable e) {
                mView.showError();
            }
        });
    }
}
