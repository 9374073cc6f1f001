/*
 * Fetches the category classification list and hands it to the attached CategoryView.
 * loadCategories builds and runs a GET request, and its callback calls showCategories on success
 * or showError on failure.
 */
package vip.jpark.app.mall.ui.category.classify;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.mall.CategoryData;

public class CategoryPresenter extends BasePresenter<CategoryView> implements CategoryContract{
    public void loadCategories() {
        final ApiRequest request = ApiRequest.get("api-demo-mall/miniapp/index/getClassifyList");
        request.setContext(getContext());
        request.useJsonServer();
        request.withoutErrorToast();

        // The request's own error toast is turned off, so onError forwards each failure to the
        // view's showError.
        request.execute(new BaseApiCallback<CategoryData>() {
                            @Override
                            public void onSuccess(CategoryData data) {
                                mView.showCategories(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }
                        });
    }

}
