package app.feedback.upload;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

import vip.jpark.app.common.bean.FeedbackReq;
import vip.jpark.app.common.bean.UploadImageData;

/**
 * Binds the presenter to FeedbackView: load the feedback types, upload the images, submit.
 */
public interface FeedbackContract extends IPresenterContract<FeedbackView> {
    void loadFeedbackTypes();

    void uploadImages(List<UploadImageData> list);

    void submitFeedback(FeedbackReq feedbackReq);
}
