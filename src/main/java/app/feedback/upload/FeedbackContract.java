package app.feedback.upload;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Binds the presenter to FeedbackView and adds no methods of its own.
 */
public interface FeedbackContract extends IPresenterContract<FeedbackView> {
}
