/*
 * View contract for the after-sale list, adding a callback that receives one loaded page of
 * records.
 */
package vip.jpark.app.user.ui.aftersale.view;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;
import vip.jpark.app.user.bean.AfterSaleData;

public interface AfterSaleListView extends IView {

    void showList(List<AfterSaleData> list);
}
