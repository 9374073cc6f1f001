package vip.jpark.app.common.uitls;

import android.content.Context;

import e.b.b0.c_2;

import app.core.common.base.net.api.BaseApi;
import app.api.BaseApiCallback;
import app.api.DefaultApiClient;
import app.net.model.RequestParams;

import vip.jpark.app.common.bean.QiniuRespBean;

public class QiniuUploader extends BaseApi {
    /**
     * First posts param to the getToken endpoint. The key, keyExtend and token from that response
     * are then passed on.
     */
    public static void upload(Context context, Object param, final String key, final BaseApiCallback<String> callback) {
        i.h0 requestBody = i.h0.a(RequestParams.JSON, new d.k.c.f_2().a(param));
        DefaultApiClient.getInstance().apiService().post("jf-jpark-app-web-api/oss/getToken", requestBody).a(RxUtils.applySchedulers())
                .a(RxUtils.bindToDestroy(context))
                .a(new e.b.s<i.j0>() {
                    @Override
                    public void a(c_2 disposable) {

                    }

                    @Override
                    public void a(i.j0 value) {
                        try {
                            // value is closed in finally whether parsing succeeds or throws.
                            String body = value.k();
                            final QiniuRespBean bean = new d.k.c.f_2().a(body, QiniuRespBean.class);
                            d.r.a.d.k_2 uploadManager = new d.r.a.d.k_2();
                            uploadManager.a(key, bean.getKeyExtend(), bean.getToken(), new d.r.a.d.h_2() {
                                @Override
                                public void a(String s, d.r.a.c.k_2 info, k.d.c_2 jsonData) {
                                    // On success the url is the bean's domain and s joined by "/".
                                    // Every failure path reports onError(null), so callers never
                                    // get an error detail.
                                    if (info.e()) {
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
