package vip.jpark.app.shop.store.coursecontract;

import lib.app.base.core.mvp.IPresenterContract;

/**
 * Binds course presenters to CourseView and adds no methods of its own.
 */
public interface CoursePresenterContract extends IPresenterContract<CourseView> {
}
