package app.mall;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Presenter contract bound to the goods detail view.
 */
public interface GoodsDetailPresenter extends IPresenterContract<GoodsDetailView> {
}
