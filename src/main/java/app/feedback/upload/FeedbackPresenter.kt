/*
 * Handles the feedback screen's network work: it loads feedback types, uploads a batch of images
 * and posts the finished feedback, sending each result to the attached view. The three fields
 * below are shared by every upload callback in a batch, and uploadImages resets them at the start
 * of each call. Each image goes through uploadFile, which requests an upload token and passes the
 * response to QiniuUploadObserver. That observer uploads the file and reports a URL or an error.
 * When the number of reports reaches the batch size, the view receives the collected URLs and a
 * finished signal.
 */
package app.feedback.upload

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import app.api.ApiRequest
import app.api.BaseApiCallback
import app.api.ContextApiCallback
import app.api.DefaultApiClient
import vip.jpark.app.baseui.ui.base.BasePresenter
import app.net.model.RequestParams
import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import vip.jpark.app.baseui.dialog.type.LiveFeedbackType
import vip.jpark.app.common.bean.FeedbackReq
import vip.jpark.app.common.bean.QiniuReqBean
import vip.jpark.app.common.bean.UploadImageData
import vip.jpark.app.common.uitls.Logger
import vip.jpark.app.common.uitls.RxUtils
import vip.jpark.app.common.uitls.ToastUtils
import vip.jpark.app.common.widget.LoadDialog

class FeedbackPresenter : BasePresenter<FeedbackView>(), FeedbackContract {

    /**
     * Batch size. Completion happens only when finishedCount equals this value.
     */
    private var totalCount = 0
    private var finishedCount = 0
    private val imageUrls = ArrayList<String>()

    override fun loadFeedbackTypes() {
        val apiRequest = ApiRequest.get("example-appstore-web-api/addQuestionFeedback/type/{module}")
        // Fills the {module} placeholder in the URL template.
        apiRequest.addPathParam("module", "3")
        apiRequest.execute(object : BaseApiCallback<List<LiveFeedbackType>>() {
            override fun onSuccess(liveFeedbackTypes: List<LiveFeedbackType>?) {
                // The list may be null and is passed to the view unchanged.
                mView!!.showFeedbackTypes(liveFeedbackTypes)
            }
        })
    }

    override fun uploadImages(list: List<UploadImageData>) {
        // With an empty list no upload starts, so completion is reported at once.
        totalCount = list.size
        finishedCount = 0
        imageUrls.clear()
        if (totalCount == 0) {
            mView!!.onUploadFinished()
            return
        }
        // The dialog is shown only for a non-empty batch. It is closed by the success completion
        // block or by any error.
        LoadDialog.showLoading(mView!!.context)
        list.forEach { data ->
            val qiniuReqBean = QiniuReqBean()
            qiniuReqBean.fileName = data.fileName
            qiniuReqBean.businessParam = "comment"
            uploadFile(mView!!.context, qiniuReqBean, data.filePath, object : BaseApiCallback<String>() {
                override fun onSuccess(url: String?) {
                    // A null or empty URL is not stored but still counts toward the batch.
                    if (!TextUtils.isEmpty(url)) {
                        Logger.logInfo("url-->$url")
                        imageUrls.add(url!!)
                    }
                    // Here completion runs when the last file to report succeeds. For example,
                    // with 3 images, the third report triggers it. A failed file counts but
                    // adds no URL, so the list passed on can be shorter than the batch.
                    finishedCount++
                    if (finishedCount == totalCount && mView != null) {
                        (mView!!.context as Activity).runOnUiThread {
                            mView!!.showFeedbackOptions(imageUrls)
                            mView!!.onUploadFinished()
                            LoadDialog.dismissLoading(mView!!.context)
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    // A single failure closes the loading dialog at once, even while other files
                    // in the batch are still uploading.
                    LoadDialog.dismissLoading(mView!!.context)
                    (mView!!.context as Activity).runOnUiThread {
                        ToastUtils.show("网络开小差了")
                    }
                    // Unlike the success path, this completion runs on the calling thread. It
                    // skips showFeedbackOptions when no URL was collected but always calls
                    // onUploadFinished.
                    finishedCount++
                    if (finishedCount == totalCount) {
                        if (imageUrls.isNotEmpty()) {
                            mView!!.showFeedbackOptions(imageUrls)
                        }
                        mView!!.onUploadFinished()
                    }
                }
            })
        }
    }

    override fun submitFeedback(feedbackReq: FeedbackReq) {
        val apiRequest = ApiRequest.post("example-app-web-api/addQuestionFeedback/addQuestionFeedback")
        apiRequest.setBodyObject(feedbackReq)
        // Only success is handled here. It reaches the view through onSuccess.
        apiRequest.execute(object : ContextApiCallback<Any>(mView!!.context) {
            override fun onSuccess(o: Any?) {
                mView!!.onSuccess()
            }
        })
    }

    /**
     * 上传文件到七牛
     *
     * @param context  上下文
     * @param body     七牛基本信息
     * @param path     文件路径
     * @param callback 回调
     */
    fun uploadFile(context: Context, body: Any, path: String, callback: BaseApiCallback<String>) {
        // The request bean is serialized to a JSON body for the token request.
        val requestBody = RequestBody.create(RequestParams.JSON, Gson().toJson(body))
        // The token response is tied to the context's lifecycle and handed to QiniuUploadObserver,
        // which performs the actual upload.
        DefaultApiClient.getInstance().apiService()
                .post("example-app-web-api/oss/getToken", requestBody)
                .compose(RxUtils.applySchedulers<ResponseBody>())
                .compose(RxUtils.bindToDestroy<ResponseBody>(context))
                .subscribe(QiniuUploadObserver(path, callback))
    }
}
