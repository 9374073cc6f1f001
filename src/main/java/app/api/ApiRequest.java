/*
 * Fluent builder for one HTTP call: get or post creates it, chained setters collect params, path
 * placeholders, a body and flags, and execute sends it. execute picks a client, fills path
 * placeholders into the URL, chooses an ApiService method from the request type and collected
 * data, and hands the Observable to subscribe. subscribe binds it to the context, switches
 * schedulers, decodes the body with ResponseConverter into the callback's type argument, and
 * subscribes an ApiObserver carrying the loading and toast flags. execute overwrites url with its
 * filled form, so a second execute starts from the already-filled URL.
 */
package app.api;

import android.content.Context;

import app.net.convert.ResponseConverter;
import app.net.model.PlaceholderFiller;
import app.net.model.RequestParams;
import app.net.reflect.TypeUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import vip.jpark.app.common.uitls.RxUtils;
import vip.jpark.app.common.uitls.UserCache;

public class ApiRequest {
    private boolean showLoading = false;
    private boolean showErrorToast = true;
    private String loadingMessage = "";
    // 0 = GET, 1 = POST, 2 = multipart upload
    private int requestType = 0;
    private String url;
    private RequestParams params;
    /**
     * A POST with params is sent as form fields when this is set; it is checked before mapBody.
     */
    private boolean formUrlEncoded = false;
    private boolean defaultServer = true;
    private boolean jsonServer = false;
    private Context context;
    private PlaceholderFiller filler;
    /**
     * When set, a POST with params sends them as query parameters instead of a JSON body.
     */
    private boolean mapBody = false;
    private RequestBody body;
    private List<MultipartBody.Part> files = null;


    public ApiRequest(String url, int requestType) {
        this.url = url;
        this.requestType = requestType;
        this.params = new RequestParams();
    }

    public static ApiRequest get(String url) {
        return new ApiRequest(url, 0);
    }

    public static ApiRequest post(String url) {
        return new ApiRequest(url, 1);
    }

    private <T> void subscribe(Observable<ResponseBody> observable, ApiCallback<T> callback) {

        // A request that asked for loading but has no context also loses its error toasts.
        if (context == null && showLoading) {
            showErrorToast = false;
        }
        //仅 在context存在 并且不是 主页面时 才绑定
        if (context != null && !context.getClass().getName().equals("vip.jpark.app.MainApp")) {
            observable = observable.compose(RxUtils.bindToDestroy(context));
        }
        ResponseConverter<T> converter;
        // A ContextApiCallback replaces the context and turns loading on with its own message;
        // this runs after the binding step above, which used the context set on the builder.
        if (callback instanceof ContextApiCallback) {
            context = ((ContextApiCallback) callback).getRequestContext();
            if (context != null) {
                loadingMessage = ((ContextApiCallback) callback).getLoadingMessage();
                showLoading = true;
            }
        }
        //统一加载状态和统一处理ERROR
        converter = new ResponseConverter<T>(TypeUtils.getTypeArgument(callback));
        // map follows the scheduler switch, so decoding runs on the thread applySchedulers
        // delivers to.
        observable.compose(RxUtils.applySchedulers())
                .map(converter)
                .subscribe(new ApiObserver<T>(callback, this.context, showLoading, showErrorToast, loadingMessage));
    }

    public ApiRequest withoutErrorToast() {
        this.showErrorToast = false;
        return this;
    }

    /**
     * Sends the session token as the "token" param too.
     */
    public ApiRequest withToken() {
        // A null token adds nothing, since addParam drops null values.
        return addParam("token", UserCache.getInstance().getToken());
    }

    public ApiRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    public ApiRequest setBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public ApiRequest setBodyObject(Object object) {
        RequestBody body = null;
        // A Map on a GET becomes query params; on a POST it is serialized to JSON like any other
        // object. A null object leaves any earlier body in place.
        if (requestType == 0 && (object instanceof Map)) {
            Map map = (Map) object;
            params.setParams(map);
            return this;
        } else if (object instanceof RequestBody) {
            body = (RequestBody) object;
        } else if (object == null) {
            return this;
        } else {
            body = RequestBody.create(RequestParams.JSON, new Gson().toJson(object));
        }
        this.body = body;
        return this;
    }

    public ApiRequest addParam(String key, Object value) {
        // Null values are dropped rather than stored, so a key given a null value is simply absent
        // from the request.
        if (value != null) {
            this.params.putParam(key, value);
        }
        return this;
    }

    public ApiRequest addPathParam(String key, String value) {
        // Created lazily; execute fills placeholders only when at least one was added.
        if (filler == null) {
            filler = new PlaceholderFiller();
        }
        filler.put(key, value);
        return this;
    }

    @Deprecated
    public ApiRequest setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    public ApiRequest asFormUrlEncoded() {
        this.formUrlEncoded = true;
        return this;
    }

    public ApiRequest asMapBody() {
        this.mapBody = true;
        return this;
    }

    @Deprecated
    public ApiRequest withLoading() {
        this.showLoading = true;
        return this;
    }

    @Deprecated
    public ApiRequest setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public ApiRequest useJsonServer() {
        this.jsonServer = true;
        return this;
    }

    public <T> void execute(ApiCallback<T> callback) {
        Observable<ResponseBody> observable;

        RetrofitClient client;
        // defaultServer false selects SecondaryApiClient before jsonServer is looked at; otherwise
        // jsonServer picks JsonApiClient and the fallback is DefaultApiClient.
        if (!defaultServer) {
            client = SecondaryApiClient.getInstance();
        } else if (jsonServer) {
            client = JsonApiClient.getInstance();
        } else {
            client = DefaultApiClient.getInstance();
        }
        ApiService service = client.apiService();

        if (filler != null && !filler.isEmpty()) {
            this.url = filler.fill(this.url);
        }

        switch (requestType) {
            case 0:
                if (params.isEmpty()) {
                    observable = service.get(url);
                } else {
                    observable = service.getWithParams(url, params.getParams());
                }
                break;
            case 1:
                // An explicit body wins over params and every POST flag.
                if (body != null) {
                    observable = service.post(url, body);
                    subscribe(observable, callback);
                    return;
                }
                if (params.isEmpty()) {
                    // A POST with nothing to send still carries an empty JSON object.
                    RequestBody body = RequestBody.create(RequestParams.JSON, "{}");
                    observable = service.post(url, body);
                } else if (formUrlEncoded) {
                    observable = service.postForm(this.url, params.getParams());
                } else if (mapBody) {
                    observable = service.post(this.url, params.getParams());
                } else {
                    RequestBody body = RequestBody.create(RequestParams.JSON, params.toJson());
                    observable = service.post(this.url, body);
                }
                break;
            case 2:
                // Upload posts to the fixed File/upload path and ignores url and params; with no
                // files it returns and the callback is never called.
                if (files == null) {
                    return;
                }
                observable = service.uploadFiles(files);
                break;

            default:
                // An unknown request type returns without subscribing, so the callback never hears
                // back.
                return;
        }

        subscribe(observable, callback);
    }
}
