/*
 * Logs the current user into the Tencent IM SDK and recovers from login errors. relogin uses the
 * account and signature cached in UserCache. fetchUserSig asks the backend for a fresh signature,
 * caches it, and then runs the same login. After a successful login, the user's avatar and
 * nickname are pushed to the IM profile; every entry point goes through the single shared helper.
 */
package vip.jpark.app.common.uitls;

import android.text.TextUtils;

import app.api.ApiRequest;
import app.api.BaseApiCallback;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IMManager {

    public static final IMLoginHelper helper = new IMLoginHelper();

    public static final void relogin() {
        helper.loginWithCachedSig();
    }

    public static final void fetchUserSig() {
        helper.requestUserSig();
    }

    public static final class IMLoginHelper {
        public final void loginWithCachedSig() {
            String imAccount = UserCache.getInstance().getString("imAccount");
            String sig = UserCache.getInstance().getString("im_user_sig");
            V2TIMManager.getInstance().login(imAccount, sig, new ReLoginCallback());
        }

        /**
         * Code 6206 fetches a new signature, codes 6208, 6016 and 6026 retry with the cached one,
         * and any other code runs the caller's block.
         */
        public final void handleLoginError(int code, Function0<Unit> block) {
            switch (code) {
                case 6206:
                    requestUserSig();
                    return;
                case 6208:
                case 6016:
                case 6026:
                    loginWithCachedSig();
                    return;
                default:
                    block.invoke();
                    return;
            }
        }

        public final void requestUserSig() {
            // Asynchronous: the login only happens once UserSigCallback succeeds.
            ApiRequest.post("jf-jpark-appstore-web-api/shopKeeper/getUserSig").execute(new UserSigCallback());
        }

        private static final class UserSigCallback extends BaseApiCallback<Object> {
            @Override
            public void onSuccess(Object result) {
                // Stored before loginWithCachedSig runs, because loginWithCachedSig reads the
                // signature back from the cache.
                UserCache.getInstance().putString("im_user_sig", (String) result).commit();
                IMManager.helper.loginWithCachedSig();
            }
        }

        private static final class ReLoginCallback implements V2TIMCallback {
            @Override
            public void onError(int code, String msg) {
                // The failure is only logged, and no retry is made from here.
                Logger.logInfo("刷新usersig之后登录失败，code:" + code + "msg:" + msg);
            }

            @Override
            public void onSuccess() {
                Logger.logInfo("刷新usersig之后登录成功");

                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                String userImg2 = UserCache.getInstance().getUserImg();

                // Empty avatar or nickname values are left unset rather than sent as empty
                // strings; an empty nickname falls back to the shop name first.
                if (userImg2 != null && userImg2.length() > 0) {
                    v2TIMUserFullInfo.setFaceUrl(userImg2);
                }
                String userNickName = UserCache.getInstance().getUserNickName();
                if (TextUtils.isEmpty(userNickName)) {
                    userNickName = UserCache.getInstance().getShopName();
                }
                if (userNickName != null && userNickName.length() > 0) {
                    v2TIMUserFullInfo.setNickname(userNickName);
                }

                // With a null callback, the result of the profile update is not observed.
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, null);
            }
        }

        /**
         * Private, so helper stays the only instance.
         */
        private IMLoginHelper() {
        }
    }
}
