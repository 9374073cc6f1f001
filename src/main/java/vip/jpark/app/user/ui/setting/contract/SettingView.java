/*
 * Callbacks the settings presenter uses to push the version-check result, static page pictures and
 * logout into the settings screen.
 */
package vip.jpark.app.user.ui.setting.contract;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.user.bean.StaticPagePicItem;

public interface SettingView extends IView {

    /**
     * SettingPresenterImpl calls this only with a non-null, non-empty list.
     */
    void showStaticPages(List<StaticPagePicItem> staticPagePicItem);

    /**
     * 检验升级结果
     */
    void showVersionUpdate(VersionUpdateInfo result, int showToast);

    void logout();
}
