/*
 * Search presenter contract bound to SearchView2, adding no methods.
 */
package app.search;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface SearchPresenter extends IPresenterContract<SearchView2> {
}
