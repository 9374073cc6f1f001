/*
 * View contract for the gem parameter filter that receives attribute value lists, plus empty and
 * refresh callbacks.
 */
package vip.jpark.app.mall.custom.gem;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.AttrValuesData;

public interface GemParameterView extends IView {
    void showAttrValues(List<AttrValuesData> attrValues);

    void onEmpty();

    void onRefresh();
}
