/*
 * Fetches the user's invoice profiles, marks one as default or deletes one through POST requests,
 * and hands each fetched list to the attached view via mView. Deleting posts a
 * DeleteInvoiceModelEvent on the default EventBus and then reloads through loadInvoices. Setting a
 * default reloads with a separate request of its own, and its success toast and list update run
 * only when that reload succeeds.
 */
package vip.jpark.app.user.ui.invoice.view;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.bean.DeleteInvoiceModelEvent;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.ModifyInvoiceModelReqBean;
import vip.jpark.app.common.uitls.ToastUtils;

public final class InvoiceListPresenterImpl extends BasePresenter<InvoiceListView> implements InvoiceListPresenter {

    /**
     * Requests the whole list. On success the view's list is replaced by the result; on error the
     * view's onLoadFailed is called.
     */
    public void loadInvoices(){
        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/invoice/queryList");
        request.setContext(getContext());
        // Load failures show no toast, and the view keeps its current list; only its refresh ends.
        request.withoutErrorToast();
        request.execute(new BaseApiCallback<List<InvoiceModelItem>>() {
            @Override
            public void onSuccess(List<InvoiceModelItem> invoiceModelItems) {
                mView.showInvoiceList(invoiceModelItems);
            }

            @Override
            public void onError(Throwable ex) {
                mView.onLoadFailed();
            }
        });
    }

    /**
     * Marks the invoice with this id as default, then fetches the list again so the default flags
     * shown come from the server's response rather than being changed locally.
     */
    public void setDefaultInvoice(final String id){
        ModifyInvoiceModelReqBean req = new ModifyInvoiceModelReqBean();
        req.id = id;

        final ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/invoice/setDefault");
        request.setContext(getContext());
        request.setBodyObject(req);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Reload the list so the new default is shown
                ApiRequest loadReq = ApiRequest.post("jf-jpark-appstore-web-api/invoice/queryList");
                // This reload is built here instead of calling loadInvoices, and its callback
                // overrides only onSuccess, so a failed reload does not call onLoadFailed and
                // shows no success toast.
                loadReq.execute(new BaseApiCallback<List<InvoiceModelItem>>() {
                    @Override
                    public void onSuccess(List<InvoiceModelItem> data) {
                        ToastUtils.show("设置成功");
                        mView.showInvoiceList(data);
                    }
                });
            }
        });
    }

    public void deleteInvoice(final String id){
        ModifyInvoiceModelReqBean req = new ModifyInvoiceModelReqBean();
        req.id = id;

        final ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/invoice/delete");
        request.setContext(getContext());
        request.setBodyObject(req);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Subscribers elsewhere receive the deleted id before the list reload is started.
                EventBus.getDefault().post(new DeleteInvoiceModelEvent(id));
                loadInvoices();
            }
        });
    }

}
