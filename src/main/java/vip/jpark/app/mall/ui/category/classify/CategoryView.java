package vip.jpark.app.mall.ui.category.classify;

import lib.app.modules.base.mvp.IView;

import vip.jpark.app.common.bean.mall.CategoryData;

public interface CategoryView extends IView {
    void showCategories(CategoryData data);
}
