/*
 * Bridges an RxJava stream of decoded responses to an ApiCallback, showing a loading dialog from
 * construction until the first value, error or completion. A weak reference holds the context, and
 * each dialog call is skipped once the context is gone. Errors are sorted by type into toasts or a
 * forced logout before being passed on, while a SuccessWithNullException becomes a null success
 * instead. Toasts appear only when showErrorToast is set.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ParseException;

import app.net.model.ApiException;
import app.net.model.SuccessWithNullException;
import app.route.RouteNavigator;
import app.service.AccountService;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;
import core.app.common.base.activity.AppStatus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import vip.jpark.app.common.bean.LoginExpireData;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;

public class ApiObserver<T> implements Observer<T> {

    private ApiCallback<T> callback;
    /**
     * Weak so the observer does not keep the context alive; stays null when no context was given,
     * and each dialog call checks both.
     */
    private WeakReference<Context> contextRef;
    private boolean showLoading = false;
    private boolean showErrorToast = true;
    private String loadingMessage = "";

    public ApiObserver(ApiCallback<T> mCallback, Context context, boolean showLoading, boolean showErrorToast, String loadingMessage) {
        this.callback = mCallback;
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;
        this.loadingMessage = loadingMessage;
        // The dialog appears at construction, which happens just before the observer is
        // subscribed.
        showLoading();
    }


    private void hideLoading() {
        if (showLoading && contextRef != null && contextRef.get() != null) {
            LoadDialog.dismissLoading(contextRef.get());
        }
    }

    /**
     * Only 401 leads to logout; 400 and every other status show the same fixed toast. The message
     * argument is not read.
     */
    private void handleServerError(int code, String message) {
        switch (code) {
            case 400: {
                showToast("加载失败");
            }
            break;
            case 401: {
                logout();
            }
            break;
            default: {
                showToast("加载失败");
            }
            break;
        }
    }


    private void log(String msg) {
        Logger.logInfo(msg);
    }

    private void handleError(Throwable t) {

        try {
            if (t instanceof ApiException) {
                ApiException exception = (ApiException) t;
                // Code 65538 shows the server's message as a toast and 65537 forces logout; any
                // other ApiException code shows nothing here.
                if (exception.getCode() == 65538) {
                    showToast(exception.getMessage());
                } else if (exception.getCode() == 65537) {
                    logout();
                }
            } else if (t instanceof HttpException) {
                HttpException exception = (HttpException) t;

                log("HttpException -- > code :" + exception.code() + "  msg: " + exception.message());
                // Reading the error body consumes it; if the response or its body is null, the
                // resulting exception drops into the catch below and the server-error handling is
                // skipped.
                String errorBody = exception.response().errorBody().string();
                showToast(exception.message());
                log("errorBody => " + errorBody);

                handleServerError(exception.code(), exception.getMessage());


            } else if (t instanceof SocketTimeoutException
                    || t instanceof org.json.JSONException
                    || t instanceof ParseException
            ) {
                showToast("网络开小差了~");
            } else if (t instanceof ConnectException) {
                showToast("网络开小差了~");
            } else {
                showToast("网络开小差了~");
            }
        } catch (Exception ex) {
            // Any failure while handling is printed and swallowed, so onError still goes on to
            // reach the callback.
            ex.printStackTrace();
        }

    }

    private void showLoading() {
        if (!showLoading) {
            return;
        }
        if (contextRef != null && contextRef.get() != null) {
            LoadDialog.show3(contextRef.get(), loadingMessage);
        }
    }

    private void showToast(String msg) {
        if (!showErrorToast) {
            return;
        }
        ToastUtils.show(msg);
    }

    /**
     * Clears stored preferences and the user cache, asks the account service to log out, posts a
     * login-expired event, sets AppStatus.close and opens the login route, in that order; commit
     * writes synchronously before the login screen opens.
     */
    private void logout() {
        showToast("登录过期");
        SharedPreferences.Editor editor = AppPrefs.getExistingInstance().getEditor();
        editor.clear();
        editor.commit();
        UserCache.getInstance().clear();

        ServiceRegistry.dispatch(AccountService.class, new ServiceCallback<AccountService>() {
            @Override
            public void onEmpty() {
                // With no AccountService available, this callback is handed to CallbackDispatcher.
                CallbackDispatcher.dispatch(this);
            }

            @Override
            public void onResult(AccountService service) {
                service.logout();
            }
        });


        EventBusUtils.post(new LoginExpireData());
        AppStatus.close = true;
        RouteNavigator.openLogin();

    }

    @Override
    public void onSubscribe(Disposable d) {
        if (callback != null) {
            callback.onSubscribe(d);
        }
    }

    @Override
    public void onNext(T value) {
        // The first value dismisses the dialog; any later value repeats the dismiss call.
        hideLoading();
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // A successful reply with no data arrives as this exception, so the callback gets
        // onSuccess(null) and no toast, logout or onError follows.
        if (e instanceof SuccessWithNullException) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        if (e != null) {
            e.printStackTrace();
        }
        handleError(e);
        if (callback != null) {
            callback.onError(e);
        }

    }
}
