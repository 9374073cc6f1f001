package app.mall;

import app.res2.mvp.IPresenterContract;

/**
 * Presenter contract for the goods list view.
 */
public interface GoodsListPresenter extends IPresenterContract<GoodsListView> {
}
