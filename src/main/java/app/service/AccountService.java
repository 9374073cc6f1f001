package app.service;

import android.content.Context;

import app.service.callback.ResultCallback;
import app.service.callback.SuccessCallback;

/**
 * ResultCallback is used raw here, so its type argument carries nothing.
 */
public interface AccountService {
    void loginWithCode(String serviceCode, String token, ResultCallback callback);
    void openWebPage(Context context, String title, String url);
    void logout();
    void requireLogin(SuccessCallback callback);
}
