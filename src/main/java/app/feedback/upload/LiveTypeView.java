/*
 * Receives the live categories LiveTypePresenter loads; the list passed here is never null.
 */
package app.feedback.upload;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.live.bean.LiveTypeData;

public interface LiveTypeView extends IView {
    void showLiveTypes(List<LiveTypeData> data);
}
