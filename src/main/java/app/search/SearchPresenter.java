package app.search;

import app.res2.mvp.IPresenterContract;

/**
 * Presenter contract bound to the search view type.
 */
public interface SearchPresenter extends IPresenterContract<SearchView2> {
}
