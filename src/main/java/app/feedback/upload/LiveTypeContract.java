package app.feedback.upload;

import app.core.module.common.mvp.IPresenterContract;

/**
 * Binds the presenter to LiveTypeView and adds no methods of its own.
 */
public interface LiveTypeContract extends IPresenterContract<LiveTypeView> {
}
