/*
 * Fetches the data behind a store home screen and hands each result to the attached HomeView. Each
 * public method builds one ApiRequest to a fixed GET or POST path, binds it to a context,
 * sometimes shows a loading dialog, and forwards the response to the view on success.
 * fetchUserInfo and loadHomeData first write response fields into the UserCache singleton and
 * commit them, then update the view. The methods share no state of their own, so they can be
 * called in any order.
 */
package vip.jpark.app.shop.dashboard;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.live.bean.AnchorRoleBean;
import vip.jpark.app.user.bean.ApplyRecordData;
import vip.jpark.app.user.bean.HasAdvertData;
import vip.jpark.app.user.bean.HomeData;
import vip.jpark.app.user.bean.StudyInfo;

public class StoreHomePresenter extends BasePresenter<HomeView> implements HomePresenter {

    public void loadApplyList() {
        // Only the first page of ten apply records is requested, and no method here asks for later
        // pages.
        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/shopProject/applyList");
        request.setContext(mView.getContext());
        request.addParam("pageNum", 1);
        request.addParam("pageSize", 10);
        request.withLoading();
        request.execute(new BaseApiCallback<List<ApplyRecordData>>() {
            @Override
            public void onSuccess(List<ApplyRecordData> data) {
                // A null result skips the view update, so the view keeps whatever it showed
                // before.
                if (data != null) {
                    mView.showApplyRecords(data);
                }
            }
        });
    }

    public void fetchUserInfo() {
        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/shopKeeper/findShopUserDetailByToken");
        request.setContext(getContext());
        request.execute(new BaseApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                if (data != null) {
                    // Several cache keys differ from the bean fields they hold: "shopId" takes
                    // data.id, "userImg" takes data.fileKey, "imAccount" takes data.imUserId and
                    // "im_user_sig" takes data.userSig, so code reading the cache must use these
                    // keys.
                    UserCache.getInstance().putString("phone", data.phone)
                            .putString("userName", data.userName).putString("shopName", data.shopName)
                            .putString("shopId", data.id).putString("channelId", data.channelId)
                            .putString("userImg", data.fileKey).putInt("level", data.level)
                            .putString("levelDes", data.levelDes).putInt("totalIntegral", data.totalIntegral)
                            .putString("upperLevelDes", data.upperLevelDes)
                            .putInt("upperLevelIntegral", data.upperLevelIntegral)
                            .putInt("leveUpgradeStatus", data.leveUpgradeStatus)
                            .putString("imAccount", data.imUserId)
                            .putString("im_user_sig", data.userSig)
                            .commit();
                    // The view is updated only after the cache values are committed.
                    mView.showUserData(data);
                }
            }
        });
    }



    public void loadHomeData() {
        UserCache.getInstance().getShopId();
        ApiRequest request = ApiRequest.get("jf-jpark-appstore-web-api/storeIndex/index");
        request.setContext(mView.getContext());
        request.execute(new BaseApiCallback<HomeData>() {
            @Override
            public void onSuccess(HomeData data) {
                if (data != null) {
                    // The withdrawable amount is cached so that it can be read later from
                    // UserCache without calling this endpoint again.
                    UserCache.getInstance().putString("withdrawalsAmount", data.withdrawalsAmount)
                            .commit();
                    mView.showHome(data);
                }
            }

            // On failure this closes any loading dialog for the view's context, and the view is
            // not told about the error.
            @Override
            public void onError(Throwable throwable) {
                LoadDialog.dismissLoading(mView.getContext());
            }
        });
    }



    public void loadAnchorStatus() {
        ApiRequest request = ApiRequest.get("jf-jpark-appstore-web-api/shopKeeper/getAnchorStatus");
        request.setContext(getContext());
        request.withLoading();
        request.execute(new BaseApiCallback<AnchorRoleBean>() {
            @Override
            public void onSuccess(AnchorRoleBean data) {
                // The view is updated only when both the result and mView are non-null.
                if (data != null && mView != null) {
                    mView.showAnchorRole(data);
                }
            }

            // Errors are ignored here, so on failure the view changes nothing and no message is
            // shown.
            @Override
            public void onError(Throwable t) {

            }
        });
    }

    public void loadStudyInfo() {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/cf/data/getConfigObjByKey");
        request.setContext(mView.getContext());
        // The study info is a config object looked up by this fixed key.
        request.addParam("key", "jpark:appstore:learningworld");
        request.withLoading();
        request.execute(new BaseApiCallback<StudyInfo>() {
            @Override
            public void onSuccess(StudyInfo data) {
                if (data != null) {
                    mView.showStudyInfo(data);
                }
            }
        });
    }

    public void loadAdvertData() {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/index/advertCustomize");
        request.setContext(mView.getContext());
        request.addParam("codeValue", "chuangkeduanshitidianshenqingyejieshao");
        request.addParam("portType", 3);
        request.addParam("applyModel", 3);
        request.withLoading();
        request.execute(new BaseApiCallback<HasAdvertData>() {
            @Override
            public void onSuccess(HasAdvertData data) {
                if (data != null) {
                    mView.showAdvert(data);
                }
            }
        });
    }

    public void loadAnchorRole() {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/shopUserRole/queryByShopUser");
        request.setContext(getContext());
        request.withLoading();
        request.execute(new BaseApiCallback<AnchorRoleBean>() {
            @Override
            public void onSuccess(AnchorRoleBean data) {
                // Unlike loadAnchorStatus, a null result is still passed to updateAnchorRole, so
                // that method must accept null.
                if (mView != null) {
                    mView.updateAnchorRole(data);
                }
            }

            // Errors are dropped silently, so the view keeps its previous role state.
            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
