package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One filter group of the mall filter panel: the property name and its values. selectIndex is the
 * chosen value's index in nameList, or -1 when none is chosen.
 */
@Keep
public class MallFilterItem {
    public String name;
    public List<String> nameList;
    public int selectIndex = -1;
}
