package app.feedback.upload

import app.api.BaseApiCallback
import d.k.c.f_2
import d.r.a.c.k_2
import d.r.a.d.h_2
import e.b.s
import i.j0
import vip.jpark.app.common.bean.QiniuRespBean

/**
 * Reports either the uploaded file's URL or onError(null) to the callback, never both for one
 * upload.
 */
class QiniuUploadObserver(private val path: String, private val callback: BaseApiCallback<String>) : s<j0> {

    override fun a(d: e.b.b0.c_2) {}

    override fun a(responseBody: j0) {
        try {
            val responseStr = responseBody.k()
            val qiniuRespBean = f_2().a(responseStr, QiniuRespBean::class.java)

            // 用返回的 token 上传文件，成功后回调 domain/key 组成的地址
            val uploader = d.r.a.d.k_2()
            uploader.a(path, qiniuRespBean.getKeyExtend(), qiniuRespBean.getToken(), object : h_2 {
                override fun a(key: String?, info: k_2, response: k.d.c_2?) {
                    if (info.e()) {
                        // For example, domain "d" and key "k" give "d/k".
                        val url = String.format("%s/%s", qiniuRespBean.getDomain(), key)
                        callback.onSuccess(url)
                    } else {
                        callback.onError(null)
                    }
                }
            }, null)
        } catch (t: Throwable) {
            t.printStackTrace()
            // Any failure is reported as onError(null); the cause is only printed.
            callback.onError(null)
        } finally {
            // The response body is closed on every path, including parse failures.
            responseBody.close()
        }
    }

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        callback.onError(null)
    }
}
