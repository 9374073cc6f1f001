package app.mall;

import app.res2.mvp.IPresenterContract;

/**
 * Presenter contract bound to the filter view.
 */
public interface FilterPresenter extends IPresenterContract<FilterView> {
}
