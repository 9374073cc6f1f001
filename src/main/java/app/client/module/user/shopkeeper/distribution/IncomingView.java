/*
 * View callback for the funds record list; the list is null when the load failed.
 */
package app.client.module.user.shopkeeper.distribution;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.user.DisIncomingItem;

public interface IncomingView extends IView {
    void showIncomingList(List<DisIncomingItem> list);
}
