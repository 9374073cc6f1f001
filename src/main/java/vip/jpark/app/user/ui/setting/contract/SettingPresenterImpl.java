/*
 * Runs the settings screen's three network calls (version check, static page pictures and logout)
 * through ApiRequest with the presenter's context and error toasts turned off. Each result goes to
 * the bound SettingView through mView. The calls are asynchronous, so the view is touched only
 * inside their success or error callbacks.
 */
package vip.jpark.app.user.ui.setting.contract;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.user.bean.StaticPagePicItem;

public final class SettingPresenterImpl extends BasePresenter<SettingView> implements SettingPresenter {

    /**
     * showToast is not used by the request; it is passed unchanged to showVersionUpdate so the
     * view can act on it.
     */
    public void checkVersion(final int showToast) {
        ApiRequest.get("demo-app-web-api/version/queryVersionIsStart?type=4")
                .setContext(getContext())
                .withoutErrorToast()
                .execute(
                        new BaseApiCallback<VersionUpdateInfo>() {
                            @Override
                            public void onSuccess(VersionUpdateInfo updateInfo) {
                                mView.
                                        showVersionUpdate(updateInfo, showToast);
                            }
                        });

    }

    public void loadStaticPage() {
        ApiRequest.get("demo-app-web-api/index/getStaticPage")
                .setContext(getContext())
                .addParam("type", "4")
                .withoutErrorToast()
                .execute(new BaseApiCallback<List<StaticPagePicItem>>() {

                    @Override
                    public void onSuccess(List<StaticPagePicItem> result) {
                        // Null or empty results are dropped, so showStaticPages is only ever
                        // called with at least one item.
                        if (result != null && !result.isEmpty())
                            mView.showStaticPages(result);

                    }
                });
    }

    public void requestLogout() {
        ApiRequest.post("demo-appstore-web-api/shopKeeper/logout")
                .setContext(getContext())
                .withoutErrorToast()
                .execute(new BaseApiCallback<Object>() {
                    // Logout is forwarded on success and on error alike, so the view's logout runs
                    // whatever the server answers.
                    @Override
                    public void onSuccess(Object result) {
                        mView.logout();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.logout();
                    }
                });
    }
}
