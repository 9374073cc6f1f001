// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMManager). No IM server is reachable here:
// login fails with ERR_REQUEST_TIMEOUT (6012), calls that need a logged-in user fail with
// ERR_SDK_NOT_LOGGED_IN (6014), logout (local) succeeds. Callbacks run on the main thread, as the
// SDK's do; listeners are kept.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final int ERR_REQUEST_TIMEOUT = 6012;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private V2TIMSDKListener sdkListener;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        this.sdkListener = listener;
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        fail(callback, ERR_REQUEST_TIMEOUT, "request timeout: no IM server");
    }

    public void logout(final V2TIMCallback callback) {
        if (callback != null) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
    }

    /** Returns the message id; no message is made while logged out. */
    public String sendGroupTextMessage(String text, String groupID, int priority, final V2TIMValueCallback<V2TIMMessage> callback) {
        if (callback != null) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                }
            });
        }
        return null;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    /** Made per call, so the long-lived singleton always posts to the current main looper. */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }
}
