/*
 * Contract for account operations: logging in with a user ID and signature with the outcome
 * reported through ResultCallback, opening a chat with a contact, logging out, and requireLogin,
 * which takes a SuccessCallback.
 */
package app.service;

import android.content.Context;

import app.service.callback.ResultCallback;
import app.service.callback.SuccessCallback;

public interface AccountService {
    void loginWithCode(String userId, String userSig, ResultCallback callback);
    void openChat(Context context, String contactId, String title);
    void logout();
    void requireLogin(SuccessCallback callback);
}
