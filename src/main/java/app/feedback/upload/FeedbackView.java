package app.feedback.upload;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType;

public interface FeedbackView extends IView {
    /**
     * Feedback types are typed objects, while options arrive as plain strings.
     */
    void showFeedbackTypes(List<LiveFeedbackType> data);

    void showFeedbackOptions(List<String> data);

    /**
     * Called once every image of a batch has reported, failed ones included.
     */
    default void onUploadFinished() {
    }

}
