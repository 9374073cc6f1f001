package vip.jpark.app.common.bean.mall;

import java.util.List;

/**
 * Filter attributes of a goods class.
 */
public class FilterParameterData {
    public List<AttrValuesData> attrValues;
}
