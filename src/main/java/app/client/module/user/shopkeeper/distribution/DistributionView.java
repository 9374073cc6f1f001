/*
 * View side of the distribution screen; it receives each loaded page (null after a failed load)
 * and the row index of a successfully updated user.
 */
package app.client.module.user.shopkeeper.distribution;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.user.DisRecomItem;

public interface DistributionView extends IView {
    void showDistributionList(List<DisRecomItem> list);

    void onUserUpdated(int index);
}
