package app.im2.sdk;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * Starts and ends the app's Tencent IM session (V2TIMManager underneath).
 */
public final class TencentImSdk {

    /**
     * The app's Tencent IM application id; the tree does not hold the real one.
     */
    private static final int SDK_APP_ID = 0;

    /**
     * Initialises the SDK with the given config; listener may be null.
     */
    public static void init(Context context, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        V2TIMManager.getInstance().initSDK(context, SDK_APP_ID, config, listener);
    }

    public static void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }
}
