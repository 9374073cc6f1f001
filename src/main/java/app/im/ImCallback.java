package app.im;

import com.tencent.imsdk.v2.V2TIMCallback;

import vip.jpark.app.common.uitls.IMManager;
import vip.jpark.app.common.uitls.Logger;

/**
 * Codes 6016, 6026 and 6208 call IMManager.relogin, and 6206 calls fetchUserSig. Any other code is
 * only logged.
 */
public abstract class ImCallback implements V2TIMCallback {
    @Override
    public void onError(int code, String desc) {
        Logger.logInfo("腾讯云回调失败了, code:" + code + "msg:" + desc);
        if (code == 6016 || code == 6026) {
            IMManager.relogin();
        } else if (code == 6206) {
            IMManager.fetchUserSig();
        } else if (code == 6208) {
            IMManager.relogin();
        }
    }
}
