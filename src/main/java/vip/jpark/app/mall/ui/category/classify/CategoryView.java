/*
 * Declares the callback through which the category presenter delivers loaded CategoryData.
 */
package vip.jpark.app.mall.ui.category.classify;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.CategoryData;

public interface CategoryView extends IView {
    void showCategories(CategoryData data);
}
