/*
 * Backs the logistics form: it searches express companies by text and submits the chosen company
 * and tracking number for an after-sale order. A successful submit posts a ReasonConstants event,
 * which AfterSaleListFragment receives to reload its list, and then tells this view to refresh.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.text.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import vip.jpark.app.user.bean.ExpressReq;
import vip.jpark.app.user.bean.LogisticData;
import vip.jpark.app.user.bean.reason.ReasonConstants;

public final class LogisticsPresenterImpl extends BasePresenter<LogisticsView> implements LogisticsPresenter {
    /**
     * Search text goes as the condition parameter; results go to showLogistics and errors to
     * onLoadFailed.
     */
    public void queryExpressCompany(String q) {
        ApiRequest request = ApiRequest.post("demo-shop/express/queryExpressCompany");
        request.setContext(getContext());
        request.addParam("condition", q);
        request.useJsonServer();
        request.execute(new BaseApiCallback<List<LogisticData>>() {
            @Override
            public void onSuccess(List<LogisticData> data) {
                mView.showLogistics(data);
            }
            @Override
            public void onError(Throwable error) {
                mView.onLoadFailed();
            }
        });
    }
    /**
     * Maps the arguments into an ExpressReq body; id is set only when it is non-empty, so a null
     * or empty id leaves that field untouched.
     */
    public void fillExpress(String name, String expressNum, String expressId, String afterNo, String id) {
        ExpressReq bean = new ExpressReq();
        bean.expressName = name;
        bean.expressOrder = expressNum;
        bean.expressCode = expressId;
        bean.orderNo = afterNo;
        if (!TextUtils.isEmpty(id)) {
            bean.id = id;
        }
        ApiRequest request = ApiRequest.post("demo-shop/afterSale/fillExpress");
        request.setContext(getContext());
        request.setBodyObject(bean);
        request.useJsonServer();
        request.execute(new BaseApiCallback<Object>() {
           @Override
           public void onSuccess(Object data) {
                // Reaches AfterSaleListFragment.refreshAfterSaleRecord, which reloads page 1 of
                // the after-sale list.
                EventBus.getDefault().post(new ReasonConstants());
                mView.onRefreshSuccess();
           } 
        });
    }
}
