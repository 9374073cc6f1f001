/*
 * Receives the category data CategoryPresenter loads, once per non-null response.
 */
package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.CategoryData;

public interface CategoryView extends IView {
    void showCategory(CategoryData categoryData);

}
