/*
 * Presenter contract tied to GemSendView; it adds no methods of its own.
 */
package vip.jpark.app.user.ui.order.custom.gemsend;

import vip.jpark.app.baseui.ui.base.ContextAware;

public interface GemSendPresenter extends ContextAware<GemSendView> {

}
