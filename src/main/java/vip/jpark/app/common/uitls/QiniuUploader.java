/*
 * Uploads a local file to Qiniu storage in two steps. It posts param as JSON to the token
 * endpoint, then passes the returned token and key to Qiniu's UploadManager. The public address of
 * the stored file goes to callback.onSuccess. A failed token request, an unreadable response or a
 * failed upload each end in callback.onError(null).
 */
package vip.jpark.app.common.uitls;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import app.core.common.base.net.api.BaseApi;
import app.api.BaseApiCallback;
import app.api.DefaultApiClient;
import app.net.model.RequestParams;

import vip.jpark.app.common.bean.QiniuRespBean;

public class QiniuUploader extends BaseApi {
    public static void upload(Context context, Object param, final String key, final BaseApiCallback<String> callback) {
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(RequestParams.JSON, new com.google.gson.Gson().toJson(param));
        // The request runs through RxUtils' scheduler and destroy-bound transformers. Only this
        // token call is bound to context; the Qiniu upload that follows is not.
        DefaultApiClient.getInstance().apiService().post("jf-jpark-app-web-api/oss/getToken", requestBody).compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindToDestroy(context))
                .subscribe(new io.reactivex.Observer<okhttp3.ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(okhttp3.ResponseBody value) {
                        try {
                            // The body can be read only once. The finally block closes it whether
                            // parsing and starting the upload succeed or fail.
                            String body = value.string();
                            final QiniuRespBean bean = new com.google.gson.Gson().fromJson(body, QiniuRespBean.class);
                            com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager();
                            // key is the first argument of put, the local source, while
                            // getKeyExtend supplies the name under which Qiniu stores the file.
                            uploadManager.put(key, bean.getKeyExtend(), bean.getToken(), new com.qiniu.android.storage.UpCompletionHandler() {
                                @Override
                                public void complete(String s, com.qiniu.android.http.ResponseInfo info, org.json.JSONObject jsonData) {
                                    if (info.isOK()) {
                                        // s is the stored key, so a domain D and a key a.jpg give
                                        // the address D/a.jpg.
                                        String url = String.format("%s/%s", bean.getDomain(), s);
                                        callback.onSuccess(url);
                                    } else {
                                        callback.onError(null);
                                    }

                                }
                            }, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(null);
                        } finally {
                            value.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
