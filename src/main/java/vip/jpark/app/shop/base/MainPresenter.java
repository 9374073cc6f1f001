/*
 * Runs the main screen's start-up checks. queryVersionInfo asks the server for version data and
 * may show an update dialog. Every success path then calls checkActivity, which fetches pop-up
 * adverts and hands a non-empty list to the view. The time the update dialog was last shown is
 * kept under LAST_APP_UPDATE_TIME to space dialogs out. setVersionFlag stores under version_type
 * whether a dialog was shown (1) or not (0).
 */
package vip.jpark.app.shop.base;

import android.content.SharedPreferences;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.res.dialog.VersionUpdateDialog;

import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.TextFormatUtils;
import vip.jpark.app.common.widget.popup.BaseDialog;
import vip.jpark.app.shop.home.data.ActivityModel;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000, which fits in int before
     * being widened to long.
     */
    public static final long DAY_3 = 3 * 24 * 60 * 60 * 1000;

    /**
     * 查询弹窗
     */
    public void checkActivity() {
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/index/advert");
        request.setContext(getContext());
        request.addParam("codeValue", "chuangkeduanshouyetanchuang");
        request.addParam("portType", 3);
        request.addParam("applyModel", 2);
        // Failures are silent because the callback only handles success, and a null or empty list
        // is dropped, so the view never receives an empty pop-up list.
        request.withoutErrorToast();
        request.execute(new BaseApiCallback<List<ActivityModel>>() {

            @Override
            public void onSuccess(List<ActivityModel> object) {
                if (mView != null) {
                    if (object != null && object.size() > 0) {
                        mView.sendActivity(object);
                    }
                }
            }
        });
    }

    @Override
    public void queryVersionInfo() {
        if (mView == null) return;
        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/version/queryVersionIsStart?type=4");
        request.setContext(getContext());
        request.setShowErrorToast(false);
        request.execute(new BaseApiCallback<VersionUpdateInfo>() {
            @Override
            public void onSuccess(VersionUpdateInfo object) {
                // Resetting to 0 first keeps a 1 from an earlier check from surviving when no
                // dialog is shown this time.
                setVersionFlag(0);
                if (object != null) {
                    long currentTime = System.currentTimeMillis();
                    if (object.upgrade != 1) {
                        long lastUpdateTime = AppPrefs.getExistingInstance().getLong2("LAST_APP_UPDATE_TIME", 0, true);
                        // 间隔3天弹窗一次
                        if (currentTime - lastUpdateTime < DAY_3 && lastUpdateTime != 0) {
                            checkActivity();
                            return;
                        }
                    }

                    // The dialog appears only when the server's version is above the built-in
                    // 1.4.9 and enabled is 1; the show time is committed before the dialog opens.
                    if (TextFormatUtils.versionToInt("1.4.9") < TextFormatUtils.versionToInt(object.versionNo)
                            && 1 == object.enabled) {
                        setVersionFlag(1);
                        BaseDialog dialog = new VersionUpdateDialog(((MainContract.View) mView).getContext(), object);
                        SharedPreferences.Editor editor = AppPrefs.getExistingInstance().getPersistentEditor();
                        editor.putLong("LAST_APP_UPDATE_TIME", currentTime);
                        editor.commit();
                        dialog.show();
                    }
                }
                checkActivity();
            }
        });
    }

    /**
     * commit writes synchronously, so the value can be read as soon as this returns.
     */
    public void setVersionFlag(int which) {
        SharedPreferences.Editor editor = AppPrefs.getExistingInstance().getEditor();
        editor.putInt("version_type", which);
        editor.commit();
    }
}
