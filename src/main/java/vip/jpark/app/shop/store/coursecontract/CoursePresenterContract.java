/*
 * Course presenter contract that ties IPresenterContract to CourseView and adds no methods.
 */
package vip.jpark.app.shop.store.coursecontract;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface CoursePresenterContract extends IPresenterContract<CourseView> {
}
