/*
 * Implements AccountService with three jobs: opening a NIM one-to-one chat screen, Tencent IM
 * login and profile sync, and logout. loginWithCode logs in with the given id and sig. On success
 * it starts requireLogin, which pushes the cached avatar and the nickname (or shop name) to the
 * Tencent profile.
 */
package app.im2;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import app.im2.sdk.TencentImSdk;
import app.service.AccountService;
import app.service.callback.ResultCallback;
import app.service.callback.SuccessCallback;

import vip.jpark.app.common.uitls.IMManager;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.UserCache;

public class ImServiceImpl implements AccountService {

    @Override
    public void openChat(Context context, String contactId, String title) {
        com.netease.nim.uikit.business.session.activity.P2PMessageActivity.start(context, contactId, null, title);
    }

    @Override
    public void loginWithCode(final String userId, final String userSig, final ResultCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.logInfo("登录成功");
                // The profile sync is started but not waited for. The caller is told at once, with
                // the same user id and sig.
                requireLogin(null);
                callback.onSuccess(userId, userSig);
            }

            @Override
            public void onError(int code, String error) {
                // Error code 6206 additionally calls IMManager.fetchUserSig. callback.onFailed
                // still receives the same code for every error.
                if (code == 6206) {
                    IMManager.fetchUserSig();
                }
                callback.onFailed(code);
            }
        });
    }

    @Override
    public void requireLogin(final SuccessCallback callback) {
        // When the user is not logged in, this returns at once and the callback is never called.
        if (!UserCache.getInstance().isLoggedIn()) {
            return;
        }
        //同步用户信息
        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
        String userImg = UserCache.getInstance().getUserImg();
        if (userImg != null && !userImg.isEmpty()) {
            userFullInfo.setFaceUrl(userImg);
        }
        //获取用户昵称，并修改资料
        String nickname = UserCache.getInstance().getUserNickName();
        // The nickname falls back to the shop name when null or empty, and each field is set only
        // when non-empty. For example, no avatar, an empty nickname and the shop name "Store A"
        // set only the nickname "Store A".
        if (nickname == null || nickname.isEmpty()) {
            nickname = UserCache.getInstance().getShopName();
        }
        if (nickname != null && !nickname.isEmpty()) {
            userFullInfo.setNickname(nickname);
        }
        V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            // A failure is only logged and callback is never invoked, so a caller waiting on it
            // gets no signal.
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("TAG", "modifySelfProfile err code = " + errorCode + ", desc = " + errorMsg);
            }


        });


    }

    @Override
    public void logout() {
        // The outcome is only logged; the caller is not notified of success or failure.
        TencentImSdk.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.logInfo("退出登录成功");
            }

            @Override
            public void onError(int code, String desc) {
                Logger.logInfo("退出登录失败了"+desc);
            }
        });
    }
}
