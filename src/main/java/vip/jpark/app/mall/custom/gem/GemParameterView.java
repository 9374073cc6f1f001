package vip.jpark.app.mall.custom.gem;

import java.util.List;

import app.base.lib.common.mvp.IView;

import vip.jpark.app.common.bean.mall.AttrValuesData;

public interface GemParameterView extends IView {
    void showAttrValues(List<AttrValuesData> attrValues);
}
