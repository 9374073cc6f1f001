/*
 * Loads the shopkeeper screen's data: user details, commission and unread message count, each by
 * its own request bound to the presenter's context. Every success handler ignores a null result
 * and otherwise passes it to the view. User details are first written into UserCache in one
 * committed chain. That chain includes the IM account and user sig that ImManager reads for
 * Tencent login.
 */
package app.shopkeeper.mvp;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.bean.user.UserCommission;
import vip.jpark.app.common.uitls.UserCache;

public final class ShopKeeperPresenter extends BasePresenter<ShopKeeperView> implements ShopKeeperContract {


    @Override
    public void loadUserDetail() {
        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/shopKeeper/findShopUserDetailByToken");
        request.setContext(getContext());
        // No failure handler is overridden here, so a failed request leaves the view untouched
        // apart from whatever BaseApiCallback does.
        request.execute(new BaseApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData userData) {
                if (userData != null) {
                    // fileKey is stored as userImg, which the IM profile sync uses as the face
                    // URL. imUserId and userSig go under imAccount and im_user_sig. commit is
                    // called before showUserData, so the view is updated only after the cache
                    // chain finishes.
                    UserCache.getInstance().putString("phone", userData.phone)
                            .putString("userName", userData.userName)
                            .putString("shopName", userData.shopName)
                            .putString("shopId", userData.id)
                            .putString("channelId", userData.channelId)
                            .putString("userImg", userData.fileKey)
                            .putInt("level", userData.level)
                            .putString("levelDes", userData.levelDes)
                            .putInt("totalIntegral", userData.totalIntegral)
                            .putString("upperLevelDes", userData.upperLevelDes)
                            .putInt("upperLevelIntegral", userData.upperLevelIntegral)
                            .putInt("leveUpgradeStatus", userData.leveUpgradeStatus)
                            .putString("imAccount", userData.imUserId)
                            .putString("im_user_sig", userData.userSig)
                            .commit();
                    mView.showUserData(userData);
                }
            }

        });
    }

    @Override
    public void loadUserCommission() {
        ApiRequest request = ApiRequest.get("jf-jpark-appstore-web-api/financial/getUserCommission");
        request.setContext(getContext());
        request.execute(new BaseApiCallback<UserCommission>() {
            @Override
            public void onSuccess(UserCommission data) {
                if (data != null) {
                    mView.showUserCommission(data);
                }
            }
        });

    }

    @Override
    public void loadUnreadCount() {
        ApiRequest request = ApiRequest.get("jf-jpark-appstore-web-api/shopMessage/queryMyUnreadMessageCount");
        request.setContext(getContext());
        request.execute(new BaseApiCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // A null count is skipped; otherwise the Integer is unboxed for
                // showUnreadCount(int).
                if (count != null) {
                    mView.showUnreadCount(count);
                }
            }
        });
    }

}
