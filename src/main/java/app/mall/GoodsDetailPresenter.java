package app.mall;

import app.res2.mvp.IPresenterContract;

/**
 * Presenter contract bound to the goods detail view.
 */
public interface GoodsDetailPresenter extends IPresenterContract<GoodsDetailView> {
}
