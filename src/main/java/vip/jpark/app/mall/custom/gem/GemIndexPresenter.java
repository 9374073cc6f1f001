/*
 * Presenter contract for the gem index screen, tied to GemIndexView.
 */
package vip.jpark.app.mall.custom.gem;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface GemIndexPresenter extends IPresenterContract<GemIndexView> {

}
