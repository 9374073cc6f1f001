/*
 * Runs the help-center network work and reports the results to a HelpCenterView. It loads topic
 * answers, the FAQ list and feedback types, submits feedback, and uploads a batch of images. Image
 * uploads run in parallel. Three fields shared by all the upload callbacks count finished uploads
 * and collect the URLs. The batch is reported as finished once every file has called back, whether
 * it succeeded or failed.
 */
package vip.jpark.app.user.ui.helpcenter;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType;
import vip.jpark.app.common.bean.FeedbackReq;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.UploadImageData;
import vip.jpark.app.common.bean.user.ContentInfo;
import vip.jpark.app.common.bean.user.HelperModel;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.LoadDialog;

public class HelpCenterPresenterImpl extends BasePresenter<HelpCenterView> implements HelpCenterPresenter {

    /**
     * Size of the current upload batch, set at the start of uploadImages.
     */
    private int imageCount;
    /**
     * Number of uploads in the current batch that have called back so far, whether they succeeded
     * or failed.
     */
    private int uploadedCount;
    /**
     * URLs collected for the current batch. The same list object is passed to showUploadedImages.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    public void loadHelper(int index) {
        ApiRequest request = null;
        String path = null;
        // The index picks one of four helper endpoints. Any value outside 1 to 4 leaves request
        // null, so nothing is sent and the view gets no callback.
        switch (index) {
            case 1:
                path = "/shop-app-web-api/ContentInfo/GetGemHelper";
                request = ApiRequest.post(path);
                break;
            case 2:
                path = "/shop-app-web-api/ContentInfo/GetOrderHelper";
                request = ApiRequest.post(path);
                break;
            case 3:
                path = "/shop-app-web-api/ContentInfo/GetLogisticsHelper";
                request = ApiRequest.post(path);
                break;
            case 4:
                path = "/shop-app-web-api/ContentInfo/GetCustomizeHelper";
                request = ApiRequest.post(path);
                break;
        }
        if (request != null) {
            request.setContext(getContext());
            request.execute(new BaseApiCallback<List<HelperModel>>() {
                @Override
                public void onSuccess(List<HelperModel> helperModels) {
                    // A null result is dropped without telling the view.
                    if (helperModels == null) {
                        return;
                    }
                    mView.showHelpers(helperModels);
                }
            });
        }
    }


    public void uploadImages(List<UploadImageData> files) {
        // The counters and the URL list are reset so leftovers from an earlier batch do not count
        // toward this one.
        imageCount = files.size();
        uploadedCount = 0;
        uploadedUrls.clear();
        // An empty batch finishes at once, without a loading dialog or a showUploadedImages call.
        if (imageCount == 0) {
            mView.onRequestFinished();
            return;
        }

        LoadDialog.showLoading(mView.getContext());
        for (UploadImageData uploadFile : files) {
            QiniuReqBean reqBean = new QiniuReqBean();
            reqBean.setFileName(uploadFile.fileName);
            // Every upload in the batch uses the same "comment" business parameter.
            reqBean.setBusinessParam("comment");
            QiniuUploader.upload(mView.getContext(), reqBean, uploadFile.filePath, new BaseApiCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    // An empty URL is not stored but still counts toward completion.
                    if (!TextUtils.isEmpty(url)) {
                        uploadedUrls.add(url);
                    }
                    uploadedCount++;
                    // Only the callback that brings the count up to imageCount reports the batch.
                    // With three files, the third callback to arrive does this, whatever order
                    // they finish in.
                    if (uploadedCount == imageCount) {
                        if (mView != null) {
                            ((Activity) mView.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showUploadedImages(uploadedUrls);
                                    mView.onRequestFinished();
                                    LoadDialog.dismissLoading(mView.getContext());
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // The loading dialog closes at the first failure, even while other uploads in
                    // the batch are still running.
                    LoadDialog.dismissLoading(mView.getContext());
                    ToastUtils.show("网络开小差了");
                    // A failed upload still counts toward imageCount so the batch can finish. When
                    // it finishes this way, the images already uploaded are still shown.
                    uploadedCount++;
                    if (uploadedCount == imageCount) {
                        if (!uploadedUrls.isEmpty()) {
                            mView.showUploadedImages(uploadedUrls);
                        }
                        mView.onRequestFinished();
                    }
                }
            });
        }
    }


    public void submitFeedback(FeedbackReq feedbackReq) {
        // Sends feedbackReq as the JSON body of a POST request. The view is told of success only
        // after the server accepts it.
        ApiRequest request = ApiRequest.post("shop-app-web-api/addQuestionFeedback/addQuestionFeedback");
        request.setContext(getContext());
        request.setBodyObject(feedbackReq);
        request.execute(new ContextApiCallback<Object>(mView.getContext()) {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show("反馈成功");
                mView.onFeedbackSuccess();
            }
        });
    }

    public void loadFeedbackTypes() {
        // Fills the {module} placeholder with "1" before sending the GET request.
        ApiRequest request = ApiRequest.get("shop-appstore-web-api/addQuestionFeedback/type/{module}");
        request.addPathParam("module", "1");
        request.execute(new BaseApiCallback<List<LiveFeedbackType>>() {
            @Override
            public void onSuccess(List<LiveFeedbackType> feedbackTypes) {
                mView.showFeedbackTypes(feedbackTypes);
            }
        });
    }

    public void loadFaq() {
        ApiRequest request = ApiRequest.post("/shop-app-web-api/ContentInfo/GetFAQ");
        request.setContext(getContext());
        request.execute(new BaseApiCallback<List<ContentInfo>>() {
            @Override
            public void onSuccess(List<ContentInfo> faqs) {
                // A null FAQ list is ignored, so the view keeps what it already shows.
                if (faqs == null) {
                    return;
                }
                mView.showFaqs(faqs);
            }
        });
    }
}
