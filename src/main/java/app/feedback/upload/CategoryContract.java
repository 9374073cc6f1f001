package app.feedback.upload;

import app.core.module.common.mvp.IPresenterContract;

/**
 * Binds the presenter to CategoryView and adds no methods of its own.
 */
public interface CategoryContract extends IPresenterContract<CategoryView> {
}
