/*
 * Callbacks through which HelpCenterPresenterImpl hands results back to a help-center screen. Each
 * method matches one presenter request, and screens leave empty the ones they never trigger.
 */
package vip.jpark.app.user.ui.helpcenter;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType;
import vip.jpark.app.common.bean.user.ContentInfo;
import vip.jpark.app.common.bean.user.HelperModel;

public interface HelpCenterView extends IView {

    void showFeedbackTypes(List<LiveFeedbackType> feedbackTypes);

    /**
     * Receives only the non-empty URLs from the last upload batch. After a failed batch it is
     * skipped when none of the uploads succeeded.
     */
    void showUploadedImages(List<String> urlList);

    /**
     * Receives the non-null helper list for the topic asked for in loadHelper.
     */
    void showHelpers(List<HelperModel> helpers);

    void onFeedbackSuccess();

    void showFaqs(List<ContentInfo> faqs);
}
