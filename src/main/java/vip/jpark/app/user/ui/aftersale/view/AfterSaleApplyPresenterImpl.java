/*
 * Drives the after-sale application screen. It fetches refund reasons for a type and fetches the
 * user's default shipping address. It also uploads proof images, one request per file, and submits
 * the application, reporting each result to the attached view. The upload and submit steps are
 * linked only through the view: uploadProofs collects URLs into a field and hands them to
 * showImages, and the caller passes a URL list into applyAfterSale. The three fields are shared by
 * the upload callbacks of one batch, so each new batch resets them.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.app.Activity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.user.bean.ApplyAfterSaleReq;
import vip.jpark.app.user.bean.ReasonData;

public final class AfterSaleApplyPresenterImpl extends BasePresenter<AfterSaleApplyView> implements AfterSaleApplyContract {
    /**
     * Hosted URLs collected by the current upload batch; cleared at each batch start and handed to
     * showImages when the batch completes.
     */
    private List<String> proofUrls = new ArrayList<>();
    /**
     * Number of files in the current batch; the batch is complete when completedCount equals it.
     */
    private int totalCount;
    /**
     * Callbacks finished so far in the batch, counting failures as well as successes.
     */
    private int completedCount;

    /**
     * Fetches reasons for the given type; a null payload calls no view method, and any error goes
     * to onLoadFailed.
     */
    public void queryReasons(String type) {
        ApiRequest request = ApiRequest.get("demo-shop/afterSaleReason/queryByType");
        request.setContext(getContext());
        request.addParam("type", type);
        request.useJsonServer();
        request.execute(new BaseApiCallback<List<ReasonData>>() {
            @Override
            public void onSuccess(List<ReasonData> data) {
                if (data != null) {
                    mView.showReasons(data);
                }
            }

            @Override
            public void onError(Throwable error) {
                mView.onLoadFailed();
            }
        });
    }

    /**
     * Copies each argument into a request body and posts it as JSON; the list parameter shadows
     * the field of the same name, so the URLs come from the caller, not from the last upload
     * batch.
     */
    public void applyAfterSale(String orderHeadId, String orderLineId,
                               int mode, int reasonId, String reasonName,
                               String accountfor, int num,
                               String userId, String userAddressId, List<String> proofUrls) {
        ApplyAfterSaleReq applyAfterSaleReq = new ApplyAfterSaleReq();
        applyAfterSaleReq.orderHeadId = orderHeadId;
        applyAfterSaleReq.orderLineId = orderLineId;
        applyAfterSaleReq.mode = mode;
        applyAfterSaleReq.reasonId = reasonId;
        applyAfterSaleReq.reasonName = reasonName;
        applyAfterSaleReq.accountfor = accountfor;
        applyAfterSaleReq.num = num;
        applyAfterSaleReq.userId = userId;
        applyAfterSaleReq.userAddressId = userAddressId;

        // Sizes 1 to 3 fill proofUrl1 to proofUrl3 in list order. For example, two URLs set
        // proofUrl1 and proofUrl2 and leave proofUrl3 unset; any other size sets no proof field.
        if (!proofUrls.isEmpty()) {
            if (proofUrls.size()==1) {
                applyAfterSaleReq.proofUrl1 = proofUrls.get(0);
            } else if (proofUrls.size()==2) {
                applyAfterSaleReq.proofUrl1 = proofUrls.get(0);
                applyAfterSaleReq.proofUrl2 = proofUrls.get(1);
            } else if (proofUrls.size()==3) {
                applyAfterSaleReq.proofUrl1 = proofUrls.get(0);
                applyAfterSaleReq.proofUrl2 = proofUrls.get(1);
                applyAfterSaleReq.proofUrl3 = proofUrls.get(2);
            }
        } 

        ApiRequest request = ApiRequest.post("demo-shop/afterSale/applyAfterSale");
        request.setContext(getContext());
        request.useJsonServer();
        request.setBodyObject(applyAfterSaleReq);
        // On success shows a short toast and switches the view to its empty state; onError is
        // empty, so a failure brings no view call from here.
        request.execute(new ContextApiCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(mView.getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                mView.showEmpty();   
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Starts one upload per item at once and tracks completion with the counters. For example,
     * three items set totalCount to 3, and the batch ends on whichever callback brings
     * completedCount to 3. An empty list starts no upload, so no callback reaches the completion
     * check.
     */
    public void uploadProofs(ArrayList<LocalMediaItem> imageUrls) {
        totalCount = imageUrls.size();
        completedCount = 0;
        proofUrls.clear();
        // The dialog is dismissed either on the batch's last success or on any single failure.
        LoadDialog.showLoading(mView.getContext());
        for (LocalMediaItem item : imageUrls) {
            QiniuReqBean bean = new QiniuReqBean();
            bean.setFileName(item.getName());
            bean.setBusinessParam("comment");
            QiniuUploader.upload(mView.getContext(), bean, item.getPath(), new BaseApiCallback<String>() {
                @Override
                public void onSuccess(String uploadUrl) {
                    // URLs are appended in the order the callbacks arrive.
                    proofUrls.add(uploadUrl);
                    completedCount++;
                    if (completedCount == totalCount) {
                        // View updates are posted to the UI thread through the view's context,
                        // which must be an Activity for the cast to hold.
                        if (mView != null) {
                            ((Activity) mView.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showImages(proofUrls);
                                    mView.onRefreshSuccess();
                                    LoadDialog.dismissLoading(mView.getContext());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // A failure still counts toward the total so the batch can end; if the last
                    // callback is a failure, only onRefreshSuccess runs and showImages is not
                    // called.
                    LoadDialog.dismissLoading(mView.getContext());
                    ToastUtils.show("网络开小差了");
                    completedCount++;
                    if (completedCount == totalCount) {   
                        mView.onRefreshSuccess();
                    }
                }
            });
        }
    }

    /**
     * Posts for the default shipping address and shows the first entry; a null or empty list shows
     * null, with the cast fixing the type of that null argument.
     */
    public void loadDefaultAddress() {
        ApiRequest request = ApiRequest.post("demo-portal-api/user/getUserDefaultShippingAddress");
        request.setContext(getContext());
        request.execute(new BaseApiCallback<List<AddressListInfo>>() {
            @Override
            public void onSuccess(List<AddressListInfo> data) {
                if (data == null || data.isEmpty()) {
                    mView.showAddress((AddressListInfo)null);
                } else {
                    mView.showAddress(data.get(0));
                }
            }
        });
    }
}
