/*
 * Consumes the token response: it parses it into a QiniuRespBean, then uploads the file at path
 * using that bean's key and token through UploadManager. Success gives the callback the bean's
 * domain and the returned key joined by a slash. Every failure path calls onError with null, so
 * the cause is not passed on.
 */
package app.feedback.upload

import app.api.BaseApiCallback
import com.google.gson.Gson
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import io.reactivex.Observer
import okhttp3.ResponseBody
import vip.jpark.app.common.bean.QiniuRespBean

class QiniuUploadObserver(private val path: String, private val callback: BaseApiCallback<String>) : Observer<ResponseBody> {

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

    override fun onNext(responseBody: ResponseBody) {
        try {
            // The body is read once. The finally block closes it as soon as put returns, which
            // does not wait for the upload to complete.
            val responseStr = responseBody.string()
            val qiniuRespBean = Gson().fromJson(responseStr, QiniuRespBean::class.java)

            // 用返回的 token 上传文件，成功后回调 domain/key 组成的地址
            val uploader = com.qiniu.android.storage.UploadManager()
            uploader.put(path, qiniuRespBean.getKeyExtend(), qiniuRespBean.getToken(), object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: org.json.JSONObject?) {
                    if (info.isOK()) {
                        // For example, domain "d" and key "k" give "d/k".
                        val url = String.format("%s/%s", qiniuRespBean.getDomain(), key)
                        callback.onSuccess(url)
                    } else {
                        callback.onError(null)
                    }
                }
            }, null)
        } catch (t: Throwable) {
            // This covers parse failures, a null bean and put throwing.
            t.printStackTrace()
            callback.onError(null)
        } finally {
            responseBody.close()
        }
    }

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        // A failed token request ends in the same null error.
        callback.onError(null)
    }
}
