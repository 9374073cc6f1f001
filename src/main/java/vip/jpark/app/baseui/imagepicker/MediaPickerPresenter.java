/*
 * Contract type tying the media picker presenter to MediaPickerView.
 */
package vip.jpark.app.baseui.imagepicker;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface MediaPickerPresenter extends IPresenterContract<MediaPickerView> {
}
