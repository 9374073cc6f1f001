package vip.jpark.app.mall.ui.category.classify;

import lib.app.modules.base.mvp.IPresenterContract;

public interface CategoryContract extends IPresenterContract<CategoryView> {
}
