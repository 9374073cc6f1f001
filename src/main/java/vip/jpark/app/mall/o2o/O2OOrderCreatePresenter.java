/*
 * Drives the O2O order screen: it uploads the chosen photos, checks and submits a service order,
 * and loads the user's default address. uploadImages starts one upload per item and counts
 * finished uploads, successful or failed, in fields shared by every callback. When that count
 * equals the total, it gives the collected URLs to the view. submitOrder checks the service time
 * and address, fills a request bean from the service item, the address and the picture list the
 * caller passes, and posts it. On success it calls onOrderSaved.
 */
package vip.jpark.app.mall.o2o;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;
import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.mall.bean.O2OOrderCreateReqBean;

/**
 * 创建O2O订单
 */
public final class O2OOrderCreatePresenter extends BasePresenter<O2OOrderCreateView>
        implements O2OOrderCreateContract {
    /**
     * URLs from successful uploads, added in the order the uploads finish, which need not match
     * the order the items were chosen.
     */
    private List<String> uploadedPics = new ArrayList<>();
    /**
     * Batch size and finished count, reset on each uploadImages call; the batch ends when they
     * become equal.
     */
    private int uploadTotal;
    private int uploadedCount;

    public void uploadImages(ArrayList<LocalMediaItem> mediaItems) {
        uploadTotal = mediaItems.size();
        uploadedCount = 0;

        // Cleared so that a new batch does not show pictures from an earlier one.
        uploadedPics.clear();
        mView.showLoading();
        for (LocalMediaItem item : mediaItems) {
            QiniuReqBean reqBean = new QiniuReqBean();
            reqBean.setFileName(item.getName());
            reqBean.setBusinessParam("comment");
            QiniuUploader.upload(mView.getContext(), reqBean, item.getPath(), new BaseApiCallback<String>() {
                @Override
                public void onSuccess(String pic) {
                    uploadedPics.add(pic);
                    uploadedCount++;
                    // Only the callback that finishes the batch updates the view. Because failures
                    // also count, a batch still ends when some uploads fail.
                    if (uploadedCount == uploadTotal) {
                        if (mView != null) {
                            ((Activity) mView.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showUploadedPics(uploadedPics);
                                    mView.hideLoading();
                                    LoadDialog.dismissLoading(mView.getContext());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Runs for each failed upload: it dismisses the dialog and shows a toast each
                    // time, then counts the failure toward the batch.
                    LoadDialog.dismissLoading(mView.getContext());
                    ToastUtils.show("网络开小差了");
                    uploadedCount++;
                    if (uploadedCount == uploadTotal) {
                        // For three images where two succeed, the third callback ends the batch.
                        // The two URLs are shown whether that last callback is a success or a
                        // failure. If every upload fails, only loading is hidden.
                        if (!uploadedPics.isEmpty()) {
                            mView.showUploadedPics(uploadedPics);
                        }
                        mView.hideLoading();
                    }
                }
            });
        }
    }

    public void submitOrder(boolean isVip, O2OServItem servItem, AddressListInfo address,
                            String buildingAddress, String serviceTime, String remark,
                            List<String> picList) {
        // The time is checked before the address, so the user sees only one prompt at a time.
        if (TextUtils.isEmpty(serviceTime)) {
            ToastUtils.show("请选择上门时间");
            return;
        }
        // The address record supplies the name and phone, while buildingAddress supplies the
        // shipping text, so both are required.
        if (address == null || TextUtils.isEmpty(buildingAddress)) {
            ToastUtils.show("请选择服务地址");
            return;
        }
        O2OOrderCreateReqBean reqBean = new O2OOrderCreateReqBean();
        reqBean.setBuyerId(UserCache.getInstance().getUserId());
        reqBean.setBuyerHeadPortrait(UserCache.getInstance().getUserImg());
        reqBean.setBuyerName(address.consignee);
        reqBean.setPhone(address.mobile);
        reqBean.setShippingAddress(buildingAddress);
        reqBean.setServiceDemand(servItem.serviceName);
        reqBean.setServiceTime(serviceTime);
        reqBean.setRemark(remark);
        reqBean.setPicList(picList);
        // VIP buyers are charged discountPrice, and everyone else is charged price.
        reqBean.setAmount(isVip ? servItem.discountPrice : servItem.price);
        ApiRequest request = ApiRequest.post("demo-app-web-api/order/saveServiceOrder");
        request.setContext(getContext());
        request.setBodyObject(reqBean);
        request.execute(new ContextApiCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object resp) {
                mView.onOrderSaved();
            }
        });
    }

    public void loadDefaultAddress() {
        ApiRequest request = ApiRequest.post("demo-appstore-web-api/user/getUserDefaultShippingAddress");
        request.setContext(getContext());
        request.execute(new BaseApiCallback<List<AddressListInfo>>() {
            @Override
            public void onSuccess(List<AddressListInfo> addressList) {
                // The first returned address is used as the default; a null or empty result leaves
                // the view unchanged.
                if (addressList != null && !addressList.isEmpty()) {
                    mView.showDefaultAddress(addressList.get(0));
                }
            }
        });
    }
}
