package app.feedback.upload;

import app.core.module.common.mvp.IView;

import vip.jpark.app.live.bean.model.CategoryData;

public interface CategoryView extends IView {
    /**
     * Called only with non-null data. Null responses never reach the view.
     */
    void showCategory(CategoryData categoryData);

}
