/*
 * Groups one attribute's name and key with its raw value strings and its wrapped, selectable
 * values.
 */
package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AttrValuesData {
    public String name;
    public String key;
    public List<String> items;
    public List<AttrItemsWrapper> subItems = new ArrayList<>();
    public boolean isSelect;
}
