package vip.jpark.app.baseui.imagepicker;

import java.util.List;

import lib.app.modules.core.mvp.IView;

import vip.jpark.app.common.bean.LocalMediaItem;

public interface MediaPickerView extends IView {
    void showMedias(List<LocalMediaItem> list);
}
