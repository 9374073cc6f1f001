/*
 * Serves the search screen with three GET requests whose parsed results go straight to
 * SearchView2, with showError on any failure. Both goods filters call the same byCondition
 * endpoint with the same eleven parameters. Each sets the other search mode's fields to null or an
 * empty string, and both add the current UserCache token to every request.
 */
package app.search;

import java.util.ArrayList;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.HotSearch;
import vip.jpark.app.common.uitls.UserCache;

public class SearchPresenterImpl extends BasePresenter<SearchView2> implements SearchPresenter{
	// 获取热搜关键字的标签
	public void loadHotSearch(int pageSize) {
		ApiRequest request = ApiRequest.get("/example-app-web-api/HotSearch/selectList");
		request.setContext(getContext());
		request.execute(new BaseApiCallback<ArrayList<HotSearch>>(){
					@Override
					public void onError(Throwable throwable) {
						mView.showError();
					}

					@Override
					public void onSuccess(ArrayList<HotSearch> list) {
						mView.showHotSearch(list);
					}
				});
	}

	// 使用分类筛选商品
	public void filterGoodsByClassify(Long classifyId, String sort, int currentPage, int pageSize, String minPrice, String maxPrice) {
		ApiRequest request = ApiRequest.get("example-mall/search/byCondition");
		request.setContext(getContext());
		request.addParam("classifyId", classifyId);
		request.addParam("sort", sort);
		request.addParam("pageNum", currentPage);
		request.addParam("pageSize", pageSize);
		request.addParam("minPrice", minPrice);
		request.addParam("maxPrice", maxPrice);
		// The (Object) cast fixes which addParam overload receives the null. keyword and labelId
		// go as null, while property and goodsType go as empty strings.
		request.addParam("keyword", (Object) null);
		request.addParam("property", "");
		request.addParam("labelId", (Object) null);
		request.addParam("goodsType", "");
		// The token is read on each call, so a changed token is picked up by the next search.
		request.addParam("token", UserCache.getInstance().getToken());
		request.execute(new BaseApiCallback<ArrayList<GoodsModel>>(){
					@Override
					public void onError(Throwable throwable) {
						mView.showError();
					}

					@Override
					public void onSuccess(ArrayList<GoodsModel> list) {
						mView.showGoodsList(list);
					}
				});
	}

	// 使用关键字筛选商品
	public void filterGoodsByKeyword(String keyword, String sort, int currentPage, int pageSize, String minPrice, String maxPrice, String labelId, String goodsType) {
		ApiRequest request = ApiRequest.get("example-mall/search/byCondition");
		request.setContext(getContext());
		// Mirror of the classify search: classifyId and property go as null here, whereas the
		// classify search sends property as an empty string.
		request.addParam("classifyId", (Object) null);
		request.addParam("sort", sort);
		request.addParam("pageNum", currentPage);
		request.addParam("pageSize", pageSize);
		request.addParam("minPrice", minPrice);
		request.addParam("maxPrice", maxPrice);
		request.addParam("keyword", keyword);
		request.addParam("property", (Object) null);
		request.addParam("labelId", labelId);
		request.addParam("goodsType", goodsType);
		request.addParam("token", UserCache.getInstance().getToken());
		request.execute(new BaseApiCallback<ArrayList<GoodsModel>>(){
					@Override
					public void onError(Throwable throwable) {
						mView.showError();
					}

					@Override
					public void onSuccess(ArrayList<GoodsModel> list) {
						mView.showGoodsList(list);
					}
				});
	}
}
