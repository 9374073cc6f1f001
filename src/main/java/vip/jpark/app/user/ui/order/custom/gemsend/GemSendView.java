/*
 * View contract a gem send presenter can drive: it shows a send detail and an address, and it is
 * asked to load custom data.
 */
package vip.jpark.app.user.ui.order.custom.gemsend;

import vip.jpark.app.baseui.ui.base.ContextProvider;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.user.ui.order.custom.bean.GemSendDetail;

public interface GemSendView extends ContextProvider {

    void showGemSendDetail(GemSendDetail detail);

    void showAddress(AddressListInfo info);

    void loadCustomData();
}
