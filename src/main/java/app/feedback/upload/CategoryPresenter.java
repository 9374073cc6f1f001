/*
 * Fetches the mall classification list with one GET request marked with useJsonServer. A non-null
 * result is passed to CategoryView.showCategory, and a null result leaves the view untouched.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.mall.CategoryData;

public class CategoryPresenter extends BasePresenter<CategoryView> implements CategoryContract {
    public void loadCategories() {
        ApiRequest request = ApiRequest.get("acme-mall/miniapp/index/getClassifyList");
        request.setContext(getContext());
        request.useJsonServer();
        request.execute(new BaseApiCallback<CategoryData>() {
            @Override
            public void onSuccess(CategoryData result) {
                if (result != null) {
                    mView.showCategory(result);
                }
            }
        });
    }
}
