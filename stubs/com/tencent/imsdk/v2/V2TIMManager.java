// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2.V2TIMManager), within the app: log-in with a user id
// and a signature (the one the app's server issued; nothing can check it here) succeeds, without them it
// fails with ERR_REQUEST_TIMEOUT (6012); joining, quitting and sending to a group work once logged in, else
// they fail with ERR_SDK_NOT_LOGGED_IN (6014), and so does setting one's own profile (setSelfInfo), which
// once logged in keeps the nickname set for that user; a sent message comes back as the sender's
// V2TIMMessage with that nickname (the SDK does not echo it to the sender's own listeners); logout (local)
// succeeds. Callbacks run on the main thread, as the SDK's do; listeners are kept.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final int ERR_REQUEST_TIMEOUT = 6012;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private V2TIMSDKListener sdkListener;
    private String loginUser;
    private final Map<String, String> nickNames = new ConcurrentHashMap<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        this.sdkListener = listener;
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_REQUEST_TIMEOUT, "request timeout: no user or signature");
            return;
        }
        loginUser = userID;
        succeed(callback);
    }

    public void logout(final V2TIMCallback callback) {
        loginUser = null;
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
        if (loginUser == null) fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        else succeed(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (loginUser == null) fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        else succeed(callback);
    }

    /** Returns the message id; no message is made while logged out. */
    public String sendGroupTextMessage(String text, String groupID, int priority, final V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser != null) {
            final V2TIMMessage message = V2TIMMessage.text(loginUser, nickNames.get(loginUser), text);
            if (callback != null) {
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(message);
                    }
                });
            }
            return message.getMsgID();
        }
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
        if (loginUser == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info.getNickName() != null) nickNames.put(loginUser, info.getNickName());
        succeed(callback);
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

    private void succeed(final V2TIMCallback callback) {
        if (callback != null) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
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
