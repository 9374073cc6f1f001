package app.feedback.upload;

import app.core.module.common.mvp.IPresenterContract;

/**
 * Binds the presenter to GoodsListView and adds no methods of its own.
 */
public interface GoodsListContract extends IPresenterContract<GoodsListView> {
}
