package app.mall;

import app.res2.mvp.IPresenterContract;

/**
 * Presenter contract bound to the home screen view.
 */
public interface HomePresenter extends IPresenterContract<HomeView> {
}
