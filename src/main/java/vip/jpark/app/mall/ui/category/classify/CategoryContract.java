/*
 * Ties the category presenter's contract to CategoryView as its view type.
 */
package vip.jpark.app.mall.ui.category.classify;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface CategoryContract extends IPresenterContract<CategoryView> {
}
