package vip.jpark.app.user.ui.aftersale.view;

import app.core.base.common.mvp.IView;
import vip.jpark.app.user.bean.AfterSaleDetailData;

public interface AfterSaleDetailView extends IView {

    /**
     * Receives the single after-sale record loaded by its id.
     */
    void showDetail(AfterSaleDetailData data);

}
