/*
 * Checks the form values once more, packs them into a ModifyInvoiceModelReqBean and POSTs it to
 * the saveOrUpdate endpoint. A non-null item in the response is passed to the attached view's
 * onInvoiceSaved.
 */
package vip.jpark.app.user.ui.invoice.view;

import android.text.TextUtils;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.bean.user.ModifyInvoiceModelReqBean;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;

public final class ModifyInvoicePresenterImpl extends BasePresenter<ModifyInvoiceView> implements ModifyInvoicePresenter {

    /**
     * Title type 2 needs a company name and a non-empty duty number. Type 1 needs a name and a
     * phone number that StringUtils.isPhoneNumber accepts. Any other type skips all checks. A
     * failed check shows a toast and sends nothing.
     */
    public void saveInvoice(final String id, int invoiceTitle, final String drawer, final String mobile,
                     final String companyName, final String dutyParagraph, boolean isDefault, String email) {

        if (invoiceTitle == 2) {
            if (TextUtils.isEmpty(companyName)) {
                ToastUtils.show("请输入单位名称");
                return;
            }
            if (TextUtils.isEmpty(dutyParagraph)) {
                ToastUtils.show("请输入纳税人识别号");
                return;
            }
        } else if (invoiceTitle == 1) {
            if (TextUtils.isEmpty(drawer)) {
                ToastUtils.show("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show("请输入电话号码");
                return;
            }
            if (!StringUtils.isPhoneNumber(mobile)) {
                ToastUtils.show("请输入正确的电话号码");
                return;
            }
        }

        ModifyInvoiceModelReqBean reqBean = new ModifyInvoiceModelReqBean();
        reqBean.id = id;
        reqBean.drawer = drawer;
        reqBean.mobile = mobile;
        reqBean.invoiceTitle = invoiceTitle;
        reqBean.companyName = companyName;
        reqBean.dutyParagraph = dutyParagraph;
        // Content and type are fixed values on every request, whatever the form holds.
        reqBean.content = "商品明细";
        reqBean.email = email;
        reqBean.type = 2;
        // The default flag is sent as 1 or 0.
        if (isDefault) {
            reqBean.isDefault = 1;
        } else {
            reqBean.isDefault = 0;
        }

        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/invoice/saveOrUpdate");
        request.setContext(getContext());
        request.setBodyObject(reqBean);
        request.execute(new BaseApiCallback<InvoiceModelItem>() {
            @Override
            public void onSuccess(InvoiceModelItem item) {
                // With a null item the view is not notified, so the form stays open.
                if (null != item) {
                    mView.onInvoiceSaved(item);
                }
            }
        });
    }

}
