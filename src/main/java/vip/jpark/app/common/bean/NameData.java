package vip.jpark.app.common.bean;

/**
 * A selectable name in a list.
 */
public class NameData {
    public String name;
    public boolean isSelected;
}
