package vip.jpark.app.baseui.imagepicker;

import lib.app.modules.core.mvp.IPresenterContract;

public interface MediaPickerPresenter extends IPresenterContract<MediaPickerView> {
}
