/*
 * View side of the picker; it receives the loaded media list to display.
 */
package vip.jpark.app.baseui.imagepicker;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.LocalMediaItem;

public interface MediaPickerView extends IView {
    void showMedias(List<LocalMediaItem> list);
}
