package app.feedback.upload;

import app.core.module.common.mvp.IPresenterContract;

/**
 * Binds the presenter to FeedbackView and adds no methods of its own.
 */
public interface FeedbackContract extends IPresenterContract<FeedbackView> {
}
