package app.mall;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Presenter contract bound to the filter view.
 */
public interface FilterPresenter extends IPresenterContract<FilterView> {
}
